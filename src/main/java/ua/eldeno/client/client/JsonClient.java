/*
 * Public calls build a request body through post, from alternating key and value arguments, or
 * through order for the cost and create requests, and hand it to send. send posts the body over
 * HttpURLConnection and parses the reply with JsonParser. It gives null for any non-200 status, IO
 * failure or unparsable body. field, status, message, parse and list turn a reply into a string,
 * model or list, each yielding null when the reply is missing or has the wrong JSON shape. Some
 * calls also write static fields of Constants or the app's SharedPreferences, so code reading
 * those must wait for the call to return.
 */
package ua.eldeno.client.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ua.eldeno.client.Constants;
import ua.eldeno.client.model.AddAddress;
import ua.eldeno.client.model.Archive;
import ua.eldeno.client.model.CarLocationOnOrder;
import ua.eldeno.client.model.Cards;
import ua.eldeno.client.model.City;
import ua.eldeno.client.model.CommentDriver;
import ua.eldeno.client.model.Comments;
import ua.eldeno.client.model.Country;
import ua.eldeno.client.model.CurrentOrders;
import ua.eldeno.client.model.FavoriteAddress;
import ua.eldeno.client.model.Language;
import ua.eldeno.client.model.NearLocCity;
import ua.eldeno.client.model.ObjectStreetLatitude;
import ua.eldeno.client.model.Order;
import ua.eldeno.client.model.OrderInfo;
import ua.eldeno.client.model.OrderStatus;
import ua.eldeno.client.model.Referral;
import ua.eldeno.client.model.ServerMessage;
import ua.eldeno.client.model.Streets;
import ua.eldeno.client.model.StreetsHouses;
import ua.eldeno.client.model.UserData;
import ua.eldeno.client.model.UserTraveledStreet;

/**
 * Client of the taxi server. Every call is static and blocking (run it off the main thread), posts
 * a JSON object to Constants.SERVER_URL + path and returns null when the server can't be reached.
 */
public class JsonClient {

    /**
     * Prefix of the log lines that send writes when a request fails.
     */
    private static final String TAG = "JsonClient";
    /**
     * One Gson instance serves every static call; a Gson instance can be shared between threads.
     */
    private static final Gson gson = new Gson();

    // ------------------------------------------------------------------ user

    // "1" new user, "2" existing user, "-33" too many attempts, "-34" wrong phone
    public static String getPassword(String phone, String promo) {
        // A null promo is sent as "" so the key always carries a string rather than JSON null. os
        // is fixed to "aos", and locale is the device language.
        return status(post("api/user/getpassword", "phone", phone, "os", "aos", "gcm_token", Constants.GCMToken,
                "promo", promo == null ? "" : promo, "locale", Locale.getDefault().getLanguage()));
    }

    // Constants.STATUS_CODE on success; the profile goes to Constants.userData
    public static String userAutorisation(String phone, String password, String gcmToken) {
        JsonElement answer = post("api/user", "phone", phone, "password", password, "app_version", "1", "gcm_token", gcmToken);
        // Returns before status is read, so an unreachable server shows up as null rather than as
        // a failed status.
        if (answer == null) return null;
        String status = status(answer);
        if (Constants.STATUS_CODE.equals(status)) {
            // The whole reply object is deserialized, so UserData's fields come from its top-level
            // keys. Constants.userData is replaced only on success and is kept otherwise.
            Constants.userData = gson.fromJson(answer, UserData.class);
        }
        return status;
    }

    // "3" when saved
    public static String editUserProfile(String id, String password, String name, String lang, String city, String advert,
                                         String gcmToken, String payType, String email, String birthday) {
        // Here "os" is the number 1, while getPassword sends the string "aos"; the JSON type
        // follows the Java argument.
        return status(post("api/user/edit", "id", id, "password", password, "name", name, "lang", lang, "city", city, "os", 1,
                "advert", advert, "gcm_token", gcmToken, "pay_type", payType, "email", email, "birthday", birthday));
    }

