/*
 * Turns library archives and the app's resources into inputs a plain Java build can compile and
 * test against, in four stages that must run in order. main sets base and target first, and mergeR
 * reads base later. readFrameworkPublic must fill frameworkPublic, and collectMacros must see
 * every res tree, before copyRes calls rewrite, because rewrite drops or keeps text by those two
 * sets. pinIds writes public.xml into the app's res before aapt runs. Only after aapt has written
 * gen/R.java and R.txt can mergeR and writeLibraryR build the R sources. Unpacked archives and
 * library resource copies are reused between runs and rebuilt only when the archive list changes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run from source by Java 17 (exec-maven-plugin, generate-sources):
 * unpacks the AARs onto the class paths, rewrites their resources and the app's for Debian's aapt v1,
 * runs aapt, writes the app's R (keeping the ids of src/main/java/ua/eldeno/client/R.java) and each
 * library's R from its R.txt, mirrors the sources less the excluded ones into target/src, and writes
 * Robolectric's test_config.properties.
 *
 * Arguments: basedir, target dir, local Maven repository, excluded sources (whitespace separated).
 */
public class AndroidPrep {
    /**
     * Package of the app: it picks where aapt's generated R is read and the merged R is written,
     * which libraries are skipped in step 3, and the custom package handed to Robolectric.
     */
    static final String APP = "ua.eldeno.client";
    /**
     * Passed to aapt with -I as the base package, and dumped once by readFrameworkPublic to learn
     * which framework names are public.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;
    /**
     * Entries read "type/name", such as "attr/textColor". It stays empty until readFrameworkPublic
     * runs, and while empty every android: reference counts as unknown, so rewrite would strip
     * them all.
     */
    static Set<String> frameworkPublic = new HashSet<>();
    /**
     * Macro name to trimmed body. A later res tree overwrites an earlier one with the same name,
     * and the app's res is collected last, so its definitions win.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path repo = Paths.get(args[2]).toAbsolutePath();
        // With no fourth argument the set starts empty. Entries are relative paths with '/'
        // separators; one ending in '/' excludes a whole subtree in mirror.
        Set<String> excludes = new HashSet<>(Arrays.asList(args.length > 3 ? args[3].trim().split("\\s+") : new String[0]));
        // The checked-in R is never mirrored; step 3 writes the merged R at that path instead.
        excludes.add("ua/eldeno/client/R.java");

        // Both lists are written by the build before this runs. A missing list file gives an empty
        // list.
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        List<Path> allAars = readList(target.resolve("aar-all.txt"));
        Path android = target.resolve("android");
        Files.createDirectories(android);
        String listText = allAars.stream().map(Path::toString).collect(Collectors.joining("\n"));
        Path listFile = android.resolve("aar-list.txt");
        // A changed list forces a full rebuild of the unpacked state. unzip and copyTree never
        // overwrite, so classes and resources from a dropped or replaced archive would otherwise
        // stay behind.
        boolean changed = !Files.exists(listFile) || !Files.readString(listFile).equals(listText);
        if (changed) {
            // This also clears whatever else sits in classes and test-classes, so this step has to
            // run before anything is compiled into them.
            for (String d : new String[] {"classes", "test-classes", "aar", "aar-res"}) delete(target.resolve(d));
        }
        // 1. unpack the AARs, their classes onto the class paths
        Map<Path, Path> unpacked = new LinkedHashMap<>();
        for (Path aar : allAars) {
            Path rel = repo.relativize(aar);
            int n = rel.getNameCount();
            // Assumes the repository layout group/artifact/version/file. For
            // repo/androidx/core/core/1.9.0/core-1.9.0.aar, n is 5, the group is androidx.core and
            // the directory is androidx.core_core-1.9.0.
            String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
            Path dir = target.resolve("aar").resolve(group + "_" + rel.getName(n - 3) + "-" + rel.getName(n - 2));
            // When nothing changed, an existing directory is trusted as already unpacked, and its
            // classes as already copied.
            if (changed || !Files.exists(dir)) {
                unzip(aar, dir);
                // Archives on the main list go to the main class path. All others are test-only
                // and go to test-classes.
                Path classesDir = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                // unzip keeps the first copy of a file, so for a class in two jars, the jar
                // unpacked earlier wins; allAars order decides.
                for (Path jar : jars) unzip(jar, classesDir);
                // Drops the manifest left by whichever jar was unpacked first, so it is not taken
                // as the module's own.
                delete(classesDir.resolve("META-INF/MANIFEST.MF"));
            }
            unpacked.put(aar, dir);
        }
        // Written only after every archive is unpacked, so a run that fails midway leaves the old
        // list, and the next run sees a change and rebuilds.
        Files.writeString(listFile, listText);

        // 2. resources, rewritten for aapt v1
        readFrameworkPublic(android.resolve("framework-public.txt"));
        // Macros come from every unpacked archive, test-only ones included, and then from the app,
        // so the app's definitions overwrite the others.
        for (Path dir : unpacked.values()) collectMacros(dir.resolve("res"));
        collectMacros(base.resolve("src/main/res"));
        Path resOut = target.resolve("aar-res");
        Path appRes = resOut.resolve("app");
        // The app's copy is rebuilt every run, while library copies under aar-res are kept until
        // the archive list changes.
        delete(appRes);
        // Empty when R.java is absent; pinIds then pins nothing.
        Map<String, Map<String, Integer>> given = readRJava(base.resolve("src/main/java/ua/eldeno/client/R.java"));
        // The app's directory must stay first: pinIds writes its XML into resDirs.get(0), and aapt
        // gives the first -S directory precedence over later ones.
        List<Path> resDirs = new ArrayList<>(List.of(appRes));
        if (Files.isDirectory(base.resolve("src/main/res"))) copyRes(base.resolve("src/main/res"), appRes);
        // pinIds writes pinned_ids.xml and public.xml into values, which must exist even when the
        // app has no res of its own.
        Files.createDirectories(appRes.resolve("values"));
        for (Path dir : unpacked.values()) {
            Path res = dir.resolve("res");
            // Only main archives whose res holds at least one regular file take part. keyOf
            // recovers the archive from its directory by a linear scan.
            if (!mainAars.contains(keyOf(unpacked, dir)) || !hasFiles(res)) continue;
            Path out = resOut.resolve(dir.getFileName());
            // An existing copy was rewritten on an earlier run and is reused as is.
            if (!Files.exists(out)) copyRes(res, out);
            resDirs.add(out);
        }
        // Must come before aapt, which reads the public.xml written here.
        pinIds(resDirs, given);
        // Each res directory becomes one -S argument, in resDirs order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = android.resolve("assets");
        delete(assets);
        Files.createDirectories(assets);
        // copyTree never overwrites, so the app's assets win over any library's, and an earlier
        // library wins over a later one.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path dir : unpacked.values()) copyTree(dir.resolve("assets"), assets);
        Path gen = android.resolve("gen");
        delete(gen);
        Files.createDirectories(gen);
        // --output-text-symbols leaves R.txt in the android directory for readSymbols. -F writes
        // the resource package that the Robolectric config points at.
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "-F", android.resolve("app.ap_").toString()));
        // A non-zero exit stops the build, after aapt's merged output has been printed to stderr.
        run(cmd);

        // 3. sources: src/main/java and stubs/java less the excluded, the app's R and each library's R
        Path src = target.resolve("src");
        delete(src);
        // mirror overwrites, so a file in stubs/java replaces the file at the same relative path
        // from src/main/java.
        mirror(base.resolve("src/main/java"), src, excludes);
        mirror(base.resolve("stubs/java"), src, excludes);
        Path appR = src.resolve(APP.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appR.getParent());
        // aapt writes the app's R under gen in a package directory; mergeR adds the checked-in
        // names that resources no longer define.
        Files.writeString(appR, mergeR(Files.readString(gen.resolve(APP.replace('.', '/')).resolve("R.java"))));
        // These are aapt's final ids, keyed "type/name". writeLibraryR uses them so that library R
        // fields match the ids in app.ap_.
        Map<String, Long> finalIds = readSymbols(android.resolve("R.txt"));
        Map<String, List<Path>> byPackage = new LinkedHashMap<>();
        for (Path dir : unpacked.values()) {
            // Libraries are grouped by manifest package, so several archives that share one
            // package produce one merged R. A library with no package, or with the app's package,
            // gets no R of its own.
            if (!mainAars.contains(keyOf(unpacked, dir)) || !Files.exists(dir.resolve("R.txt"))) continue;
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(APP)) continue;
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }
        for (Map.Entry<String, List<Path>> e : byPackage.entrySet()) writeLibraryR(src, e.getKey(), e.getValue(), finalIds);

        // 4. Robolectric
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("app.ap_") + "\n" + "android_custom_package=" + APP + "\n");
    }

    /**
     * Reverse lookup by value; returns the first key whose directory equals v, or null.
     */
    static Path keyOf(Map<Path, Path> m, Path v) {
        for (Map.Entry<Path, Path> e : m.entrySet()) if (e.getValue().equals(v)) return e.getKey();
        return null;
    }

