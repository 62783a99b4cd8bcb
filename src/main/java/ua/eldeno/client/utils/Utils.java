/*
 * Shared static helpers that keep no state, except setAppStatus, which writes a flag to the
 * APP_PREFERENCES file. getAllCountries and getFlagDrawableResId both read the COUNTRIES table by
 * column position: ISO code first, phone code second, flag resource third. The locale helpers read
 * from different places: getCurrentPhoneLocale reads the system configuration, while cityLocale,
 * getStreetName and getAllCountries read the app's own resources, which follow the language
 * setting.
 */
package ua.eldeno.client.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ua.eldeno.client.Constants;
import ua.eldeno.client.R;
import ua.eldeno.client.model.LoginCountry;

/**
 * Static helpers shared by the screens: connection state, app visibility flag, locales, street
 * names, the country phone codes of the login screen and their flags.
 */
public class Utils {

    /**
     * ISO code, phone code and flag of every country the login screen and the Kotlin part's picker
     * offer. Names come from the app's language.
     */
    private static final Object[][] COUNTRIES = {
            {"ua", "+380", R.drawable.flag_ukraine},
            {"pl", "+48", R.drawable.flag_poland},
            {"lt", "+370", R.drawable.flag_lithuania},
            {"lv", "+371", R.drawable.flag_latvia},
            {"ee", "+372", R.drawable.flag_estonia},
            {"md", "+373", R.drawable.flag_moldova},
            {"sk", "+421", R.drawable.flag_slovakia},
            {"cz", "+420", R.drawable.flag_czech_republic},
            {"de", "+49", R.drawable.flag_germany},
            {"gb", "+44", R.drawable.flag_united_kingdom},
            {"us", "+1", R.drawable.flag_united_states_of_america},
    };

    /**
     * True when a network connection is up. Callers check it before a server call and show a
     * message otherwise.
     */
    public static boolean checkConnectionOnClickButton(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the check below turns
        // that into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Stores whether the app went to the background. The order tab reads PREFS_IS_APP_HIDE on the
     * next location fix and looks up the city again after a return.
     */
    public static void setAppStatus(Context context, boolean hidden) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // read right after sees it.
        context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.PREFS_IS_APP_HIDE, hidden).apply();
    }

    /**
     * The language of the phone's system locale, e.g. "uk", "ru", "en".
     */
    public static String getCurrentPhoneLocale(Context context) {
        // Resources.getSystem() ignores the app's language override, so this can differ from
        // cityLocale. A device in Ukrainian with the app set to English gives "uk" here and "en"
        // there.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * The language the app shows, which the language setting changes. Street searches ask for
     * names in it.
     */
    public static String cityLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Street names can arrive in capitals. Each word written in capitals is shown with only its
     * first letter capital; a short type word ending in a dot ("ВУЛ.", "ПР.") is shown in lower
     * case. Words in mixed case are kept.
     */
    public static String getStreetName(Context context, String streetName) {
        if (streetName == null) {
            return "";
        }
        Locale locale = context.getResources().getConfiguration().locale;
        // Trimming and splitting on runs of whitespace collapse repeated spaces into one; an empty
        // name gives an empty result.
        String[] words = streetName.trim().split("\\s+");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            if (result.length() > 0) {
                result.append(" ");
            }
            // A word counts as capitals only if upper-casing leaves it unchanged and lower-casing
            // changes it, so digits and one-letter words stay as they are. "ВУЛ. ШЕВЧЕНКА" becomes
            // "вул. Шевченка", and a house token "12А" becomes "12а".
            if (word.length() > 1 && word.equals(word.toUpperCase(locale)) && !word.equals(word.toLowerCase(locale))) {
                String lower = word.toLowerCase(locale);
                if (lower.endsWith(".")) {
                    result.append(lower);
                } else {
                    result.append(lower.substring(0, 1).toUpperCase(locale)).append(lower.substring(1));
                }
            } else {
                result.append(word);
            }
        }
        return result.toString();
    }

    /**
     * An order can be cancelled from the app until its required time ("yyyy-MM-dd, HH:mm", as
     * the order screen shows it) has come. A time that cannot be read gives false, and the user
     * is asked to call the support.
     */
    public static boolean isCanCancelCar(String requiredTime) {
        try {
            // The time is read in the device's default time zone, and the lenient parser ignores
            // any text after the minutes. With "2024-03-07, 09:05", cancelling is allowed until
            // that minute starts and refused from then on.
            Date time = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.US).parse(requiredTime);
            return new Date().before(time);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The MD5 of the text as 32 lower-case hex digits, or "" when MD5 is not available.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value with two digits, so 0x0F gives "0f" and
                // -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Every country of the phone code picker, sorted by its name in the app's language.
     */
    public static List<LoginCountry> getAllCountries(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        List<LoginCountry> countries = new ArrayList<>();
        for (Object[] country : COUNTRIES) {
            String iso = (String) country[0];
            // The name comes from the platform's country names in the app's language, e.g. "pl"
            // gives "Poland" in English.
            countries.add(new LoginCountry(iso, (String) country[1], new Locale("", iso).getDisplayCountry(locale)));
        }
        // A Collator orders names by the language's alphabet rules, not by character codes, so
        // Cyrillic or accented names sort in the order a reader expects.
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, new Comparator<LoginCountry>() {
            @Override
            public int compare(LoginCountry first, LoginCountry second) {
                return collator.compare(first.getName(), second.getName());
            }
        });
        // A new list is built on every call, so a caller may change it freely.
        return countries;
    }

    /**
     * The flag of the country with the given ISO code, or the plain placeholder for another one.
     */
    public static int getFlagDrawableResId(LoginCountry country) {
        // This is a linear search that ignores case, so "UA" and "ua" both find Ukraine's flag.
        for (Object[] item : COUNTRIES) {
            if (((String) item[0]).equalsIgnoreCase(country.getIso())) {
                // The cast needs the third column to hold an Integer resource id; a row of another
                // shape would throw ClassCastException.
                return (Integer) item[2];
            }
        }
        return R.drawable.flag_placeholder;
    }
}