    // Constants.GET_USER_POINTS_MESSAGE_TEXT holds the error text, null when the points came
    public static float getUserPoints(String id, String password) {
        JsonElement answer = post("api/user/points", "id", id, "password", password);
        // message gives "" when no reply came, so the text is non-null and 0f is returned without
        // touching the reply. A reply without "message" gives null, and "points" is then read, so
        // {"points": 12.5} returns 12.5.
        Constants.GET_USER_POINTS_MESSAGE_TEXT = message(answer);
        return Constants.GET_USER_POINTS_MESSAGE_TEXT == null ? answer.getAsJsonObject().get("points").getAsFloat() : 0f;
    }

    // Base64 PNG, or "EMPTY" / "BAD AUTH"
    public static String getUserIcon(String id, String password) {
        // Gives null when no reply came or the reply has no "icon" key.
        return field(post("api/user/icon", "id", id, "password", password), "icon");
    }

    // "DONE" when saved
    public static String setUserIcon(String id, String password, String icon, String md5) {
        return status(post("api/user/icon/set", "id", id, "password", password, "icon", icon, "md5", md5));
    }

    // null when no answer came or the server refused the user (its answer has no referral list)
    public static Referral getReferral(String id, String password) {
        Referral referral = parse(post("api/user/referral", "id", id, "password", password), Referral.class);
        // A reply that parsed but holds no referral list is treated the same as no reply.
        return referral == null || referral.getUserReferralList() == null ? null : referral;
    }

    // sets Constants.USER_FIREBASE_TOKEN
    public static String getUserFireBaseToken(String id, String password) {
        String token = field(post("api/user/firebasetoken", "id", id, "password", password), "token");
        // Written even when the call failed, so a failed call replaces any earlier token with
        // null.
        Constants.USER_FIREBASE_TOKEN = token;
        return token;
    }

    // ------------------------------------------------------------------ cities, languages

    // The cities of the country in the given language; also keeps the order credentials of the user's city
    public static List<City> getCities(String locale, Context context) {
        JsonElement answer = post("api/city/all", "locale", locale);
        // A reply that is not an array, such as an error object, gives null; an empty array gives
        // an empty list.
        if (answer == null || !answer.isJsonArray()) return null;
        List<City> cities = new ArrayList<>();
        // Without a context the cities are still returned, but nothing is stored.
        SharedPreferences preferences = context == null ? null : context.getSharedPreferences(Constants.APP_PREFERENCES, Context.MODE_PRIVATE);
        for (JsonElement item : answer.getAsJsonArray()) {
            JsonObject city = item.getAsJsonObject();
            // rename swaps each server key for the model field name that follows it in the list,
            // for example "lat" for "latitudeCity". Keys that are not listed are copied unchanged
            // before Gson reads the object.
            cities.add(gson.fromJson(rename(city, "id", "idCity", "name", "nameCity", "lat", "latitudeCity", "lng", "longitudeCity",
                    "disp_phone", "dispPhone", "so_baby_chair", "costBabyChair", "so_meeting", "costMeeting", "so_smoke", "costSmoke",
                    "so_nonsmoking", "costNonsmoking", "phone_prefix", "phonePrefix", "symbol_before_price", "symbolBeforePrice",
                    "country_id", "countryId", "url_driver_work", "urlDriverWordk"), City.class));
            // Only the city whose id string equals the stored USER_CITY has its auth_cash,
            // auth_card and auth_bonuses values saved; field passes a key missing from the object
            // on as null.
            if (preferences != null && city.get("id").getAsString().equals(preferences.getString(Constants.USER_CITY, ""))) {
                // apply changes the in-memory values at once and writes them to disk in the
                // background, so later reads in the app already see them.
                preferences.edit()
                        .putString("authorization_data_prefs", field(city, "auth_cash"))
                        .putString("authorization_data_pay_card", field(city, "auth_card"))
                        .putString("authorization_data_bonuses_prefs", field(city, "auth_bonuses"))
                        .apply();
            }
        }
        return cities;
    }

    public static List<Country> getCountryList() {
        JsonElement answer = post("api/country/all");
        if (answer == null || !answer.isJsonArray()) return null;
        List<Country> countries = new ArrayList<>();
        for (JsonElement item : answer.getAsJsonArray()) {
            // Uses the same renaming approach as getCities; a reply that is not an array gives
            // null.
            countries.add(gson.fromJson(rename(item.getAsJsonObject(), "id", "countryId", "name", "countryName", "name_uk", "countryNameUK",
                    "name_ru", "countryNameRU", "name_en", "countryNameEN", "name_pl", "countryNamePL", "name_lt", "countryNameLT",
                    "phone_code", "countryPhoneCode", "locale", "countryLocale", "points_def", "countryPointsDef"), Country.class));
        }
        return countries;
    }

