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
     * ISO code, phone code and flag of every country the login screen offers. Names come from the
     * device locale.
     */
    private static final Object[][] COUNTRIES = {
            {"af", "93", R.drawable.flag_afghanistan},
            {"al", "355", R.drawable.flag_albania},
            {"dz", "213", R.drawable.flag_algeria},
            {"as", "1684", R.drawable.flag_american_samoa},
            {"ad", "376", R.drawable.flag_andorra},
            {"ao", "244", R.drawable.flag_angola},
            {"ai", "1264", R.drawable.flag_anguilla},
            {"aq", "672", R.drawable.flag_antarctica},
            {"ag", "1268", R.drawable.flag_antigua_and_barbuda},
            {"ar", "54", R.drawable.flag_argentina},
            {"am", "374", R.drawable.flag_armenia},
            {"aw", "297", R.drawable.flag_aruba},
            {"au", "61", R.drawable.flag_australia},
            {"at", "43", R.drawable.flag_austria},
            {"az", "994", R.drawable.flag_azerbaijan},
            {"bs", "1242", R.drawable.flag_bahamas},
            {"bh", "973", R.drawable.flag_bahrain},
            {"bd", "880", R.drawable.flag_bangladesh},
            {"bb", "1246", R.drawable.flag_barbados},
            {"by", "375", R.drawable.flag_belarus},
            {"be", "32", R.drawable.flag_belgium},
            {"bz", "501", R.drawable.flag_belize},
            {"bj", "229", R.drawable.flag_benin},
            {"bm", "1441", R.drawable.flag_bermuda},
            {"bt", "975", R.drawable.flag_bhutan},
            {"bo", "591", R.drawable.flag_bolivia},
            {"ba", "387", R.drawable.flag_bosnia},
            {"bw", "267", R.drawable.flag_botswana},
            {"br", "55", R.drawable.flag_brazil},
            {"vg", "1284", R.drawable.flag_british_virgin_islands},
            {"bn", "673", R.drawable.flag_brunei},
            {"bg", "359", R.drawable.flag_bulgaria},
            {"bf", "226", R.drawable.flag_burkina_faso},
            {"bi", "257", R.drawable.flag_burundi},
            {"kh", "855", R.drawable.flag_cambodia},
            {"cm", "237", R.drawable.flag_cameroon},
            {"ca", "1", R.drawable.flag_canada},
            {"cv", "238", R.drawable.flag_cape_verde},
            {"ky", "1345", R.drawable.flag_cayman_islands},
            {"cf", "236", R.drawable.flag_central_african_republic},
            {"td", "235", R.drawable.flag_chad},
            {"cl", "56", R.drawable.flag_chile},
            {"cn", "86", R.drawable.flag_china},
            {"cx", "61", R.drawable.flag_christmas_island},
            {"cc", "61", R.drawable.flag_cocos},
            {"co", "57", R.drawable.flag_colombia},
            {"km", "269", R.drawable.flag_comoros},
            {"ck", "682", R.drawable.flag_cook_islands},
            {"cr", "506", R.drawable.flag_costa_rica},
            {"ci", "225", R.drawable.flag_cote_divoire},
            {"hr", "385", R.drawable.flag_croatia},
            {"cu", "53", R.drawable.flag_cuba},
            {"cy", "357", R.drawable.flag_cyprus},
            {"cz", "420", R.drawable.flag_czech_republic},
            {"cd", "243", R.drawable.flag_democratic_republic_of_the_congo},
            {"dk", "45", R.drawable.flag_denmark},
            {"dj", "253", R.drawable.flag_djibouti},
            {"dm", "1767", R.drawable.flag_dominica},
            {"do", "1809", R.drawable.flag_dominican_republic},
            {"ec", "593", R.drawable.flag_ecuador},
            {"eg", "20", R.drawable.flag_egypt},
            {"sv", "503", R.drawable.flag_el_salvador},
            {"gq", "240", R.drawable.flag_equatorial_guinea},
            {"er", "291", R.drawable.flag_eritrea},
            {"ee", "372", R.drawable.flag_estonia},
            {"et", "251", R.drawable.flag_ethiopia},
            {"fk", "500", R.drawable.flag_falkland_islands},
            {"fo", "298", R.drawable.flag_faroe_islands},
            {"fj", "679", R.drawable.flag_fiji},
            {"fi", "358", R.drawable.flag_finland},
            {"fr", "33", R.drawable.flag_france},
            {"pf", "689", R.drawable.flag_french_polynesia},
            {"ga", "241", R.drawable.flag_gabon},
            {"gm", "220", R.drawable.flag_gambia},
            {"ge", "995", R.drawable.flag_georgia},
            {"de", "49", R.drawable.flag_germany},
            {"gh", "233", R.drawable.flag_ghana},
            {"gi", "350", R.drawable.flag_gibraltar},
            {"gr", "30", R.drawable.flag_greece},
            {"gl", "299", R.drawable.flag_greenland},
            {"gd", "1473", R.drawable.flag_grenada},
            {"gu", "1671", R.drawable.flag_guam},
            {"gt", "502", R.drawable.flag_guatemala},
            {"gn", "224", R.drawable.flag_guinea},
            {"gw", "245", R.drawable.flag_guinea_bissau},
            {"gy", "592", R.drawable.flag_guyana},
            {"gf", "594", R.drawable.flag_guyane},
            {"ht", "509", R.drawable.flag_haiti},
            {"hn", "504", R.drawable.flag_honduras},
            {"hk", "852", R.drawable.flag_hong_kong},
            {"hu", "36", R.drawable.flag_hungary},
            {"is", "354", R.drawable.flag_iceland},
            {"in", "91", R.drawable.flag_india},
            {"id", "62", R.drawable.flag_indonesia},
            {"ir", "98", R.drawable.flag_iran},
            {"iq", "964", R.drawable.flag_iraq},
            {"ie", "353", R.drawable.flag_ireland},
            {"im", "44", R.drawable.flag_isleof_man},
            {"il", "972", R.drawable.flag_israel},
            {"it", "39", R.drawable.flag_italy},
            {"jm", "1876", R.drawable.flag_jamaica},
            {"jp", "81", R.drawable.flag_japan},
            {"jo", "962", R.drawable.flag_jordan},
            {"kz", "7", R.drawable.flag_kazakhstan},
            {"ke", "254", R.drawable.flag_kenya},
            {"ki", "686", R.drawable.flag_kiribati},
            {"xk", "383", R.drawable.flag_kosovo},
            {"kw", "965", R.drawable.flag_kuwait},
            {"kg", "996", R.drawable.flag_kyrgyzstan},
            {"la", "856", R.drawable.flag_laos},
            {"lv", "371", R.drawable.flag_latvia},
            {"lb", "961", R.drawable.flag_lebanon},
            {"ls", "266", R.drawable.flag_lesotho},
            {"lr", "231", R.drawable.flag_liberia},
            {"ly", "218", R.drawable.flag_libya},
            {"li", "423", R.drawable.flag_liechtenstein},
            {"lt", "370", R.drawable.flag_lithuania},
            {"lu", "352", R.drawable.flag_luxembourg},
            {"mo", "853", R.drawable.flag_macao},
            {"mk", "389", R.drawable.flag_macedonia},
            {"mg", "261", R.drawable.flag_madagascar},
            {"mw", "265", R.drawable.flag_malawi},
            {"my", "60", R.drawable.flag_malaysia},
            {"mv", "960", R.drawable.flag_maldives},
            {"ml", "223", R.drawable.flag_mali},
            {"mt", "356", R.drawable.flag_malta},
            {"mh", "692", R.drawable.flag_marshall_islands},
            {"mq", "596", R.drawable.flag_martinique},
            {"mr", "222", R.drawable.flag_mauritania},
            {"mu", "230", R.drawable.flag_mauritius},
            {"mx", "52", R.drawable.flag_mexico},
            {"fm", "691", R.drawable.flag_micronesia},
            {"md", "373", R.drawable.flag_moldova},
            {"mc", "377", R.drawable.flag_monaco},
            {"mn", "976", R.drawable.flag_mongolia},
            {"ms", "1664", R.drawable.flag_montserrat},
            {"ma", "212", R.drawable.flag_morocco},
            {"mz", "258", R.drawable.flag_mozambique},
            {"mm", "95", R.drawable.flag_myanmar},
            {"na", "264", R.drawable.flag_namibia},
            {"nr", "674", R.drawable.flag_nauru},
            {"np", "977", R.drawable.flag_nepal},
            {"nl", "31", R.drawable.flag_netherlands},
            {"an", "599", R.drawable.flag_netherlands_antilles},
            {"nc", "687", R.drawable.flag_new_caledonia},
            {"nz", "64", R.drawable.flag_new_zealand},
            {"ni", "505", R.drawable.flag_nicaragua},
            {"ne", "227", R.drawable.flag_niger},
            {"ng", "234", R.drawable.flag_nigeria},
            {"nu", "683", R.drawable.flag_niue},
            {"nf", "672", R.drawable.flag_norfolk_island},
            {"kp", "850", R.drawable.flag_north_korea},
            {"no", "47", R.drawable.flag_norway},
            {"me", "382", R.drawable.flag_of_montenegro},
            {"om", "968", R.drawable.flag_oman},
            {"pk", "92", R.drawable.flag_pakistan},
            {"pw", "680", R.drawable.flag_palau},
            {"pa", "507", R.drawable.flag_panama},
            {"pg", "675", R.drawable.flag_papua_new_guinea},
            {"py", "595", R.drawable.flag_paraguay},
            {"pe", "51", R.drawable.flag_peru},
            {"ph", "63", R.drawable.flag_philippines},
            {"pn", "870", R.drawable.flag_pitcairn_islands},
            {"pl", "48", R.drawable.flag_poland},
            {"pt", "351", R.drawable.flag_portugal},
            {"pr", "1787", R.drawable.flag_puerto_rico},
            {"qa", "974", R.drawable.flag_qatar},
            {"cg", "242", R.drawable.flag_republic_of_the_congo},
            {"ro", "40", R.drawable.flag_romania},
            {"ru", "7", R.drawable.flag_russian_federation},
            {"rw", "250", R.drawable.flag_rwanda},
            {"bl", "590", R.drawable.flag_saint_barthelemy},
            {"sh", "290", R.drawable.flag_saint_helena},
            {"kn", "1869", R.drawable.flag_saint_kitts_and_nevis},
            {"lc", "1758", R.drawable.flag_saint_lucia},
            {"pm", "508", R.drawable.flag_saint_pierre},
            {"vc", "1784", R.drawable.flag_saint_vicent_and_the_grenadines},
            {"ws", "685", R.drawable.flag_samoa},
            {"sm", "378", R.drawable.flag_san_marino},
            {"st", "239", R.drawable.flag_sao_tome_and_principe},
            {"sa", "966", R.drawable.flag_saudi_arabia},
            {"sn", "221", R.drawable.flag_senegal},
            {"rs", "381", R.drawable.flag_serbia},
            {"sc", "248", R.drawable.flag_seychelles},
            {"sl", "232", R.drawable.flag_sierra_leone},
            {"sg", "65", R.drawable.flag_singapore},
            {"sk", "421", R.drawable.flag_slovakia},
            {"si", "386", R.drawable.flag_slovenia},
            {"sb", "677", R.drawable.flag_soloman_islands},
            {"so", "252", R.drawable.flag_somalia},
            {"za", "27", R.drawable.flag_south_africa},
            {"gs", "500", R.drawable.flag_south_georgia},
            {"kr", "82", R.drawable.flag_south_korea},
            {"ss", "211", R.drawable.flag_south_sudan},
            {"es", "34", R.drawable.flag_spain},
            {"lk", "94", R.drawable.flag_sri_lanka},
            {"sd", "249", R.drawable.flag_sudan},
            {"sr", "597", R.drawable.flag_suriname},
            {"sz", "268", R.drawable.flag_swaziland},
            {"se", "46", R.drawable.flag_sweden},
            {"ch", "41", R.drawable.flag_switzerland},
            {"sy", "963", R.drawable.flag_syria},
            {"tw", "886", R.drawable.flag_taiwan},
            {"tj", "992", R.drawable.flag_tajikistan},
            {"tz", "255", R.drawable.flag_tanzania},
            {"th", "66", R.drawable.flag_thailand},
            {"tl", "670", R.drawable.flag_timor_leste},
            {"tg", "228", R.drawable.flag_togo},
            {"tk", "690", R.drawable.flag_tokelau},
            {"to", "676", R.drawable.flag_tonga},
            {"tt", "1868", R.drawable.flag_trinidad_and_tobago},
            {"tn", "216", R.drawable.flag_tunisia},
            {"tr", "90", R.drawable.flag_turkey},
            {"tm", "993", R.drawable.flag_turkmenistan},
            {"tc", "1649", R.drawable.flag_turks_and_caicos_islands},
            {"tv", "688", R.drawable.flag_tuvalu},
            {"ae", "971", R.drawable.flag_uae},
            {"ug", "256", R.drawable.flag_uganda},
            {"ua", "380", R.drawable.flag_ukraine},
            {"gb", "44", R.drawable.flag_united_kingdom},
            {"us", "1", R.drawable.flag_united_states_of_america},
            {"uy", "598", R.drawable.flag_uruguay},
            {"vi", "1340", R.drawable.flag_us_virgin_islands},
            {"uz", "998", R.drawable.flag_uzbekistan},
            {"vu", "678", R.drawable.flag_vanuatu},
            {"va", "379", R.drawable.flag_vatican_city},
            {"ve", "58", R.drawable.flag_venezuela},
            {"vn", "84", R.drawable.flag_vietnam},
            {"wf", "681", R.drawable.flag_wallis_and_futuna},
            {"ye", "967", R.drawable.flag_yemen},
            {"zm", "260", R.drawable.flag_zambia},
            {"zw", "263", R.drawable.flag_zimbabwe},
    };

    /**
     * True when a network connection is up. Callers check it before a server call and show a
     * message otherwise.
     */
    public static boolean checkConnectionOnClickButton(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Stores whether the app went to the background. The order tab reads PREFS_IS_APP_HIDE on the
     * next location fix and looks up the city again after a return.
     */
    public static void setAppStatus(Context context, boolean hidden) {
        context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.PREFS_IS_APP_HIDE, hidden).apply();
    }

    /**
     * The language of the phone's system locale, e.g. "uk", "ru", "en".
     */
    public static String getCurrentPhoneLocale(Context context) {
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
        String[] words = streetName.trim().split("\\s+");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            if (result.length() > 0) {
                result.append(" ");
            }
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
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Every country of the phone code picker, sorted by its name in the device language.
     */
    public static List<LoginCountry> getAllCountries(Context context) {
        List<LoginCountry> countries = new ArrayList<>();
        for (Object[] country : COUNTRIES) {
            String iso = (String) country[0];
            countries.add(new LoginCountry(iso, (String) country[1], new Locale("", iso).getDisplayCountry()));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<LoginCountry>() {
            @Override
            public int compare(LoginCountry first, LoginCountry second) {
                return collator.compare(first.getName(), second.getName());
            }
        });
        return countries;
    }

    /**
     * The flag of the country with the given ISO code, or a transparent image for an unknown one.
     */
    public static int getFlagDrawableResId(LoginCountry country) {
        for (Object[] item : COUNTRIES) {
            if (((String) item[0]).equalsIgnoreCase(country.getIso())) {
                return (Integer) item[2];
            }
        }
        return R.drawable.flag_transparent;
    }
}
