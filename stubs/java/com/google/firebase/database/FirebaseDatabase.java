// Stand-in for the Firebase Realtime Database (firebase-database, not served; Google's servers are
// out of reach): one in-memory tree per database URL, shared by the whole process. A write
// replaces the value at its path, and every value listener whose data changed is called on the
// main looper with a snapshot of the new data.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, the tree lives only in this process and is lost when the process ends.
 * getReferenceFromUrl hands back a reference into whichever database the URL names instead of
 * throwing for a URL of another database, and getReference checks no key characters.
 */
public class FirebaseDatabase {

    private static final String DEFAULT_URL = "";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /**
     * The root of the tree. Stored nodes are never changed in place: a write copies the nodes on
     * its path, so a snapshot keeps the data it was made from.
     */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(DEFAULT_URL);
    }

    /**
     * Only the scheme and host of the URL name the database.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        String key = origin(url);
        FirebaseDatabase database = INSTANCES.get(key);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(key, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    /**
     * The reference at the URL's path, in the database the URL names.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        return getInstance(url).getReference(uri(url).getRawPath());
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    private static String origin(String url) {
        if (url.isEmpty()) {
            return url;
        }
        URI uri = uri(url);
        return uri.getScheme() + "://" + uri.getRawAuthority();
    }

    private static URI uri(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getRawAuthority() == null) {
                throw new DatabaseException("No database is named by " + url);
            }
            return uri;
        } catch (URISyntaxException e) {
            throw new DatabaseException("No database is named by " + url, e);
        }
    }

    // ------------------------------------------------------------------ the tree

    void write(List<String> path, Object stored) {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            root = put(root, path, 0, stored);
            for (Registration registration : registrations) {
                Object before = get(oldRoot, registration.path);
                Object after = get(root, registration.path);
                if (before == null ? after != null : !before.equals(after)) {
                    changed.add(registration);
                    values.add(after);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i), values.get(i));
        }
    }

    void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        Object value;
        synchronized (this) {
            registrations.add(registration);
            value = get(root, path);
        }
        deliver(registration, value);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    /**
     * A listener removed before the main looper gets to it is not called.
     */
    private void deliver(final Registration registration, final Object value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onDataChange(new DataSnapshot(value));
            }
        });
    }

    private static Object get(Object node, List<String> path) {
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /**
     * A copy of node with value at path; empty nodes are dropped, as a node without children has
     * no value.
     */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = put(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static final class Registration {

        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