    public static List<Language> getLanguage() {
        JsonElement answer = post("api/language/all");
        if (answer == null || !answer.isJsonArray()) return null;
        List<Language> languages = new ArrayList<>();
        for (JsonElement item : answer.getAsJsonArray()) {
            // Same renaming approach; the model reads idLanguage, nameLanguage, versionLanguage
            // and localeLanguage.
            languages.add(gson.fromJson(rename(item.getAsJsonObject(), "id", "idLanguage", "name", "nameLanguage",
                    "version", "versionLanguage", "locale", "localeLanguage"), Language.class));
        }
        return languages;
    }

    public static NearLocCity getNearLocationCity(double lat, double lng) {
        // An answer that is not a JSON object yields null.
        return parse(post("api/city/nearest", "lat", lat, "lng", lng), NearLocCity.class);
    }

    // ------------------------------------------------------------------ addresses

    public static List<Streets> getAddressStreet(String text, String lang, String cityId, String cityLocale, Context context) {
        // list wraps the array in an ArrayList, so the caller may change it; a reply that is not
        // an array gives null.
        return list(post("api/geo/search", "input", text, "language", lang, "city", cityId, "locale", cityLocale), Streets[].class);
    }

    public static List<StreetsHouses> getHousesFromPlaceId(String placeId, String authData, String cityId, String cityLocale, Context context) {
        return list(post("api/geo/houses", "street_id", placeId, "user_data", authData, "city", cityId, "locale", cityLocale), StreetsHouses[].class);
    }

    // Streets and objects around a point; the nearest street goes to Constants.STREET_DIALOG_GOOGLE
    public static ObjectStreetLatitude getObjectStreetLatitude(String cityId, double lat, double lng, int radius, String authData,
                                                               int type, boolean first, Context context) {
        JsonElement answer = post("api/geo/location", "city", cityId, "lat", lat, "lng", lng, "radius", radius, "user_data", authData,
                "type", type, "first", first);
        // parse yields null for a missing or non-object reply, and the static field below is then
        // left alone.
        ObjectStreetLatitude result = parse(answer, ObjectStreetLatitude.class);
        if (result != null && result.getGeoStreetList() != null && !result.getGeoStreetList().isEmpty()) {
            // Left unchanged when the list is missing or empty, so it may still hold the street
            // from an earlier call.
            Constants.STREET_DIALOG_GOOGLE = result.getGeoStreetList().get(0).getStreetName();
        }
        return result;
    }

    public static List<UserTraveledStreet> getUserTraveledStreet(String id, String password) {
        return list(post("api/archive/lastaddress", "id", id, "password", password), UserTraveledStreet[].class);
    }

    public static List<FavoriteAddress> getFavoriteAddresses(String id, String password, String cityId) {
        return list(post("api/favorites", "id", id, "password", password, "city_id", cityId), FavoriteAddress[].class);
    }

    // "1" added, "-111" already exists
    public static String addFavoriteAddress(String id, String password, String name, String street, String house, String apart,
                                            String note, String type, String cityId, Double lat, Double lng) {
        // A null lat or lng is sent as JSON null rather than dropped, because object writes null
        // values explicitly.
        return status(post("api/favorites/add", "id", id, "password", password, "name", name, "street", street, "house", house,
                "apart", apart, "note", note, "type", type, "city_id", cityId, "lat", lat, "lng", lng));
    }

    // "3" saved
    public static String editFavoriteAddress(String id, String password, String favoriteId, String name, String street, String house,
                                             String apart, String note, String type, String cityId, Double lat, Double lng) {
        return status(post("api/favorites/edit", "id", id, "password", password, "favorite_id", favoriteId, "name", name,
                "street", street, "house", house, "apart", apart, "note", note, "type", type, "city_id", cityId, "lat", lat, "lng", lng));
    }

