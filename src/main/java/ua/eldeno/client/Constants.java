/*
 * Shared application state, kept as static fields that every screen reads and writes directly,
 * with no locking and nothing here saving it. The string constants are fixed keys for preferences
 * and intents. The mutable fields carry the session, the current order and the order draft between
 * screens, starting from the defaults given here.
 */
package ua.eldeno.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.model.Referral;
import ua.eldeno.client.model.UserData;
import ua.eldeno.client.model.UserInfo;

/**
 * Preference keys, intent keys, status values and the order state that the screens share.
 */
public class Constants {

    // адрес сервера такси; задаётся при запуске (тест или команда запуска), например http://127.0.0.1:8080/
    public static String SERVER_URL = System.getProperty("taxi.server.url", "http://127.0.0.1:8080/");

    // файл настроек приложения
    public static final String APP_PREFERENCES = "OptiTaxiSettings";

    // ключи настроек пользователя
    public static final String USER_NAME = "user_name";
    /**
     * Each value is the key string stored in the preferences file; code has to use the constants
     * so reads and writes agree.
     */
    public static final String USER_PHONE = "user_phone";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_ID = "user_id";
    public static final String USER_CITY = "user_city";
    public static final String USER_LANG = "user_lang";
    public static final String USER_ADVERT = "user_advert";
    public static final String USER_POINTS = "user_points";
    public static final String USER_ICON = "user_icon";
    /**
     * The constant's spelling differs from the key string it holds; refer to it by the constant
     * name as it stands.
     */
    public static final String USER_GCM_TOCEN = "user_gcm_token";
    public static final String USER_PAY_TYPE = "user_pay_type";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_LOCATION_RADIUS_SEARCH = "user_location_radius_search";

    /**
     * Selected city and language, kept apart from the profile keys above.
     */
    public static final String SETTINGS_USER_CITY_NAME = "settings_user_city_name";
    public static final String SETTINGS_USER_CITY_ID = "settings_user_city_id";
    public static final String SETTINGS_USER_CITY_LONGITUDE = "settings_user_city_longitude";
    public static final String SETTINGS_USER_CITY_LATITUDE = "settings_user_city_latitude";
    public static final String SETTINGS_USER_LANGUAGE_ID = "settings_user_language_id";
    public static final String SETTINGS_USER_LANGUAGE_NAME = "settings_user_language_name";

    // ключи настроек города
    public static final String CITY_SUPPORT_NUMBER = "city_support_number";
    /**
     * Per-city option prices and display settings, stored under these keys.
     */
    public static final String CITY_SERVICE_COST_BABY_CHAIR = "city_service_cost_baby_chair";
    public static final String CITY_SERVICE_COST_MEETING = "city_service_cost_meeting";
    public static final String CITY_SERVICE_COST_SMOKE = "city_service_cost_smoke";
    public static final String CITY_SERVICE_COST_NONSMOKING = "city_service_cost_nonsmoking";
    public static final String CITY_PHONE_PREFIX = "city_phone_prefix";
    public static final String CITY_SYMBOL_BEFORE_PRICE = "city_symbol_before_price";

    /**
     * Flags and counters kept under their own key prefix.
     */
    public static final String PREFS_IS_HAVE_AVATAR = "prefs_is_have_avatar";
    public static final String PREFS_IS_CHANGED_CITY = "prefs_is_changed_city";
    public static final String PREFS_USER_CARD_COUNT = "prefs_user_card_count";
    public static final String PREFS_IS_APP_HIDE = "prefs_is_app_hide";

    // ключи интентов
    public static final String EDIT_USER_ADDRESS_TITLE = "edit_user_address_title";
    /**
     * Key for the trip type handed back in a result.
     */
    public static final String RESULT_START_TRIP_TYPE = "result_start_trip_type";

    // ответ сервера при успешной авторизации
    public static final String STATUS_CODE = "SUCCESS";

    // язык телефона: id языка на сервере (1 uk, 2 ru, 3 en, 4 pl, 5 lt), для остальных языков украинский
    public static int CONSTANT_PHONE_LOCALE_ID_START =
            Math.max(1, Arrays.asList("uk", "ru", "en", "pl", "lt").indexOf(Locale.getDefault().getLanguage()) + 1);
    /**
     * Computed once at class initialization from the phone's language: "ru" is at index 1 and
     * gives "2", while "de" gives -1 + 1 = 0, raised to 1. A later change of device language is
     * not reflected.
     */
    public static String CONSTANT_PHONE_LOCALE_ID = String.valueOf(CONSTANT_PHONE_LOCALE_ID_START);
    /**
     * Starts equal to the phone language and can then be changed independently.
     */
    public static int CONSTANT_USER_LANGUAGE_ID = CONSTANT_PHONE_LOCALE_ID_START;

    // состояние сессии
    public static boolean ANONYMUS_USER = false;
    public static String GCMToken = "";
    public static String USER_FIREBASE_TOKEN = "";
    /**
     * Null until assigned, so readers must check before use.
     */
    public static UserData userData;
    public static UserInfo userInfo;
    public static Referral REFERRAL_CONSTANT;
    public static String GET_USER_POINTS_MESSAGE_TEXT;
    public static String GET_DRIVER_RATING_MESSAGE_TEXT;
    /**
     * Address, tariff and search flags kept between dialogs.
     */
    public static String STREET_DIALOG_GOOGLE = "";
    public static String COST_TYPE = "";
    public static boolean IS_FOR_CITY = false;
    public static boolean IS_FIND_FIRST_ADDRESS = false;

