/*
 * Answers the taxi app's JSON calls over HTTP from in-memory maps, and lets a test drive orders
 * and read back what the app sent. start() creates the HttpServer and only then registers the
 * routes on it, so url() and stop() need start() to have run first. For each call, on() checks
 * that the path matches exactly and parses the body as JSON. It then runs the matching Call while
 * holding the stub's own monitor, the lock that the synchronized test methods also take, so
 * requests and test actions never interleave their changes to users, orders, nextId or surge.
 * Authorised calls first look up the user by id and check the password. The dispatcher methods
 * change an order and then publish() writes its state to each URL in FIREBASE_USERS_URLS.
 */
package ua.eldeno.client.stub;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the taxi server (test code, not part of the app). It listens on 127.0.0.1 and
 * answers the calls of ua.eldeno.client.client.JsonClient from its memory: users, profiles,
 * favourite addresses, orders, ratings, comments, cards, messages and referrals live as long as
 * the stand-in does. Countries, languages, cities, streets, houses and free cars come from
 * stubs/server/taxi-data.json. A test plays the dispatcher through carFound, carArrived, tripStarted,
 * carNotFound, orderDone and orderCancelled: each writes the order's state under users/USER_ID/ORDER_ID
 * in each Firebase Realtime Database the app listens on (OrderServices, SearchDetailFragment and
 * OrderTrackingService name three different ones).
 */
public class TaxiServerStub {

    /** The databases the app reads order states from. */
    public static final String[] FIREBASE_USERS_URLS = {"https://YOUR_PROJECT_ID.firebaseio.com/users", "https://app-db.example/users",
            "https://taxi-orders.example/users"};
    private static final String OPEN = "-1";

    interface Call {
        JsonElement answer(JsonObject request);
    }

    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, Integer> smsCount = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private double surge = 1;
    private HttpServer server;

    public TaxiServerStub() throws IOException {
        this(new File(System.getProperty("taxi.stub.data", "stubs/server/taxi-data.json")));
    }