    // "3" deleted
    public static String deleteFavoriteAddress(String id, String password, String favoriteId) {
        return status(post("api/favorites/delete", "id", id, "password", password, "favorite_id", favoriteId));
    }

    // ------------------------------------------------------------------ orders

    public static Order getOrderCost(boolean reservation, String startStreet, String startBuilding, String endStreet, String endBuilding,
                                     String columnId, String cityId, String userName, String userPhone, String requiredTime, String comment,
                                     boolean wagon, boolean premium, boolean baggage, boolean animal, boolean conditioner, boolean courier,
                                     boolean routeUndefined, boolean terminal, boolean receipt, String entranceFrom, String clientSubCard,
                                     String addCost, String payType, ArrayList<AddAddress> routeAdd, boolean micro, double lat, double lng,
                                     String authData, String startLat, String startLng, String endLat, String endLng,
                                     String streetNameStart, String streetNameEnd, boolean flexibleTariff, boolean babyChair,
                                     boolean meetingSign, boolean willSmoke, boolean nonsmokingDriver, String nameBabyChair,
                                     String nameMeeting, String nameSmoke, String nameNonSmoking, Double startHouseLng, Double startHouseLat,
                                     Double endHouseLng, Double endHouseLat) {
        // Builds the same body that order creation uses, without the keys that only the create
        // call adds.
        JsonObject request = order(reservation, startStreet, startBuilding, endStreet, endBuilding, columnId, cityId, userName, userPhone,
                requiredTime, comment, wagon, premium, baggage, animal, conditioner, courier, routeUndefined, terminal, receipt,
                entranceFrom, clientSubCard, addCost, payType, routeAdd, micro, lat, lng, authData, startLat, startLng, endLat, endLng,
                flexibleTariff, babyChair, meetingSign, willSmoke, nonsmokingDriver, startHouseLng, startHouseLat, endHouseLng, endHouseLat);
        // send is called directly because order already returns a finished JsonObject.
        return parse(send("api/order/cost", request), Order.class);
    }

    // Places the order; its id goes to Constants.ORDER_ID. errorMessage "-21": the same order is already open
    public static OrderInfo getTimeOutSearchCar(boolean reservation, String startStreet, String startBuilding, String endStreet,
                                                String endBuilding, String columnId, String cityId, String friendName, String friendPhone,
                                                String requiredTime, String comment, boolean wagon, boolean premium, boolean baggage,
                                                boolean animal, boolean conditioner, boolean courier, boolean routeUndefined,
                                                boolean terminal, boolean receipt, String entranceFrom, String clientSubCard,
                                                String addCost, String paymentType, String payBonuses, String userId, String authData,
                                                ArrayList<AddAddress> routeAdd, boolean micro, double lat, double lng, String startLat,
                                                String startLng, String endLat, String endLng, String streetNameStart, String streetNameEnd,
                                                String payType, boolean flexibleTariff, boolean babyChair, boolean meetingSign,
                                                boolean willSmoke, boolean nonsmokingDriver, String nameBabyChair, String nameMeeting,
                                                String nameSmoke, String nameNonSmoking, Double startHouseLng, Double startHouseLat,
                                                Double endHouseLng, Double endHouseLat, boolean isEditAddCost, double newAddCost,
                                                double newMultiplier) {
        JsonObject request = order(reservation, startStreet, startBuilding, endStreet, endBuilding, columnId, cityId, friendName,
                friendPhone, requiredTime, comment, wagon, premium, baggage, animal, conditioner, courier, routeUndefined, terminal,
                receipt, entranceFrom, clientSubCard, addCost, payType, routeAdd, micro, lat, lng, authData, startLat, startLng, endLat,
                endLng, flexibleTariff, babyChair, meetingSign, willSmoke, nonsmokingDriver, startHouseLng, startHouseLat, endHouseLng,
                endHouseLat);
        // Keys that only the create call needs are added on top of the shared body; order sets
        // none of them, so nothing is overwritten.
        request.addProperty("id", userId);
        request.addProperty("pay_bonuses", payBonuses);
        request.addProperty("is_edit_add_cost", isEditAddCost);
        request.addProperty("new_add_cost", newAddCost);
        request.addProperty("new_multiplier", newMultiplier);
        OrderInfo orderInfo = parse(send("api/order/create", request), OrderInfo.class);
        // ORDER_ID changes only when the reply has no errorMessage; any error keeps the previous
        // id.
        if (orderInfo != null && orderInfo.getErrorMessage() == null) {
            Constants.ORDER_ID = orderInfo.getOrderId();
        }
        return orderInfo;
    }

