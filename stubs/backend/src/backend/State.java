// Stands in for the app's backend: its state, in memory, loaded at start from data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Everything the stand-in knows: the starting data (cities, market types, shops, goods,
 * categories, ads, featured cards, app configuration, gift cards, express records, promo codes)
 * and what requests add (users, tokens, orders, addresses, events, comments, messages ...).
 * Objects are kept in the JSON shapes the app reads.
 */
public class State {

    final JsonObject data;
    final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private long idCounter;

    // users and sign-in
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwordHashes = new HashMap<>();
    final Map<String, String[]> accessTokens = new HashMap<>();   // token -> {user id, expiry ms}
    final Map<String, String[]> refreshTokens = new HashMap<>();
    final Map<String, String[]> captchas = new HashMap<>();       // id -> {code, type}
    final Map<String, String> smsCodes = new HashMap<>();         // mobile -> code

    // starting data, by id
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> giftCards = new HashMap<>();

    // what requests add
    final Map<String, JsonObject> unifyOrders = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();        // shop orders, in a unify order
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> events = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> messages = new ArrayList<>();                // each with "user_id"
    final List<JsonObject> goldDollarLog = new ArrayList<>();           // each with "user_id"
    final List<JsonObject> blueDollarLog = new ArrayList<>();           // each with "user_id"
    final List<JsonObject> invitedRestaurants = new ArrayList<>();      // each with "user_id"
    final Map<String, List<String>> blackLists = new HashMap<>();
    final Map<String, Integer> hits = new HashMap<>();
    final List<JsonObject> calls = new ArrayList<>();

    State(File dataFile, BackendServer server) throws Exception {
        this.server = server;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", server.baseUrl())).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("shops")) shops.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("goods")) goods.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("gift_cards")) giftCards.put(str(e.getAsJsonObject(), "card_number"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject user = AuthArea.newUser(this, seed.has("mobile") ? str(seed, "mobile") : "", str(seed, "dispName"), str(seed, "email"), str(seed, "password"));
            if (seed.has("authType")) {
                // signed up through WeChat: no mobile yet, its username is the WeChat token's
                user.addProperty("authType", str(seed, "authType"));
                user.addProperty("username", str(seed, "username"));
            }
            user.addProperty("is_invitation_code_entered", true);
            if (seed.has("gold_dollar")) addGoldDollars(user, seed.get("gold_dollar").getAsDouble(), "Welcome credit", "注册赠送");
        }
        for (JsonElement e : data.getAsJsonArray("reviews")) SocialArea.seedReview(this, e.getAsJsonObject());
    }

    JsonObject config(String name) {
        return data.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    // ---- users and tokens

    JsonObject userOfToken(String token) {
        String[] t = token == null ? null : accessTokens.get(token);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) return null;
        return users.get(t[0]);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(str(u, "mobile"))) return u;
        return null;
    }

    JsonObject userById(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new ApiError(404, "not_found", "no such user");
        return u;
    }

    /** A new access and refresh token pair for the user, in the app's TokenResponse shape. */
    JsonObject issueTokens(JsonObject user) {
        long ttl = data.get("token_ttl_seconds").getAsLong();
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, new String[]{str(user, "id"), String.valueOf(System.currentTimeMillis() + ttl * 1000)});
        refreshTokens.put(refresh, new String[]{str(user, "id"), String.valueOf(System.currentTimeMillis() + ttl * 12000)});
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", ttl);
        return token;
    }

    String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("fandine:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- wallet (gold dollars) and cash-back (blue dollars)

    void addGoldDollars(JsonObject user, double amount, String en, String cn) {
        user.addProperty("gold_dollar", round(num(user, "gold_dollar") + amount));
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", str(user, "id"));
        entry.addProperty("changed_time", now());
        entry.addProperty("change_of_gold_dollar_amount", round(amount));
        entry.addProperty("source_desc_en", en);
        entry.addProperty("source_desc_cn", cn);
        goldDollarLog.add(entry);
    }

    void addBlueDollars(JsonObject user, JsonObject shop, double amount) {
        user.addProperty("blue_dollar", round(num(user, "blue_dollar") + amount));
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", str(user, "id"));
        entry.addProperty("restaurant_id", str(shop, "_id"));
        entry.addProperty("change_of_blue_dollar_amount", round(amount));
        entry.addProperty("changed_time", now());
        blueDollarLog.add(entry);
    }

    /** A system message to the user; message_url may be null. */
    void message(String userId, String en, String cn, String messageUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", newId());
        m.addProperty("user_id", userId);
        m.addProperty("create_time", now());
        m.add("message", names(en, cn));
        m.addProperty("message_url", messageUrl);
        messages.add(m);
    }

    // ---- helpers

    /** Writes a line to the server's log (standard output). */
    void log(String line) {
        System.out.println("[backend] " + line);
    }

    synchronized String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++idCounter);
    }

    String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** size random characters out of alphabet. */
    String randomCode(String alphabet, int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** The time as the app reads server times: yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in GMT. */
    static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A list of the app's Name objects: [{name, locale}] in en_US and zh_CN. */
    static JsonArray names(String en, String cn) {
        JsonArray a = new JsonArray();
        for (String[] n : new String[][]{{en, "en_US"}, {cn, "zh_CN"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", n[0]);
            o.addProperty("locale", n[1]);
            a.add(o);
        }
        return a;
    }

    /** The name in the locale (zh_CN when not given), from a list of Name objects. */
    static String name(JsonElement names, String locale) {
        String first = "";
        if (names == null || !names.isJsonArray()) return first;
        for (JsonElement e : names.getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            if (first.isEmpty()) first = str(n, "name");
            if ((locale == null ? "zh_CN" : locale).equals(str(n, "locale"))) return str(n, "name");
        }
        return first;
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** One page (1-based) of the list. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