    public TaxiServerStub(File dataFile) throws IOException {
        try (Reader reader = dataFile.exists() ? Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)
                : new InputStreamReader(TaxiServerStub.class.getResourceAsStream("/taxi-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Starts on a free port (0) or the given one and returns the base URL for Constants.SERVER_URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes();
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TaxiServerStub stub = new TaxiServerStub();
        System.out.println("Taxi server stand-in at " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    // ------------------------------------------------------------------ what a test can see and do

    /** The password last sent by SMS to the phone, null if none. */
    public synchronized String smsPassword(String phone) {
        return sms.get(phone);
    }

    public synchronized JsonObject order(String orderUid) {
        return orders.get(orderUid);
    }

    /** Sends the user a message, shown in the messages screen; returns its id. */
    public synchronized String sendMessage(String userId, String type, String text) {
        JsonObject user = users.get(userId);
        JsonObject message = object("id", String.valueOf(nextId++), "msg_type", type, "text", text, "dt", now(0));
        user.getAsJsonArray("messages").add(message);
        return message.get("id").getAsString();
    }

    public synchronized JsonObject message(String userId, String id) {
        return find(users.get(userId).getAsJsonArray("messages"), "id", id);
    }

    /** Demand is high: prices are multiplied (1 is the normal tariff). */
    public synchronized void surge(double multiplier) {
        surge = multiplier;
    }

    public synchronized void carFound(String orderUid, String carInfo, String driverPhone) {
        JsonObject order = orders.get(orderUid);
        order.addProperty("order_car_info", carInfo);
        order.addProperty("driver_phone", driverPhone);
        order.addProperty("driver_id", driverPhone.replaceAll("\\D", ""));
        order.addProperty("required_time", now(10));
        order.addProperty("required_time_car", now(10));
        order.addProperty("execution_status", "CarFound");
        JsonObject car = car(order.get("city").getAsString(), number(order, "lat"), number(order, "lng"));
        order.add("car", car == null ? object("lat", number(order, "lat"), "lng", number(order, "lng"))
                : object("lat", number(car, "lat"), "lng", number(car, "lng")));
        order.add("driver", object("carcolor", text(car, "color"), "carmodel", text(car, "model"), "carnumber", text(car, "number"),
                "phone", driverPhone));
        publish(order);
    }

    /** The car stands at the start address. */
    public synchronized void carArrived(String orderUid) {
        JsonObject order = orders.get(orderUid);
        order.add("car", object("lat", number(order, "lat"), "lng", number(order, "lng")));
        order.addProperty("required_time", now(0));
        order.addProperty("arrived_time_car", now(0));
        order.addProperty("execution_status", "Running");
        order.addProperty("driver_execution_status", 5);
        publish(order);
    }

    /** The passenger is in the car, on the way to the last address. */
    public synchronized void tripStarted(String orderUid) {
        JsonObject order = orders.get(orderUid);
        order.addProperty("driver_execution_status", 8);
        publish(order);
    }

    public synchronized void carNotFound(String orderUid) {
        close(orderUid, "2", "Canceled");
    }

    public synchronized void orderDone(String orderUid) {
        JsonObject order = orders.get(orderUid);
        JsonObject user = users.get(order.get("user_id").getAsString());
        if (user != null) user.addProperty("points", user.get("points").getAsFloat() + order.get("order_cost").getAsFloat() / 20);
        close(orderUid, "0", "Executed");
    }

    public synchronized void orderCancelled(String orderUid) {
        close(orderUid, "1", "Canceled");
    }

    private void close(String orderUid, String reason, String executionStatus) {
        JsonObject order = orders.get(orderUid);
        order.addProperty("close_reason", reason);
        order.addProperty("execution_status", executionStatus);
        publish(order);
    }

    // Writes the order's state where the app's Realtime Database listeners read it
    private void publish(JsonObject order) {
        Map<String, Object> state = new HashMap<>();
        state.put("dispatching_order_uid", order.get("uid").getAsString());
        state.put("close_reason", order.get("close_reason").getAsLong());
        state.put("execution_status", order.get("execution_status").getAsString());
        state.put("driver_execution_status", order.get("driver_execution_status").getAsLong());
        state.put("order_car_info", text(order, "order_car_info"));
        state.put("driver_phone", text(order, "driver_phone"));
        state.put("order_cost", String.valueOf(order.get("order_cost").getAsInt()));
        state.put("add_cost", String.valueOf(order.get("add_cost").getAsInt()));
        state.put("currency", order.get("currency").getAsString());
        state.put("required_time", order.get("required_time").getAsString());
        state.put("required_time_car", text(order, "required_time_car"));
        state.put("arrived_time_car", text(order, "arrived_time_car"));
        List<Map<String, Object>> route = new ArrayList<>();
        for (JsonElement point : order.getAsJsonArray("route")) {
            Map<String, Object> stop = new HashMap<>();
            for (String key : new String[]{"name", "number", "lat", "lng"}) {
                JsonElement value = point.getAsJsonObject().get(key);
                if (value != null && !value.isJsonNull()) stop.put(key, key.length() == 3 ? value.getAsDouble() : value.getAsString());
            }
            route.add(stop);
        }
        state.put("route", route);
        if (order.has("driver")) {
            Map<String, Object> driver = new HashMap<>();
            for (Map.Entry<String, JsonElement> field : order.getAsJsonObject("driver").entrySet()) {
                driver.put(field.getKey(), field.getValue().getAsString());
            }
            state.put("driver", driver);
        }
        state.put("order_is_archive", !OPEN.equals(order.get("close_reason").getAsString()));
        if (order.has("car")) {
            Map<String, Object> position = new HashMap<>();
            position.put("status", "gpsOk");
            position.put("lat", order.getAsJsonObject("car").get("lat").getAsDouble());
            position.put("lng", order.getAsJsonObject("car").get("lng").getAsDouble());
            state.put("drivercar_position", position);
        }
        for (String url : FIREBASE_USERS_URLS) {
            FirebaseDatabase.getInstance().getReferenceFromUrl(url)
                    .child(order.get("user_id").getAsString()).child(order.get("uid").getAsString()).setValue(state);
        }
    }

    // ------------------------------------------------------------------ the calls

    private void routes() {
        on("api/user/getpassword", new Call() {
            public JsonElement answer(JsonObject r) {
                String phone = text(r, "phone");
                if (!phone.matches("\\+?\\d{9,13}")) return status("-34");
                Integer count = smsCount.get(phone);
                if (count != null && count >= 5) return status("-33");
                smsCount.put(phone, count == null ? 1 : count + 1);
                String password = String.valueOf(1000 + random.nextInt(9000));
                sms.put(phone, password);
                JsonObject user = userByPhone(phone);
                if (user != null) {
                    user.addProperty("password", password);
                    return status("2");
                }
                JsonObject language = find(data.getAsJsonArray("languages"), "locale", text(r, "locale"));
                user = object("id", String.valueOf(nextId++), "phone", phone, "password", password, "name", "",
                        "lang", language == null ? "1" : text(language, "id"),
                        "city", "", "advert", "1", "points", 0f, "gcm_token", text(r, "gcm_token"), "pay_type", "0", "email", "",
                        "birthday", "", "icon", "", "promo", "P" + (100000 + random.nextInt(900000)));
                for (String list : new String[]{"favorites", "cards", "messages", "blacklist", "referral"}) {
                    user.add(list, new JsonArray());
                }
                JsonObject inviter = promoOwner(text(r, "promo"));
                if (inviter != null) {
                    float bonus = country(text(inviter, "phone")).get("points_def").getAsFloat();
                    inviter.addProperty("points", inviter.get("points").getAsFloat() + bonus);
                    inviter.getAsJsonArray("referral").add(object("phone", phone, "points", bonus));
                }
                users.put(user.get("id").getAsString(), user);
                return status("1");
            }
        });
        on("api/user", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject user = userByPhone(text(r, "phone"));
                if (user == null || !user.get("password").getAsString().equals(text(r, "password"))) return status("AUTH_ERROR");
                if (!text(r, "gcm_token").isEmpty()) user.addProperty("gcm_token", text(r, "gcm_token"));
                JsonObject answer = profile(user);
                answer.addProperty("status", "SUCCESS");
                answer.addProperty("card_count", user.getAsJsonArray("cards").size());
                answer.addProperty("has_avatar", text(user, "icon").isEmpty() ? 0 : 1);
                answer.addProperty("d_order_uid", openOrder(user));
                return answer;
            }
        });
        on("api/user/edit", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                for (String key : new String[]{"name", "lang", "city", "advert", "gcm_token", "pay_type", "email", "birthday"}) {
                    if (r.has(key) && !r.get(key).isJsonNull()) user.addProperty(key, r.get(key).getAsString());
                }
                return status("3");
            }
        });
        on("api/user/points", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return object("id", user.get("id").getAsString(), "name", text(user, "name"), "points", user.get("points").getAsFloat());
            }
        });
        on("api/user/icon", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return object("icon", text(user, "icon").isEmpty() ? "EMPTY" : text(user, "icon"));
            }
        });
        on("api/user/icon/set", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                if (text(r, "icon").isEmpty()) return status("BAD REQUEST");
                user.addProperty("icon", text(r, "icon"));
                return status("DONE");
            }
        });
        on("api/user/referral", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject answer = profile(user);
                answer.add("referral", user.get("referral"));
                return answer;
            }
        });
        on("api/user/firebasetoken", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                // The token is random text rather than a signed Firebase custom token, so real
                // Firebase Authentication would refuse it in a custom-token sign-in.
                return object("token", "user-" + user.get("id").getAsString() + "-" + Long.toHexString(random.nextLong()));
            }
        });
        on("api/user/driverblacklist/add", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonArray blacklist = user.getAsJsonArray("blacklist");
                if (!blacklist.contains(r.get("driver_id"))) blacklist.add(text(r, "driver_id"));
                return status("1");
            }
        });
        on("api/user/driverblacklist/delete", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return status(user.getAsJsonArray("blacklist").remove(r.get("driver_id")) ? "5" : "-111");
            }
        });
        on("api/country/all", new Call() {
            public JsonElement answer(JsonObject r) {
                return data.get("countries");
            }
        });
        on("api/language/all", new Call() {
            public JsonElement answer(JsonObject r) {
                return data.get("languages");
            }
        });
        on("api/city/all", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonArray answer = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("cities")) {
                    JsonObject city = item.getAsJsonObject().deepCopy();
                    city.addProperty("name", cityName(city, text(r, "locale")));
                    for (String payment : new String[]{"cash", "card", "bonuses"}) {
                        city.addProperty("auth_" + payment, payment + ":" + text(city, "id"));
                    }
                    city.remove("names");
                    city.remove("streets");
                    city.remove("objects");
                    answer.add(city);
                }
                return answer;
            }
        });
        on("api/city/nearest", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject nearest = null;
                for (JsonElement item : data.getAsJsonArray("cities")) {
                    JsonObject city = item.getAsJsonObject();
                    if (nearest == null || distance(r, city) < distance(r, nearest)) nearest = city;
                }
                if (distance(r, nearest) > 50) return object("error", "No city near the point", "IdError", "-1");
                return object("cityId", text(nearest, "id"), "cityName", cityName(nearest, text(nearest, "locale")),
                        "cityLatitude", number(nearest, "lat"), "cityLongitude", number(nearest, "lng"), "cityLocale", text(nearest, "locale"),
                        "cityCurrency", text(nearest, "currency"), "disp_phone", text(nearest, "disp_phone"),
                        "costBabyChair", nearest.get("so_baby_chair").getAsInt(), "costMeeting", nearest.get("so_meeting").getAsInt(),
                        "costSmoke", nearest.get("so_smoke").getAsInt(), "costNonsmoking", nearest.get("so_nonsmoking").getAsInt(),
                        "phonePrefix", text(nearest, "phone_prefix"), "symbolBeforePrice", text(nearest, "symbol_before_price"),
                        "urlDriverWork", text(nearest, "url_driver_work"));
            }
        });
        on("api/geo/search", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject city = city(text(r, "city"));
                String query = text(r, "input").toLowerCase(Locale.ROOT).trim();
                JsonArray answer = new JsonArray();
                if (city == null || query.isEmpty()) return answer;
                for (JsonElement item : city.getAsJsonArray("streets")) {
                    JsonObject street = item.getAsJsonObject();
                    if (text(street, "name").toLowerCase(Locale.ROOT).contains(query)) {
                        answer.add(object("type", 1, "google_type", "1", "name", text(street, "name"), "lat", number(street, "lat"),
                                "lng", number(street, "lng"), "place_id", text(street, "id"), "locale", text(city, "locale"),
                                "houses", houses(street)));
                    }
                }
                for (JsonElement item : city.getAsJsonArray("objects")) {
                    JsonObject place = item.getAsJsonObject();
                    if (text(place, "name").toLowerCase(Locale.ROOT).contains(query)) {
                        answer.add(object("type", 2, "name", text(place, "name"), "lat", number(place, "lat"), "lng", number(place, "lng"),
                                "locale", text(city, "locale")));
                    }
                }
                return answer;
            }
        });
        on("api/geo/houses", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject city = city(text(r, "city"));
                if (city != null) {
                    for (JsonElement item : city.getAsJsonArray("streets")) {
                        if (text(item.getAsJsonObject(), "id").equals(text(r, "street_id"))) return houses(item.getAsJsonObject());
                    }
                }
                return new JsonArray();
            }
        });
        on("api/geo/location", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject city = city(text(r, "city"));
                if (city == null) return object("error", "Unknown city");
                double radius = r.get("radius").getAsDouble() / 1000;
                List<JsonObject> streets = new ArrayList<>();
                for (JsonElement item : city.getAsJsonArray("streets")) {
                    JsonArray near = nearestFirst(r, item.getAsJsonObject().getAsJsonArray("houses"), radius);
                    if (near.size() > 0) {
                        streets.add(object("streetName", text(item.getAsJsonObject(), "name"), "streetHouse", near,
                                "streetLat", number(item.getAsJsonObject(), "lat"), "streetLng", number(item.getAsJsonObject(), "lng")));
                    }
                }
                // the street with the nearest house first
                streets.sort(Comparator.comparingDouble(street -> distance(r, street.getAsJsonArray("streetHouse").get(0).getAsJsonObject())));
                JsonArray answer = new JsonArray();
                streets.forEach(answer::add);
                return object("streets", answer, "objects", nearestFirst(r, city.getAsJsonArray("objects"), radius));
            }
        });
        on("api/favorites", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonArray answer = new JsonArray();
                for (JsonElement item : user.getAsJsonArray("favorites")) {
                    if (text(item.getAsJsonObject(), "favCityId").equals(text(r, "city_id"))) answer.add(item);
                }
                return answer;
            }
        });
        on("api/favorites/add", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                for (JsonElement item : user.getAsJsonArray("favorites")) {
                    JsonObject saved = item.getAsJsonObject();
                    if (text(saved, "favAddressStreet").equals(text(r, "street")) && text(saved, "favAddressHouse").equals(text(r, "house"))
                            && text(saved, "favCityId").equals(text(r, "city_id"))) return status("-111");
                }
                JsonObject favorite = object("favAddressId", String.valueOf(nextId++));
                user.getAsJsonArray("favorites").add(favorite(favorite, r));
                return status("1");
            }
        });
        on("api/favorites/edit", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject favorite = find(user.getAsJsonArray("favorites"), "favAddressId", text(r, "favorite_id"));
                if (favorite == null) return status("-1");
                favorite(favorite, r);
                return status("3");
            }
        });
        on("api/favorites/delete", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject favorite = find(user.getAsJsonArray("favorites"), "favAddressId", text(r, "favorite_id"));
                return status(favorite != null && user.getAsJsonArray("favorites").remove(favorite) ? "3" : "-1");
            }
        });
        on("api/order/cost", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject city = city(text(r, "city"));
                locate(city, r);
                if (city == null || !routeKnown(r)) return object("errorMessage", "Invalid route.");
                double cost = cost(city, r);
                double surged = Math.round(cost * surge);
                return object("orderCost", cost, "currency", text(city, "currency"), "costOrderNew", surged, "costMultiplierNew", surge,
                        "costMinNew", Math.floor(surged * 0.9), "costMaxNew", Math.ceil(surged * 1.5), "addCostNew", surged - cost);
            }
        });
        on("api/order/create", new Call() {
            public JsonElement answer(JsonObject r) {
                // an anonymous user's order (no id) is placed for the city with user id ""
                JsonObject user = text(r, "id").isEmpty() ? object("id", "") : users.get(text(r, "id"));
                JsonObject city = city(text(r, "city"));
                if (user == null || city == null) return object("errorMessage", "-1", "errorMessageText", "Unknown user or city");
                locate(city, r);
                if (!routeKnown(r)) return object("errorMessage", "-2", "errorMessageText", "Invalid route.");
                JsonArray route = r.getAsJsonArray("route");
                JsonObject start = route.get(0).getAsJsonObject();
                JsonObject end = route.get(route.size() - 1).getAsJsonObject();
                for (JsonObject order : orders.values()) {
                    if (order.get("user_id").getAsString().equals(text(user, "id")) && OPEN.equals(text(order, "close_reason"))
                            && order.get("route").equals(route)) {
                        return object("errorMessage", "-21", "errorMessageText", "The same order is already placed");
                    }
                }
                double addCost = numberOr(r, "add_cost", 0);
                String uid = Long.toHexString(System.currentTimeMillis()) + (nextId++);
                JsonObject order = object("uid", uid, "archive_id", String.valueOf(nextId++), "user_id", text(user, "id"),
                        "city", text(city, "id"), "route", route, "lat", number(start, "lat"), "lng", number(start, "lng"),
                        "order_cost", (int) (cost(city, r) + extras(city, r)), "add_cost", (int) addCost, "currency", text(city, "currency"),
                        "close_reason", OPEN, "execution_status", "SearchesForCar", "driver_execution_status", 0, "create_date", now(0),
                        "required_time", text(r, "required_time").isEmpty() ? now(0) : text(r, "required_time"),
                        "reservation", r.get("reservation").getAsBoolean() ? 1 : 0, "pay_card", text(r, "payment_type").equals("1") ? 1 : 0,
                        "pay_bonus", text(r, "payment_type").equals("2") ? 1 : 0, "entrance", text(r, "route_address_entrance_from"),
                        "comments", new JsonArray(), "rating", 0);
                orders.put(uid, order);
                publish(order);
                return object("orderId", uid, "addressNameIn", text(start, "name"), "addressNumberIn", text(start, "number"),
                        "latitudeIn", number(start, "lat"), "longitudeIn", number(start, "lng"), "addressNameOut", text(end, "name"),
                        "addressNumberOut", text(end, "number"), "latitudeOut", number(end, "lat"), "longitudeOut", number(end, "lng"),
                        "orderCost", String.valueOf(order.get("order_cost").getAsInt()), "currency", text(city, "currency"),
                        "findCarTimeout", 300, "findCarDelay", 10);
            }
        });
        on("api/order/state", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject order = orders.get(text(r, "d_order_uid"));
                if (order == null) return object("close_reason", 9, "order_car_info", "null");
                return object("close_reason", order.get("close_reason").getAsInt(),
                        "order_car_info", order.has("order_car_info") ? text(order, "order_car_info") : "null");
            }
        });
        on("api/order/cancel", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject order = orders.get(text(r, "d_order_uid"));
                if (order == null || !OPEN.equals(text(order, "close_reason"))) return status("order_client_cancel_result = 0");
                close(text(order, "uid"), "1", "Canceled");
                return status("order_client_cancel_result = 1");
            }
        });
        on("api/order/carposition", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonObject order = orders.get(text(r, "d_order_uid"));
                if (order == null || !order.has("car")) return object("statusCar", "noCar");
                JsonObject car = order.getAsJsonObject("car");
                return object("statusCar", "gpsOk", "latitudeCar", number(car, "lat"), "longitudeCar", number(car, "lng"));
            }
        });
        on("api/order/cartime", new Call() {
            public JsonElement answer(JsonObject r) {
                if (!r.has("lat") || r.get("lat").isJsonNull()) return object("time", "");
                JsonObject car = car(text(r, "city"), number(r, "lat"), number(r, "lng"));
                // a car in town drives about 30 km/h
                return object("time", car == null ? "" : String.valueOf(1 + (int) (distance(r, car) * 2)));
            }
        });
        on("api/order/current", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return orders(user, true);
            }
        });
        on("api/order/driverrating", new Call() {
            public JsonElement answer(JsonObject r) {
                float rating = driverRating(text(r, "phone"));
                return rating == 0 ? object("message", "The driver has no rating yet") : object("rating", rating);
            }
        });
        on("api/driver/comments", new Call() {
            public JsonElement answer(JsonObject r) {
                JsonArray answer = new JsonArray();
                for (JsonObject order : orders.values()) {
                    if (text(order, "driver_phone").equals(text(r, "phone")) && order.get("rating").getAsInt() > 0) {
                        answer.add(object("rating", order.get("rating").getAsFloat(), "date", text(order, "create_date"),
                                "comment", text(order, "rating_comment")));
                    }
                }
                return answer;
            }
        });
        on("api/archive", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return orders(user, false);
            }
        });
        on("api/archive/lastaddress", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonArray answer = new JsonArray();
                for (JsonObject order : orders.values()) {
                    if (!text(order, "user_id").equals(text(user, "id"))) continue;
                    for (JsonElement point : order.getAsJsonArray("route")) {
                        JsonObject address = object("name", text(point.getAsJsonObject(), "name"),
                                "house", text(point.getAsJsonObject(), "number"), "type", "1");
                        if (!answer.contains(address)) answer.add(address);
                    }
                }
                return answer;
            }
        });
        on("api/archive/rate", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject order = archived(user, r);
                if (order == null) return status("-1");
                order.addProperty("rating", Math.round(Float.parseFloat(text(r, "rating"))));
                order.addProperty("rating_comment", text(r, "comment"));
                if (!text(r, "comment").isEmpty()) order.getAsJsonArray("comments").add(object("date", now(0), "text", text(r, "comment"), "type", 1));
                return status("4");
            }
        });
        on("api/archive/delete", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject order = archived(user, r);
                if (order == null) return status("-1");
                order.addProperty("deleted", true);
                return status("3");
            }
        });
        on("api/archive/comments", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject order = archived(user, r);
                return order == null ? new JsonArray() : order.get("comments");
            }
        });
        on("api/archive/comments/add", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject order = archived(user, r);
                if (order == null) return object("message", "No such order");
                if (text(r, "comment").trim().isEmpty()) return object("message", "The comment is empty");
                order.getAsJsonArray("comments").add(object("date", now(0), "text", text(r, "comment"), "type", 1));
                return new JsonObject();
            }
        });
        on("api/card", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return user.get("cards");
            }
        });
        on("api/card/url", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                return object("url", url() + "card/add?id=" + text(user, "id"));
            }
        });
        on("api/card/active", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject chosen = find(user.getAsJsonArray("cards"), "id", text(r, "card_id"));
                if (chosen == null) return status("-1");
                for (JsonElement card : user.getAsJsonArray("cards")) {
                    card.getAsJsonObject().addProperty("current", card == chosen ? 1 : 0);
                }
                return status("3");
            }
        });
        on("api/card/remove", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject card = find(user.getAsJsonArray("cards"), "id", text(r, "card_id"));
                return status(card != null && user.getAsJsonArray("cards").remove(card) ? "3" : "-1");
            }
        });
        on("api/card/tips", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject order = orders.get(text(r, "dispatching_order_uid"));
                if (order == null || find(user.getAsJsonArray("cards"), "current", "1") == null) return status("-1");
                order.addProperty("tips", text(r, "tips"));
                return status("3");
            }
        });
        on("api/notification", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonArray answer = new JsonArray();
                for (JsonElement message : user.getAsJsonArray("messages")) {
                    if (!text(message.getAsJsonObject(), "msg_type").equals("advert") || text(r, "advert").equals("1")) answer.add(message);
                }
                return answer;
            }
        });
        on("api/notification/read", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject message = find(user.getAsJsonArray("messages"), "id", text(r, "message_id"));
                if (message == null) return status("-1");
                message.addProperty("read", true);
                return status("3");
            }
        });
        on("api/notification/delivered", new Authorised() {
            JsonElement answer(JsonObject user, JsonObject r) {
                JsonObject message = find(user.getAsJsonArray("messages"), "id", text(r, "message_id"));
                if (message == null) return status("-1");
                message.addProperty("delivered", true);
                return status("3");
            }
        });
        // the card page that getUrlForAddUserCard hands to the web view: opening it adds a card
        server.createContext("/card/add", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String id = query == null ? "" : URLDecoder.decode(query.replaceFirst("^id=", ""), "UTF-8");
                String page;
                synchronized (TaxiServerStub.this) {
                    JsonObject user = users.get(id);
                    if (user == null) {
                        page = "Unknown user";
                    } else {
                        JsonArray cards = user.getAsJsonArray("cards");
                        String pan = "4" + (100 + random.nextInt(900)) + " **** **** " + (1000 + random.nextInt(9000));
                        cards.add(object("id", nextId++, "card_pan", pan, "card_type", "VISA", "bank_name", "Test bank",
                                "is_active", 1, "current", cards.size() == 0 ? 1 : 0));
                        page = "Card " + pan + " added";
                    }
                }
                reply(exchange, 200, "<html><body>" + page + "</body></html>", "text/html; charset=utf-8");
            }
        });
    }

    // A call that needs the user's id and password
    abstract class Authorised implements Call {
        abstract JsonElement answer(JsonObject user, JsonObject request);

        public JsonElement answer(JsonObject request) {
            JsonObject user = users.get(text(request, "id"));
            if (user == null || !text(user, "password").equals(text(request, "password"))) {
                return object("status", "-1", "message", "BAD AUTH", "icon", "BAD AUTH");
            }
            return answer(user, request);
        }
    }

    private void on(final String path, final Call call) {
        server.createContext("/" + path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                if (!exchange.getRequestURI().getPath().equals("/" + path)) {
                    reply(exchange, 404, "{}", "application/json");
                    return;
                }
                JsonElement answer;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement request = JsonParser.parseReader(reader);
                    synchronized (TaxiServerStub.this) {
                        answer = call.answer(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
                    }
                } catch (RuntimeException e) {
                    reply(exchange, 400, object("status", "BAD REQUEST", "message", String.valueOf(e)).toString(), "application/json");
                    return;
                }
                reply(exchange, 200, answer.toString(), "application/json; charset=utf-8");
            }
        });
    }

    private static void reply(HttpExchange exchange, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ shared helpers

    private JsonObject userByPhone(String phone) {
        return find(users.values(), "phone", phone);
    }

    private JsonObject promoOwner(String promo) {
        return promo.isEmpty() ? null : find(users.values(), "promo", promo);
    }

    private JsonObject city(String id) {
        return find(data.getAsJsonArray("cities"), "id", id);
    }

    // The country of a phone number, by its code (a user has no city until the app saves one)
    private JsonObject country(String phone) {
        for (JsonElement item : data.getAsJsonArray("countries")) {
            if (phone.startsWith(text(item.getAsJsonObject(), "phone_code"))) return item.getAsJsonObject();
        }
        return null;
    }

    private static String cityName(JsonObject city, String locale) {
        JsonObject names = city.getAsJsonObject("names");
        String name = text(names, locale);
        return name.isEmpty() ? text(names, names.has("uk") ? "uk" : "en") : name;
    }

    private static JsonObject profile(JsonObject user) {
        return object("id", text(user, "id"), "name", text(user, "name"), "phone", text(user, "phone"), "lang", text(user, "lang"),
                "city", text(user, "city"), "advert", text(user, "advert"), "points", user.get("points").getAsFloat(),
                "gcm_token", text(user, "gcm_token"), "pay_type", text(user, "pay_type"), "promo", text(user, "promo"),
                "email", text(user, "email"), "birthday", text(user, "birthday"));
    }

    private String openOrder(JsonObject user) {
        for (JsonObject order : orders.values()) {
            if (text(order, "user_id").equals(text(user, "id")) && OPEN.equals(text(order, "close_reason"))) return text(order, "uid");
        }
        return "";
    }

    // The user's open orders (current) or closed, not deleted ones (archive), in the app's field names
    private JsonArray orders(JsonObject user, boolean open) {
        JsonArray answer = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (!text(order, "user_id").equals(text(user, "id")) || OPEN.equals(text(order, "close_reason")) != open
                    || order.has("deleted")) continue;
            JsonArray route = order.getAsJsonArray("route");
            JsonObject from = route.get(0).getAsJsonObject();
            JsonObject to = route.get(route.size() - 1).getAsJsonObject();
            // the whole route, start and end included: the app shows the points between them as stops
            JsonArray stops = new JsonArray();
            for (int i = 0; i < route.size(); i++) {
                JsonObject stop = route.get(i).getAsJsonObject();
                stops.add(open ? object("currentOrderRouteNumber", text(stop, "number"), "currentOrderRouteName", text(stop, "name"))
                        : object("archiveRouteNumber", text(stop, "number"), "archiveRouteName", text(stop, "name")));
            }
            String cityName = cityName(city(text(order, "city")), "uk");
            String cost = String.valueOf(order.get("order_cost").getAsInt() + order.get("add_cost").getAsInt());
            if (open) {
                answer.add(object("currentOrdersId", order.get("archive_id").getAsInt(), "orderId", text(order, "uid"),
                        "cityId", order.get("city").getAsInt(), "cityName", cityName, "createDate", text(order, "create_date"),
                        "reservation", order.get("reservation").getAsInt(), "requiredTime", text(order, "required_time"),
                        "orderCost", Double.valueOf(cost), "orderCarInfo", text(order, "order_car_info"),
                        "driverPhone", text(order, "driver_phone"), "requiredTimeCar", text(order, "required_time_car"),
                        "fromAddress", text(from, "name"), "fromHouseo", text(from, "number"), "fromEntrance", text(order, "entrance"),
                        "toAddress", text(to, "name"), "toHouse", text(to, "number"), "routeList", stops,
                        "payBonus", order.get("pay_bonus").getAsInt(), "payCard", order.get("pay_card").getAsInt()));
            } else {
                String driverId = text(order, "driver_id");
                answer.add(object("archiveId", text(order, "archive_id"), "archiveCItyId", text(order, "city"),
                        "archiveCityName", cityName, "archiveDateCreate", text(order, "create_date"), "archiveOrderCost", cost,
                        "archiveCarInfo", text(order, "order_car_info"), "archiveDriverPhone", text(order, "driver_phone"),
                        "archiveAddressFrom", text(from, "name"), "archiveHouseFrom", text(from, "number"),
                        "archiveEntranceFrom", text(order, "entrance"), "archiveAddressTo", text(to, "name"),
                        "archiveHouseTo", text(to, "number"), "supportOrderId", text(order, "uid"),
                        "ratingTrip", order.get("rating").getAsInt(), "archiveRouteList", stops,
                        "driverRating", Math.round(driverRating(text(order, "driver_phone"))),
                        "payBonuses", order.get("pay_bonus").getAsInt(), "payCard", order.get("pay_card").getAsInt(), "driverId", driverId,
                        "driverInBlacklist", user.getAsJsonArray("blacklist").contains(new JsonPrimitive(driverId)) ? 1 : 0,
                        "fromLat", number(from, "lat"), "fromLng", number(from, "lng"), "toLat", number(to, "lat"), "toLng", number(to, "lng")));
            }
        }
        return answer;
    }

    // The mean of the ratings the driver's orders were given, 0 when none was
    private float driverRating(String driverPhone) {
        float sum = 0;
        int count = 0;
        for (JsonObject order : orders.values()) {
            if (text(order, "driver_phone").equals(driverPhone) && order.get("rating").getAsInt() > 0) {
                sum += order.get("rating").getAsInt();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    // The user's closed order named by archive_id or d_order_uid
    private JsonObject archived(JsonObject user, JsonObject r) {
        for (JsonObject order : orders.values()) {
            if (text(order, "user_id").equals(text(user, "id")) && !OPEN.equals(text(order, "close_reason"))
                    && (text(order, "archive_id").equals(text(r, "archive_id")) || text(order, "uid").equals(text(r, "d_order_uid")))) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject favorite(JsonObject favorite, JsonObject r) {
        String[] keys = {"name", "favAddressName", "street", "favAddressStreet", "house", "favAddressHouse", "apart", "favAddressApartment",
                "note", "favAddressNote", "type", "favAddressType", "city_id", "favCityId", "lat", "favLatitude", "lng", "favLongitude"};
        for (int i = 0; i < keys.length; i += 2) {
            favorite.add(keys[i + 1], r.get(keys[i]));
        }
        return favorite;
    }

    private static JsonArray houses(JsonObject street) {
        JsonArray answer = new JsonArray();
        for (JsonElement item : street.getAsJsonArray("houses")) {
            JsonObject house = item.getAsJsonObject().deepCopy();
            house.addProperty("street", text(street, "name"));
            house.addProperty("place_id", text(street, "id"));
            answer.add(house);
        }
        return answer;
    }

    private static boolean routeKnown(JsonObject r) {
        if (!r.has("route") || r.getAsJsonArray("route").size() == 0) return false;
        for (JsonElement point : r.getAsJsonArray("route")) {
            if (numberOr(point.getAsJsonObject(), "lat", 0) == 0 || numberOr(point.getAsJsonObject(), "lng", 0) == 0) return false;
        }
        return true;
    }

    // A route point sent without coordinates (an address typed or travelled before) is found by its street and house
    private static void locate(JsonObject city, JsonObject r) {
        if (city == null || !r.has("route")) return;
        for (JsonElement item : r.getAsJsonArray("route")) {
            JsonObject point = item.getAsJsonObject();
            if (numberOr(point, "lat", 0) != 0 && numberOr(point, "lng", 0) != 0) continue;
            JsonObject street = find(city.getAsJsonArray("streets"), "name", text(point, "name"));
            JsonObject house = street == null ? null : find(street.getAsJsonArray("houses"), "name", text(point, "number"));
            JsonObject place = house != null ? house : street;
            if (place == null) continue;
            point.addProperty("lat", number(place, "lat"));
            point.addProperty("lng", number(place, "lng"));
        }
    }

    // Start cost plus the kilometres along the route (the app adds the extra services to the quote itself)
    private static double cost(JsonObject city, JsonObject r) {
        JsonArray route = r.getAsJsonArray("route");
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            km += distance(route.get(i - 1).getAsJsonObject(), route.get(i).getAsJsonObject());
        }
        double cost = number(city, "start_cost") + km * number(city, "km_cost");
        return Math.round(r.get("premium").getAsBoolean() ? cost * 1.5 : cost);
    }

    private static double extras(JsonObject city, JsonObject r) {
        double cost = 0;
        String[][] extras = {{"baby_chair", "so_baby_chair"}, {"meeting_sign", "so_meeting"}, {"will_smoke", "so_smoke"},
                {"nonsmoking_driver", "so_nonsmoking"}};
        for (String[] extra : extras) {
            if (r.get(extra[0]).getAsBoolean()) cost += number(city, extra[1]);
        }
        return cost;
    }

    private JsonObject car(String cityId, double lat, double lng) {
        JsonObject point = object("lat", lat, "lng", lng);
        JsonObject nearest = null;
        for (JsonElement item : data.getAsJsonArray("cars")) {
            JsonObject car = item.getAsJsonObject();
            if (text(car, "city").equals(cityId) && (nearest == null || distance(point, car) < distance(point, nearest))) nearest = car;
        }
        return nearest;
    }

    // The items within radius kilometres of the point, nearest first
    private static JsonArray nearestFirst(JsonObject point, JsonArray items, double radius) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement item : items) {
            if (distance(point, item.getAsJsonObject()) <= radius) near.add(item.getAsJsonObject());
        }
        near.sort(Comparator.comparingDouble(item -> distance(point, item)));
        JsonArray answer = new JsonArray();
        near.forEach(answer::add);
        return answer;
    }

    // Kilometres between two objects with lat and lng
    private static double distance(JsonObject a, JsonObject b) {
        double dLat = Math.toRadians(number(b, "lat") - number(a, "lat"));
        double dLng = Math.toRadians(number(b, "lng") - number(a, "lng"));
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(number(a, "lat"))) * Math.cos(Math.toRadians(number(b, "lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), key).equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject status(String status) {
        return object("status", status);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String key) {
        return object.get(key).getAsDouble();
    }

    private static double numberOr(JsonObject object, String key, double otherwise) {
        try {
            return Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now(int plusMinutes) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + plusMinutes * 60000L));
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) object.add((String) pairs[i], (JsonElement) value);
            else if (value instanceof Number) object.addProperty((String) pairs[i], (Number) value);
            else if (value instanceof Boolean) object.addProperty((String) pairs[i], (Boolean) value);
            else object.addProperty((String) pairs[i], value == null ? null : String.valueOf(value));
        }
        return object;
    }
}