    public static OrderStatus getOrderStatus(String orderId, String cityId, String authData) {
        // The order is addressed by the d_order_uid key, as in the cancel and car position calls
        // below.
        return parse(post("api/order/state", "d_order_uid", orderId, "city", cityId, "user_data", authData), OrderStatus.class);
    }

    // "order_client_cancel_result = 1" when cancelled
    public static String setCancelOrder(String orderId, String cityId, String authData) {
        return status(post("api/order/cancel", "d_order_uid", orderId, "city", cityId, "user_data", authData));
    }

    public static CarLocationOnOrder getLocationCarOnOrder(String orderId, String cityId, String authData) {
        return parse(post("api/order/carposition", "d_order_uid", orderId, "city", cityId, "user_data", authData), CarLocationOnOrder.class);
    }

    // Minutes until the nearest free car reaches the point, "" when there is none
    public static String getCarTime(Double lat, Double lng, String lang, String cityId, String authData, String carClass) {
        // Null coordinates go out as JSON null; no reply, or a reply without a "time" key, gives
        // null.
        return field(post("api/order/cartime", "lat", lat, "lng", lng, "lang", lang, "city", cityId, "user_data", authData,
                "car_class", carClass), "time");
    }

    public static List<CurrentOrders> getCurrentOrders(String id, String password) {
        return list(post("api/order/current", "id", id, "password", password), CurrentOrders[].class);
    }

    // Constants.GET_DRIVER_RATING_MESSAGE_TEXT holds the error text, null when the rating came
    public static float getDriverRating(String driverPhone, String id, String password) {
        JsonElement answer = post("api/order/driverrating", "id", id, "password", password, "phone", driverPhone);
        Constants.GET_DRIVER_RATING_MESSAGE_TEXT = message(answer);
        // Follows the same pattern as getUserPoints: with no reply, "" yields 0f without reading
        // anything, and a reply without "message" has its "rating" read.
        return Constants.GET_DRIVER_RATING_MESSAGE_TEXT == null ? answer.getAsJsonObject().get("rating").getAsFloat() : 0f;
    }

    public static List<CommentDriver> getCommentAboutDriver(String id, String password, String driverPhone, String carInfo) {
        return list(post("api/driver/comments", "id", id, "password", password, "phone", driverPhone, "car_info", carInfo), CommentDriver[].class);
    }

    // ------------------------------------------------------------------ archive

    public static List<Archive> getOrderArchive(String id, String password) {
        return list(post("api/archive", "id", id, "password", password), Archive[].class);
    }

    // "4" when saved
    public static String addRating(String id, String password, String archiveId, String rating, String comment, String orderId) {
        return status(post("api/archive/rate", "id", id, "password", password, "archive_id", archiveId, "d_order_uid", orderId,
                "rating", rating, "comment", comment));
    }

    // "3" when deleted
    public static String deleteItemFromArchive(String id, String password, String archiveId) {
        return status(post("api/archive/delete", "id", id, "password", password, "archive_id", archiveId));
    }

    // "1" when added
    public static String addDriverToBlackList(String id, String password, String driverId, String archiveId) {
        // The archive id goes out under the key "order_id".
        return status(post("api/user/driverblacklist/add", "id", id, "password", password, "order_id", archiveId, "driver_id", driverId));
    }

    // "5" when deleted, "-111" when the driver isn't in the list
    public static String deleteDriverFromBlackList(String id, String password, String driverId, String archiveId) {
        return status(post("api/user/driverblacklist/delete", "id", id, "password", password, "order_id", archiveId, "driver_id", driverId));
    }

    public static List<Comments> getComments(String id, String password, String archiveId) {
        return list(post("api/archive/comments", "id", id, "password", password, "archive_id", archiveId), Comments[].class);
    }