    // заказ для друга
    public static boolean INTENT_IS_FRIEND = false;
    /**
     * Used only while ordering for someone else is switched on.
     */
    public static String CONSTANT_FRIEND_NAME = "";
    public static String CONSTANT_FRIEND_PHONE = "";

    // состояние текущего заказа
    public static String CLOSE_REASON = "";
    /**
     * Set while an order is active; empty strings mean no order.
     */
    public static String ORDER_ID = "";
    public static String ORDER_CAR_INFO = "";
    public static String CURRENCY = "";
    public static String DRIVER_PHONE = "";
    public static String REQUIRED_TIME = "";
    public static String ROUTE_ADDRESS_FROM = "";
    public static String ROUTE_ADDRESS_TO = "";

    // данные заказа, переданные между экранами поиска авто
    public static boolean PUT_INTENT_ORDER_COST_RESERVATION_CONST;
    /**
     * Draft order fields copied between the car search screens. Strings start empty and booleans
     * false.
     */
    public static String START_TRIP_STREET_CONST = "";
    public static String START_TRIP_BUILDING_NUMBER_CONST = "";
    public static String END_TRIP_STREET_CONST = "";
    public static String END_TRIP_BUILDING_NUMBER_CONST = "";
    public static String PUT_INTENT_ORDER_COST_COLUMN_ID_CONST = "";
    public static String PUT_INTENT_ORDER_COST_CITY_CONST = "";
    public static String PUT_INTENT_ORDER_COST_TIME_CONST = "";
    public static String PUT_INTENT_ORDER_COST_COMMENT_CONST = "";
    /**
     * Option flags; primitive booleans default to false.
     */
    public static boolean PUT_INTENT_ORDER_COST_WAGON_CONST;
    public static boolean PUT_INTENT_ORDER_COST_PREMIUM_CONST;
    public static boolean PUT_INTENT_ORDER_COST_MICRO_CONST;
    public static boolean PUT_INTENT_ORDER_COST_FLEXIBLE_TARIF_CONST;
    public static boolean PUT_INTENT_ORDER_COST_BAGGAGE_CONST;
    public static boolean PUT_INTENT_ORDER_COST_ANIMAL_CONST;
    public static boolean PUT_INTENT_ORDER_COST_CONDITIONER_CONST;
    public static boolean PUT_INTENT_ORDER_COST_DELIVERY_CONST;
    public static boolean PUT_INTENT_ORDER_COST_ROUTE_UNDEFINED_CONST;
    public static boolean PUT_INTENT_ORDER_COST_TERMINAL_CONST;
    public static boolean PUT_INTENT_ORDER_COST_RECEIPT_CONST;
    public static String PUT_INTENT_ORDER_COST_ENTRANCE_FROM_CONST = "";
    public static String PUT_INTENT_ORDER_COST_CLIENT_CARD_CONST = "";
    public static String PUT_INTENT_ORDER_COST_ADD_COST_CONST = "";
    public static String PUT_INTENT_ORDER_COST_PAYMENT_TYPE_CONST = "";
    public static String PUT_INTENT_ORDER_COST_PAY_BONUSES_CONST = "";
    public static String PUT_INTENT_ORDER_PAY_TYPE_CONST = "";
    public static String PUT_INTENT_ORDER_COST_CONST = "";
    /**
     * Null until a route with extra stops is stored.
     */
    public static ArrayList<AddAddress> PUT_INTENT_ORDER_ROUTE_ADD_CONST;
    public static String PUT_INTENT_ORDER_FRIEND_NAME_CONST = "";
    public static String PUT_INTENT_ORDER_FRIEND_PHONE_CONST = "";
    /**
     * Primitive coordinates default to 0.0 when nothing has been set.
     */
    public static double PUT_INTENT_ORDER_USER_LAT_CONST;
    public static double PUT_INTENT_ORDER_USER_LNG_CONST;
    public static String PUT_INTENT_ORDER_COORDINATE_START_LAT_CONST = "";
    public static String PUT_INTENT_ORDER_COORDINATE_START_LNG_CONST = "";
    public static String PUT_INTENT_ORDER_COORDINATE_END_LAT_CONST = "";
    public static String PUT_INTENT_ORDER_COORDINATE_END_LNG_CONST = "";
    public static String PUT_INTENT_ORDER_STREET_START_CONST = "";
    public static String PUT_INTENT_ORDER_STREET_END_CONST = "";
    public static boolean PUT_INTENT_ORDER_BABY_CHAIR_CONST;
    public static boolean PUT_INTENT_ORDER_MEETING_SIGN_CONST;
    public static boolean PUT_INTENT_ORDER_WILL_SMOKE_CONST;
    public static boolean PUT_INTENT_ORDER_NONSMOKING_DRIVER_CONST;
    /**
     * Boxed values stay null until set, so unboxing one before assignment throws a
     * NullPointerException.
     */
    public static Double PUT_INTENT_ORDER_START_HOUSE_LAT_CONST;
    public static Double PUT_INTENT_ORDER_START_HOUSE_LNG_CONST;
    public static Double PUT_INTENT_ORDER_END_HOUSE_LAT_CONST;
    public static Double PUT_INTENT_ORDER_END_HOUSE_LNG_CONST;
}