    /**
     * Entries are split on the platform path separator, e.g. "a.aar:b.aar" on Unix gives two
     * paths. Blank pieces are skipped and each entry is trimmed.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so the child cannot stall on
        // a full pipe. The output is shown only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
    }

    // ---------- files ----------

    static void delete(Path p) throws IOException {
        // A missing path is a no-op. Reverse order deletes children before their parents, which
        // Files.delete needs for directories.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /**
     * True only for a directory that holds at least one regular file at any depth; empty
     * subfolders don't count.
     */
    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Unzips without overwriting: the first archive on the class path wins. */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target are skipped. Directory
                // entries are skipped because parents are created on demand, and existing files
                // are left untouched.
                if (!out.startsWith(to) || e.isDirectory() || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }

    /**
     * A missing source is a no-op. Existing files are kept, so the first call to supply a path
     * wins.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(p, out);
            }
        }
    }

    /**
     * Unlike copyTree, this replaces existing files. A missing source is a no-op.
     */
    static void mirror(Path from, Path to, Set<String> excludes) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(p).toString().replace(File.separatorChar, '/');
                // An exclude matches the exact relative path, or, when it ends in '/', any path
                // under that prefix.
                if (excludes.stream().anyMatch(x -> rel.equals(x) || x.endsWith("/") && rel.startsWith(x))) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------- resource rewrites for aapt v1 ----------