    // null when added, else the server's message
    public static String addComment(String id, String password, String archiveId, String comment) {
        // Returns message directly, so "" signals that no reply came, which is distinct from the
        // null for success.
        return message(post("api/archive/comments/add", "id", id, "password", password, "archive_id", archiveId, "comment", comment));
    }

    // "3" when paid
    public static String payTip(String id, String password, String orderId, String tips) {
        return status(post("api/card/tips", "id", id, "password", password, "dispatching_order_uid", orderId, "tips", tips));
    }

    // ------------------------------------------------------------------ cards

    public static List<Cards> getCardsList(String id, String password) {
        return list(post("api/card", "id", id, "password", password), Cards[].class);
    }

    public static String getUrlForAddUserCard(String id, String password) {
        return field(post("api/card/url", "id", id, "password", password), "url");
    }

    // "3" when done
    public static String setCurrentUserCards(String id, String password, String cardId) {
        return status(post("api/card/active", "id", id, "password", password, "card_id", cardId));
    }

    // "3" when done
    public static String deleteUserCards(String id, String password, String cardId) {
        return status(post("api/card/remove", "id", id, "password", password, "card_id", cardId));
    }

    // ------------------------------------------------------------------ messages

    public static ArrayList<ServerMessage> getServerMessage(String id, String password, String advert) {
        List<ServerMessage> messages = list(post("api/notification", "id", id, "password", password, "advert", advert), ServerMessage[].class);
        // The list is copied into an ArrayList to fit the return type; null stays null.
        return messages == null ? null : new ArrayList<>(messages);
    }

    // "3" when marked
    public static String isMessageRead(String id, String password, String messageId) {
        return status(post("api/notification/read", "id", id, "password", password, "message_id", messageId));
    }

    public static String setMessageDelivered(String id, String password, String messageId) {
        return status(post("api/notification/delivered", "id", id, "password", password, "message_id", messageId));
    }

    // ------------------------------------------------------------------ helpers

    // The order fields shared by the cost request and the order itself
    private static JsonObject order(boolean reservation, String startStreet, String startBuilding, String endStreet, String endBuilding,
                                    String columnId, String cityId, String userName, String userPhone, String requiredTime, String comment,
                                    boolean wagon, boolean premium, boolean baggage, boolean animal, boolean conditioner, boolean courier,
                                    boolean routeUndefined, boolean terminal, boolean receipt, String entranceFrom, String clientSubCard,
                                    String addCost, String payType, ArrayList<AddAddress> routeAdd, boolean micro, double lat, double lng,
                                    String authData, String startLat, String startLng, String endLat, String endLng,
                                    boolean flexibleTariff, boolean babyChair, boolean meetingSign, boolean willSmoke,
                                    boolean nonsmokingDriver, Double startHouseLng, Double startHouseLat, Double endHouseLng,
                                    Double endHouseLat) {
        // The route array holds the start first, then each stop in list order, then the end when
        // there is one.
        JsonArray route = new JsonArray();
        // House coordinates take priority over the parsed strings: with startHouseLat null and
        // startLat "50.45", the point gets 50.45. A string that doesn't parse gives null.
        route.add(point(startStreet, startBuilding, startHouseLat != null ? startHouseLat : number(startLat),
                startHouseLng != null ? startHouseLng : number(startLng)));
        if (routeAdd != null) {
            for (AddAddress stop : routeAdd) {
                // Each stop uses its own house coordinates, with no string fallback.
                route.add(point(stop.getAddStreetName(), stop.getAddHouseNumber(), stop.getAddHouseLatitude(), stop.getAddHouseLongitude()));
            }
        }
        // No end point is sent for an undefined route or an empty end street, which leaves only
        // the start and the stops.
        if (!routeUndefined && endStreet != null && !endStreet.equals("")) {
            route.add(point(endStreet, endBuilding, endHouseLat != null ? endHouseLat : number(endLat),
                    endHouseLng != null ? endHouseLng : number(endLng)));
        }
        // The route array goes in last as a nested JSON array; booleans are sent as JSON booleans
        // and strings as strings.
        return object("reservation", reservation, "taxiColumnId", columnId, "city", cityId, "user_full_name", userName,
                "user_phone", userPhone, "required_time", requiredTime, "comment", comment, "wagon", wagon, "premium", premium,
                "baggage", baggage, "animal", animal, "conditioner", conditioner, "courier_delivery", courier,
                "route_undefined", routeUndefined, "terminal", terminal, "receipt", receipt, "route_address_entrance_from", entranceFrom,
                "client_sub_card", clientSubCard, "add_cost", addCost, "payment_type", payType, "minibus", micro, "user_lat", lat,
                "user_lng", lng, "user_data", authData, "flexible_tariff", flexibleTariff, "baby_chair", babyChair,
                "meeting_sign", meetingSign, "will_smoke", willSmoke, "nonsmoking_driver", nonsmokingDriver, "route", route);
    }