    static void readFrameworkPublic(Path cache) throws Exception {
        // aapt is run only when the cache file is missing; delete the cache to re-read the
        // framework package.
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            StringBuilder sb = new StringBuilder();
            // Keeps the type/name after "android:", e.g. "spec resource 0x...
            // android:attr/textColor: flags=0x40000000" adds "attr/textColor".
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x40000000")
                    .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) sb.append(m.group(1)).append('\n');
            p.waitFor();
            Files.writeString(cache, sb);
        }
        frameworkPublic.addAll(Files.readAllLines(cache));
    }

    /**
     * Non-greedy and DOTALL, so a body that spans lines stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly inside a folder whose name starts with values, such as
            // values or values-night.
            for (Path p : s.filter(q -> q.toString().endsWith(".xml") && q.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches an API qualifier followed by '-' or the end: "values-v31" gives 31, and
     * "layout-v21-land" gives 21.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)");

    /**
     * Only the top-level type folders are walked, and their files are listed without recursion.
     */
    static void copyRes(Path from, Path to) throws IOException {
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path dir : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String name = dir.getFileName().toString();
                Matcher v = VERSION.matcher(name);
                // Folders qualified with an API level above 29 are not copied at all.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                // navigation folders are copied as xml, and rewrite turns @navigation/ references
                // into @xml/ to match.
                String outName = name.startsWith("navigation") ? name.replaceFirst("navigation", "xml") : name;
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path out = to.resolve(outName).resolve(f.getFileName().toString());
                        Files.createDirectories(out.getParent());
                        // The values flag comes from the original folder name, so values-night
                        // files get the values rewrites too.
                        if (f.toString().endsWith(".xml")) Files.writeString(out, rewrite(Files.readString(f), name.startsWith("values")));
                        else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * The type group is optional: an untyped reference such as ?android:colorAccent is looked up
     * as attr.
     */
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");

    static boolean knownRef(String ref) {
        Matcher m = ANDROID_REF.matcher(ref);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkPublic.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    static String replaceAll(String text, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewrite(String xml, boolean values) {
        // Macro definitions are removed before references are replaced. A reference to an unknown
        // macro is left as written.
        xml = MACRO.matcher(xml).replaceAll("");
        xml = replaceAll(xml, Pattern.compile("@macro/([\\w.]+)"), m -> macros.getOrDefault(m.group(1), m.group()));
        xml = xml.replace("@navigation/", "@xml/");
        if (values) {
            // Both the self-closing and the empty-element form of an id become the item form.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen whose value ends in '%', e.g. <dimen name="w">50%</dimen>, becomes an item
            // of type dimen with format fraction.
            xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // A declaration of an android: attribute, with any children, shrinks to a bare
            // reference when the attribute is public and is dropped otherwise.
            xml = replaceAll(xml, Pattern.compile("<attr\\s[^>]*name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL), m ->
                    frameworkPublic.contains("attr/" + m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
            // An item is dropped when its android: name isn't public or its body refers to a
            // non-public framework resource. Self-closing items have no body, so only their name
            // is checked.
            xml = replaceAll(xml, Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</item>)", Pattern.DOTALL), m -> {
                String name = m.group(1);
                if (name.startsWith("android:") && !frameworkPublic.contains("attr/" + name.substring(8))) return "";
                return m.group(3) != null && !knownRef(m.group(3)) ? "" : m.group();
            });
            // Plain value elements are kept only when every framework reference in their text is
            // public.
            xml = replaceAll(xml, Pattern.compile("<(color|dimen|string|integer|bool|drawable)\\s+name=\"[^\"]+\"[^>]*>([^<]*)</\\1>"), m ->
                    knownRef(m.group(2)) ? m.group() : "");
        } else {
            // Turning "@id/" into "@+id/" makes aapt create the id even when no file declares it.
            xml = xml.replace("\"@id/", "\"@+id/");
            // Each android: attribute survives only when the attribute itself and every framework
            // reference in its value are public.
            xml = replaceAll(xml, Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\""), m ->
                    frameworkPublic.contains("attr/" + m.group(1)) && knownRef(m.group(2)) ? m.group() : "");
            // Attributes in other namespaces are dropped when their value refers to a non-public
            // framework resource.
            xml = replaceAll(xml, Pattern.compile("\\s+[\\w]+:\\w+=\"([^\"]*[@?]android:[^\"]*)\""), m -> knownRef(m.group(1)) ? m.group() : "");
        }
        return xml;
    }

    // ---------- the app's R ----------

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
    /**
     * R_CLASS depends on each inner class being indented four spaces and closed by "\n    }".
     * R_INT takes hex or signed decimal values.
     */
    static final Pattern R_INT = Pattern.compile("public static final int (\\w+) = (-?\\w+);");

    /** The resource ids of the given R.java, type to name to id (styleables left to mergeR). */
    static Map<String, Map<String, Integer>> readRJava(Path file) throws IOException {
        // Missing file gives an empty map. Styleable classes are skipped because their fields are
        // arrays and indices, not ids.
        Map<String, Map<String, Integer>> out = new LinkedHashMap<>();
        if (!Files.exists(file)) return out;
        Matcher c = R_CLASS.matcher(Files.readString(file));
        while (c.find()) {
            if (c.group(1).equals("styleable")) continue;
            Map<String, Integer> names = out.computeIfAbsent(c.group(1), k -> new LinkedHashMap<>());
            Matcher f = R_INT.matcher(c.group(2));
            while (f.find()) names.put(f.group(1), Integer.decode(f.group(2)));
        }
        return out;
    }

    /** Writes public.xml (and ids.xml) so that what res/ defines under a name of R.java keeps R.java's id. */
    static void pinIds(List<Path> resDirs, Map<String, Map<String, Integer>> given) throws IOException {
        // The first directory is the app's, and both output files go into its values folder.
        Path res = resDirs.get(0);
        // Maps "type/name" to the name as written, with dots in the key turned into underscores to
        // match R.java fields. Style "Theme.App" gives key "style/Theme_App" and value
        // "Theme.App".
        Map<String, String> defined = new HashMap<>();
        Set<String> layoutIds = new TreeSet<>();
        Pattern valueTag = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|drawable|fraction|item)\\s+([^>]*?)/?>");
        Pattern nameAttr = Pattern.compile("name=\"([^\"]+)\""), typeAttr = Pattern.compile("type=\"([^\"]+)\"");
        for (Path resDir : resDirs) try (Stream<Path> s = Files.walk(resDir)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The type is the folder name before its first '-', so "layout-land" gives
                // "layout".
                String dir = p.getParent().getFileName().toString().split("-")[0];
                String file = p.getFileName().toString();
                if (dir.equals("values")) {
                    // Bodies of styles, plurals and arrays are cut down to their opening tag, so
                    // their child items aren't counted as definitions.
                    Matcher m = valueTag.matcher(Files.readString(p).replaceAll("(?s)<(style|plurals|string-array|integer-array|array)(\\s[^>]*>).*?</\\1>", "<$1$2"));
                    while (m.find()) {
                        Matcher n = nameAttr.matcher(m.group(2));
                        if (!n.find()) continue;
                        String type = m.group(1);
                        if (type.equals("item")) {
                            Matcher t = typeAttr.matcher(m.group(2));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        // string-array and integer-array share R's array type.
                        if (type.endsWith("array")) type = "array";
                        defined.put(type + "/" + n.group(1).replace('.', '_'), n.group(1));
                    }
                    Matcher a = Pattern.compile("<attr\\s+name=\"(\\w+)\"\\s+format=").matcher(Files.readString(p));
                    while (a.find()) defined.put("attr/" + a.group(1), a.group(1));
                } else {
                    // File resources are keyed by folder type and the name up to the first dot:
                    // "main.xml" gives "layout/main" and "bg.9.png" gives "drawable/bg".
                    defined.put(dir + "/" + file.substring(0, file.indexOf('.')), file.substring(0, file.indexOf('.')));
                    // Only the app's own XML is scanned for ids it creates inline.
                    if (file.endsWith(".xml") && resDir == res) {
                        Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(p));
                        while (m.find()) layoutIds.add(m.group(1));
                    }
                }
            }
        }
        StringBuilder ids = new StringBuilder("<resources>\n");
        Map<String, Integer> givenIds = given.getOrDefault("id", Map.of());
        for (String id : layoutIds) {
            // An inline id that R.java names and no values file declares gets a declaration. It is
            // also added to defined, so the loop below pins it.
            if (givenIds.containsKey(id) && !defined.containsKey("id/" + id)) {
                ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
                defined.put("id/" + id, id);
            }
        }
        Files.writeString(res.resolve("values/pinned_ids.xml"), ids + "</resources>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> t : given.entrySet()) {
            // aapt v1 wants attr as the package's first type, where R.java has anim: neither can keep its ids
            if (t.getKey().equals("attr") || t.getKey().equals("anim")) continue;
            boolean pinned = false;
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                String name = defined.get(t.getKey() + "/" + e.getKey());
                // Names that R.java has but res does not define are skipped here; mergeR adds them
                // to R afterwards.
                if (name == null) continue;
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), name, e.getValue()));
                pinned = true;
            }
            // a type that res/ uses but none of whose given names it defines still keeps the given type id
            String anchor = defined.keySet().stream().filter(k -> k.startsWith(t.getKey() + "/")).findFirst().orElse(null);
            if (!pinned && anchor != null && !t.getValue().isEmpty()) {
                // One past the largest given id of that type. If the largest string id is
                // 0x7f120005, the anchor is pinned at 0x7f120006.
                int id = Collections.max(t.getValue().values()) + 1;
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(), defined.get(anchor), id));
            }
        }
        Files.writeString(res.resolve("values/public.xml"), pub + "</resources>\n");
    }

    /** Adds to aapt's R every name of the given R.java that res/ does not define, with its given id. */
    static String mergeR(String generated) throws IOException {
        // Reads the checked-in R.java again, this time with its styleable class included.
        String givenText = Files.exists(base.resolve("src/main/java/ua/eldeno/client/R.java"))
                ? Files.readString(base.resolve("src/main/java/ua/eldeno/client/R.java")) : "";
        Map<String, String> givenBodies = new LinkedHashMap<>();
        Matcher c = R_CLASS.matcher(givenText);
        while (c.find()) givenBodies.put(c.group(1), c.group(2));
        // Everything up to the last '}' is kept; that closing brace is appended again at the end.
        StringBuilder out = new StringBuilder(generated.substring(0, generated.lastIndexOf('}')));
        for (Map.Entry<String, String> e : givenBodies.entrySet()) {
            // A new matcher is built for each class because earlier insertions shift the offsets
            // in out.
            Matcher g = Pattern.compile("public static final class " + e.getKey() + " \\{").matcher(out);
            boolean found = g.find();
            String body = found ? out.substring(g.end(), out.indexOf("\n    }", g.end())) : "";
            StringBuilder add = new StringBuilder();
            Matcher f = Pattern.compile("public static final (int|int\\[\\]) (\\w+) = ([^;]*);", Pattern.DOTALL).matcher(e.getValue());
            while (f.find()) {
                // A name the class already declares, as int or int[], is kept as aapt wrote it. If
                // aapt has string.app_name and R.java has app_name and old, only old is added.
                if (Pattern.compile("int(\\[\\])? " + f.group(2) + "\\s*=").matcher(body).find()) continue;
                add.append("        public static final ").append(f.group(1)).append(' ').append(f.group(2)).append(" = ")
                        .append(f.group(3)).append(";\n");
            }
            if (add.length() == 0) continue;
            // Added fields go right after the class's opening brace. A class aapt did not write at
            // all is appended whole.
            if (found) out.insert(g.end(), "\n" + add);
            else out.append("    public static final class ").append(e.getKey()).append(" {\n").append(add).append("    }\n");
        }
        return out.append("}\n").toString();
    }

    // ---------- library R classes ----------

    static Map<String, Long> readSymbols(Path rTxt) throws IOException {
        Map<String, Long> out = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Lines look like "int string app_name 0x7f120001", which gives "string/app_name".
            // Lines with fewer than four fields, int[] lines and styleable lines are ignored.
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) out.put(p[1] + "/" + p[2], Long.decode(p[3]));
        }
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package attribute in the manifest text; null when the file or the attribute is
        // missing.
        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeLibraryR(Path src, String pkg, List<Path> rTxts, Map<String, Long> ids) throws IOException {
        // TreeMaps keep classes and fields sorted in the output, and merge the R.txt files of one
        // package.
        Map<String, Map<String, String>> classes = new TreeMap<>();
        for (Path rTxt : rTxts) {
            List<String> lines = Files.readAllLines(rTxt);
            Map<String, long[]> arrays = new LinkedHashMap<>();
            Map<String, Map<Integer, String>> indexNames = new HashMap<>();
            for (String line : lines) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // The array line comes first and lists the library's own ids; "{ }" gives an empty
                // array.
                if (p[0].equals("int[]")) {
                    String body = p[3].replaceAll("[{}\\s]", "");
                    arrays.put(p[2], body.isEmpty() ? new long[0] : Arrays.stream(body.split(",")).mapToLong(Long::decode).toArray());
                } else if (p[1].equals("styleable")) {
                    // The owner is the longest array name that prefixes the entry. With arrays Foo
                    // and Foo_Bar, "Foo_Bar_size" belongs to Foo_Bar with attribute "size". An
                    // index line before its array's line is dropped.
                    String owner = arrays.keySet().stream().filter(a -> p[2].startsWith(a + "_"))
                            .max(Comparator.comparingInt(String::length)).orElse(null);
                    if (owner != null) indexNames.computeIfAbsent(owner, k -> new HashMap<>()).put(Integer.decode(p[3]), p[2].substring(owner.length() + 1));
                } else {
                    // Other fields take aapt's final id for the same type and name, or 0x0 when
                    // aapt has none.
                    classes.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], "0x" + Long.toHexString(ids.getOrDefault(p[1] + "/" + p[2], 0L)));
                }
            }
            Map<String, String> styleable = classes.computeIfAbsent("styleable", k -> new TreeMap<>());
            for (Map.Entry<String, long[]> a : arrays.entrySet()) {
                Map<Integer, String> names = indexNames.getOrDefault(a.getKey(), Map.of());
                TreeMap<Long, String> sorted = new TreeMap<>();
                for (int i = 0; i < a.getValue().length; i++) {
                    String attr = names.get(i);
                    if (attr == null) continue;
                    // android_ attributes keep the id listed by the library; the others take the
                    // app-wide attr id.
                    long id = attr.startsWith("android_") ? a.getValue()[i] : ids.getOrDefault("attr/" + attr, 0L);
                    // Sorting by id renumbers the indices to match the sorted array. An unresolved
                    // attribute gets key -1-i, so it sorts first and is written as 0x0. With
                    // [android_text, custom] and custom unresolved, custom becomes index 0 and
                    // android_text index 1. A repeated name is kept once.
                    if (!sorted.containsValue(attr)) sorted.put(id == 0 ? -1L - i : id, attr);
                }
                StringBuilder arr = new StringBuilder("{ ");
                int i = 0;
                for (Map.Entry<Long, String> e : sorted.entrySet()) {
                    // Negative placeholder keys come out as 0.
                    arr.append(i == 0 ? "" : ", ").append("0x").append(Long.toHexString(Math.max(e.getKey(), 0)));
                    styleable.put(a.getKey() + "_" + e.getValue(), String.valueOf(i++));
                }
                // The "[]" prefix marks an array field; it is stripped when the class is written.
                styleable.put("[]" + a.getKey(), arr.append(" }").toString());
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> c : classes.entrySet()) {
            // Classes with no fields are left out.
            if (c.getValue().isEmpty()) continue;
            sb.append("    public static final class ").append(c.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : c.getValue().entrySet()) {
                boolean array = f.getKey().startsWith("[]");
                sb.append("        public static final int").append(array ? "[] " + f.getKey().substring(2) : " " + f.getKey())
                        .append(" = ").append(f.getValue()).append(";\n");
            }
            sb.append("    }\n");
        }
        Path out = src.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
    }
}