    private static JsonObject point(String street, String house, Double lat, Double lng) {
        return object("name", street, "number", house, "lat", lat, "lng", lng);
    }

    private static Double number(String value) {
        try {
            // A null value, or text that is not a number, gives null, so a bad coordinate string
            // never aborts the request.
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        // Arguments alternate key and value, with keys at even indexes and values at odd ones. An
        // odd count throws on pairs[i + 1], and a key that is not a String fails the cast.
        for (int i = 0; i < pairs.length; i += 2) {
            // null becomes an explicit JSON null so the key is still sent. Other values go through
            // Gson, so a Double becomes a number and a JsonArray such as route stays an array.
            object.add((String) pairs[i], pairs[i + 1] == null ? JsonNull.INSTANCE : gson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    // Copies the object with the server's keys turned into the model's field names
    private static JsonObject rename(JsonObject source, String... pairs) {
        JsonObject copy = new JsonObject();
        // The arguments follow the same alternating pattern: an old key, then the new key, and so
        // on.
        List<String> names = Arrays.asList(pairs);
        for (String key : source.keySet()) {
            // Only a match at an even index is an old key. In getCities, "lat" sits at index 4, so
            // it becomes pairs[5], "latitudeCity"; a key found only at an odd index is kept as it
            // is.
            int index = names.indexOf(key);
            copy.add(index >= 0 && index % 2 == 0 ? pairs[index + 1] : key, source.get(key));
        }
        return copy;
    }

    private static JsonElement post(String path, Object... pairs) {
        // Every call except the two order calls goes through here; those already have a
        // JsonObject.
        return send(path, object(pairs));
    }

    private static JsonElement send(String path, JsonObject body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Constants.SERVER_URL + path).openConnection();
            // Waits at most 15 s to connect and 30 s for data; a timeout is an IOException and
            // makes the call return null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Declares the UTF-8 encoding of the bytes written below.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, other 2xx codes included, gives null without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                // A malformed body throws JsonParseException, a RuntimeException, which the catch
                // below turns into null.
                return JsonParser.parseReader(reader);
            } finally {
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            // Failures are only logged; callers see nothing but the null.
            Log.d(TAG, path + ": " + e);
            return null;
        } finally {
            // Runs on every path, including the early null return and exceptions.
            if (connection != null) connection.disconnect();
        }
    }

    private static String field(JsonElement answer, String name) {
        if (answer == null || !answer.isJsonObject()) return null;
        JsonElement value = answer.getAsJsonObject().get(name);
        // A missing key and a JSON null both give null; a number value comes back as its text, so
        // 3 gives "3".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String status(JsonElement answer) {
        return field(answer, "status");
    }

    // The server's error text: null when the answer has none, "" when no answer came
    private static String message(JsonElement answer) {
        // Separates two outcomes: "" means no reply came, while null means a reply without a
        // message, which callers such as addComment treat as success.
        if (answer == null) return "";
        return field(answer, "message");
    }

    private static <T> T parse(JsonElement answer, Class<T> type) {
        // Only JSON objects are deserialized; arrays and primitives give null.
        return answer == null || !answer.isJsonObject() ? null : gson.fromJson(answer, type);
    }

    private static <T> List<T> list(JsonElement answer, Class<T[]> type) {
        // Wrapped in an ArrayList so callers can add and remove items; an empty JSON array gives
        // an empty list, not null.
        return answer == null || !answer.isJsonArray() ? null : new ArrayList<>(Arrays.asList(gson.fromJson(answer, type)));
    }
}
