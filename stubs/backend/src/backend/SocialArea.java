// Stands in for the app's backend: reviews, likes, photos, blocked users, system messages,
// promotions and restaurant invitations (CommentsApiService, NewsfeedApiService, SearchApiService and parts of
// OrderApiService and RestaurantApiService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * A review is written for a goods item of a received order (data.json "comments" holds those
 * written before); a like tells the review's author in a message that links to the goods. Likes,
 * blocks, invitations and messages are stored per user and listed back; promotions (data.json)
 * are listed once started, newest first. Uploaded photos are kept and served under
 * /v1/uploads/{id}; an upload sent with the signed form of /v1/upload_sign must match it and be
 * unexpired.
 */
class SocialArea implements BackendServer.Area {

    private final State s;
    private final String uploadSecret;

    SocialArea(State state) {
        this.s = state;
        this.uploadSecret = state.randomToken();
        // reviews already written (data.json "comments"): by a user named by mobile or username
        for (JsonElement e : s.list("comments")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject goods = s.goods.get(State.str(seed, "goods"));
            JsonObject comment = newComment(s, seedUser(State.str(seed, "by")), s.shops.get(State.str(goods, "restaurantId")), State.str(goods, "_id"),
                    State.name(goods.get("longNames"), null), State.num(goods, "BasePrice"), State.str(goods.getAsJsonArray("photos").get(0).getAsJsonObject(), "path"),
                    seed.get("rating").getAsInt(), State.str(seed, "text"), seed.getAsJsonArray("photos"));
            comment.addProperty("create_time", State.time(System.currentTimeMillis() - seed.get("days_ago").getAsLong() * 86_400_000L));
        }
        // promotions (data.json, oldest first) start days_ago days before now; a negative one is still to come
        for (JsonElement e : s.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("start_time", State.time(System.currentTimeMillis() - p.remove("days_ago").getAsLong() * 86_400_000L));
        }
    }

    private JsonObject seedUser(String name) {
        for (JsonObject u : s.users.values()) if (name.equals(State.str(u, "mobile")) || name.equals(State.str(u, "username"))) return u;
        throw new IllegalStateException("no user " + name);
    }

    @Override
    public void register(BackendServer r) {
        r.on("GET", "/v1/comments", c -> {
            JsonObject user = c.user();
            String userId = c.query("user_id") == null ? State.str(user, "id") : c.query("user_id");
            boolean liked = "true".equals(c.query("liked"));
            String keyword = c.query("keyword") == null ? null : c.query("keyword").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : newestFirst(s)) {
                boolean mine = liked ? likedBy(comment).contains("\"" + userId + "\"") : userId.equals(State.str(comment, "user_id"));
                if (!mine) continue;
                if (c.query("restaurant_id") != null && !c.query("restaurant_id").equals(State.str(comment, "restaurant_id"))) continue;
                if (c.query("menu_item_id") != null && !c.query("menu_item_id").equals(State.str(comment, "menu_item_id"))) continue;
                if (keyword != null && !(State.str(comment, "comment_content") + " " + State.str(comment.getAsJsonObject("menu_item"), "menu_item_name") + " "
                        + State.str(comment.getAsJsonObject("restaurant"), "restaurant_name")).toLowerCase().contains(keyword)) continue;
                found.add(commentView(s, comment, State.str(user, "id")));
            }
            return State.array(State.page(found, c.queryInt("from", 1), c.queryInt("page_size", 10)));
        });
        r.on("GET", "/v1/users/{user_id}/comments", c -> {
            List<JsonObject> found = commentsWhere(s, "user_id", c.path("user_id"), c.query("viewer_id"));
            return State.array(State.page(found, c.queryInt("from", 1), c.queryInt("page_size", 10)));
        });
        r.on("GET", "/v1/menus/{menu_id}/comments", c -> {
            List<JsonObject> found = commentsWhere(s, "menu_item_id", c.path("menu_id"), c.query("user_id"));
            return State.array(State.page(found, c.queryInt("from", 1), c.queryInt("page_size", 10)));
        });
        r.on("PUT", "/v1/comments/{comment_id}/thumb_up", c -> {
            JsonObject user = c.user();
            JsonObject comment = s.comments.get(c.path("comment_id"));
            if (comment == null) throw new ApiError(404, "not_found", "no such review");
            JsonArray likes = comment.getAsJsonArray("liked_by");
            JsonArray after = new JsonArray();
            boolean wasUp = false;
            for (JsonElement id : likes) {
                if (id.getAsString().equals(State.str(user, "id"))) wasUp = true;
                else after.add(id);
            }
            if (!wasUp) after.add(State.str(user, "id"));
            comment.add("liked_by", after);
            if (!wasUp && !State.str(user, "id").equals(State.str(comment, "user_id"))) {
                String item = State.str(comment.getAsJsonObject("menu_item"), "menu_item_name");
                s.message(State.str(comment, "user_id"), State.str(user, "dispName") + " liked your review of " + item,
                        State.str(user, "dispName") + "赞了你对" + item + "的评价",
                        "https://h5" + s.server.baseUrl() + "/goods?menu_id=" + State.str(comment, "menu_item_id"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("thumb_up_amount", String.valueOf(after.size()));
            answer.addProperty("is_up", String.valueOf(!wasUp));
            return answer;
        });
        r.on("POST", "/v1/menus/{menu_id}/comments", this::createComment);
        r.on("POST", "/v1/menus/{menu_id}/photos", c -> {
            c.user();
            JsonArray images = new JsonArray();
            for (byte[] file : c.files()) {
                JsonObject image = new JsonObject();
                String url = store(file);
                image.addProperty("small", url);
                image.addProperty("large", url);
                images.add(image);
            }
            if (images.size() == 0) throw new ApiError(400, "invalid_request", "no photo sent");
            return images;
        });
        r.on("POST", "/v1/photos", c -> {
            c.user();
            String policy = null, signature = null;
            byte[] file = null;
            for (Object[] part : c.parts()) {
                if ("policy".equals(part[0])) policy = new String((byte[]) part[2], StandardCharsets.UTF_8);
                if ("signature".equals(part[0])) signature = new String((byte[]) part[2], StandardCharsets.UTF_8);
                if (part[1] != null && file == null) file = (byte[]) part[2];
            }
            if (policy != null) checkSigned(policy, signature);
            if (file == null) throw new ApiError(400, "invalid_request", "no photo sent");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", store(file));
            return answer;
        });
        r.on("GET", "/v1/upload_sign", c -> {
            JsonObject user = c.user();
            long expire = System.currentTimeMillis() / 1000 + 600;
            String policy = Base64.getEncoder().encodeToString(("{\"expire\":" + expire + ",\"dir\":\"" + State.str(user, "id") + "/\"}").getBytes(StandardCharsets.UTF_8));
            JsonObject sign = new JsonObject();
            sign.addProperty("host", "https://api" + s.server.baseUrl() + "/v1/photos");
            sign.addProperty("dir", State.str(user, "id") + "/");
            sign.addProperty("policy", policy);
            sign.addProperty("signature", s.hash(uploadSecret + policy));
            sign.addProperty("expire", String.valueOf(expire));
            return sign;
        });
        r.on("GET", "/v1/uploads/{id}", c -> {
            byte[] file = s.uploads.get(c.path("id"));
            if (file == null) throw new ApiError(404, "not_found", "no such file");
            return file;
        });
        r.on("GET", "/v1/users/{user_id}/black_list", c -> {
            JsonArray list = new JsonArray();
            for (String id : s.blackLists.getOrDefault(State.str(c.user("user_id"), "id"), new ArrayList<>())) {
                list.add(simpleUser(s.users.get(id)));
            }
            return list;
        });
        r.on("POST", "/v1/users/{user_id}/black_list/{other_user_id}", c -> {
            JsonObject me = c.user("user_id");
            s.userById(c.path("other_user_id"));
            if (c.path("other_user_id").equals(State.str(me, "id"))) throw new ApiError(400, "invalid_request", "you cannot block yourself");
            List<String> list = s.blackLists.computeIfAbsent(State.str(me, "id"), k -> new ArrayList<>());
            if (!list.contains(c.path("other_user_id"))) list.add(c.path("other_user_id"));
            return null;
        });
        r.on("DELETE", "/v1/users/{user_id}/black_list/{other_user_id}", c -> {
            s.blackLists.getOrDefault(State.str(c.user("user_id"), "id"), new ArrayList<>()).remove(c.path("other_user_id"));
            return null;
        });
        r.on("GET", "/v1/messages", c -> {
            String me = State.str(c.user(), "id");
            if (c.query("user_id") != null && !me.equals(c.query("user_id"))) throw new ApiError(403, "forbidden", "not your messages");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : s.messages) if (me.equals(State.str(m, "user_id"))) mine.add(0, m);
            return State.array(State.page(mine, c.queryInt("from", 1), c.queryInt("page_size", 20)));
        });
        r.on("GET", "/v1/promotions", c -> {
            List<JsonObject> started = new ArrayList<>();
            for (JsonElement e : s.list("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (State.str(p, "start_time").compareTo(State.now()) <= 0) started.add(0, p);
            }
            return State.array(State.page(started, c.queryInt("from", 1), c.queryInt("page_size", 20)));
        });
        r.on("GET", "/v1/users/{user_id}/has_new_messages", c -> {
            String me = State.str(c.user("user_id"), "id");
            String since = c.query("date_from") == null ? "" : c.query("date_from");
            boolean any = false;
            for (JsonObject m : s.messages) any |= me.equals(State.str(m, "user_id")) && State.str(m, "create_time").compareTo(since) > 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("has_new_messages", any);
            return answer;
        });
        r.on("POST", "/v1/users/{user_id}/invite_restaurant", c -> {
            JsonObject user = c.user("user_id");
            String name = c.required("restaurant_name");
            c.required("owner_phone_number");
            JsonObject invitation = c.body();
            invitation.addProperty("user_id", State.str(user, "id"));
            invitation.addProperty("restaurant_id", s.newId());
            invitation.addProperty("invitee_status", 0);
            invitation.addProperty("invite_time", State.now());
            invitation.addProperty("restaurant_photo", "");
            s.invitedRestaurants.add(invitation);
            user.addProperty("invited_restaurant_count", user.get("invited_restaurant_count").getAsInt() + 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("sms_message", State.str(user, "dispName") + " invites " + name + " to join the market: "
                    + State.str(user, "short_invite_url"));
            return answer;
        });
        r.on("GET", "/v1/users/{user_id}/invited_restaurants", c -> {
            String me = State.str(c.user("user_id"), "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject i : s.invitedRestaurants) if (me.equals(State.str(i, "user_id"))) mine.add(0, i);
            int page = c.queryInt("from", 1);
            int size = c.queryInt("page_size", 10);
            JsonObject answer = new JsonObject();
            answer.add("content", State.array(State.page(mine, page, size)));
            answer.addProperty("last", page * size >= mine.size());
            answer.addProperty("totalElements", mine.size());
            return answer;
        });
        // a restaurant of that name within distance (meters) of lat/lon, or one with that phone
        r.on("GET", "/v1/fandineSearch/searchRestaurant", c -> {
            String name = c.query("name") == null ? "" : c.query("name").toLowerCase();
            String phone = c.query("phone");
            if (c.query("lat") == null || c.query("lon") == null || c.query("distance") == null) {
                throw new ApiError(400, "invalid_request", "lat, lon and distance are required");
            }
            double lat = Double.parseDouble(c.query("lat")), lon = Double.parseDouble(c.query("lon"));
            double within = Double.parseDouble(c.query("distance")) / 1000;
            JsonArray found = new JsonArray();
            for (JsonObject shop : s.shops.values()) {
                JsonObject at = shop.getAsJsonObject("location");
                if (!name.isEmpty() && String.valueOf(shop.get("longNames")).toLowerCase().contains(name)
                        && MarketArea.distanceKm(lat, lon, State.num(at, "lat"), State.num(at, "lon")) <= within
                        || phone != null && phone.equals(State.str(shop, "officialPhone"))) {
                    found.add(searchResult(State.str(shop, "_id"), State.name(shop.get("longNames"), null)));
                }
            }
            for (JsonObject i : s.invitedRestaurants) {
                if (name.equalsIgnoreCase(State.str(i, "restaurant_name")) && MarketArea.distanceKm(lat, lon, State.num(i, "lat"), State.num(i, "lon")) <= within
                        || phone != null && phone.equals(State.str(i, "owner_phone_number"))) {
                    found.add(searchResult(State.str(i, "restaurant_id"), State.str(i, "restaurant_name")));
                }
            }
            return found;
        });
    }

    private static JsonObject searchResult(String id, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("_id", id);
        r.addProperty("restaurant_id", id);
        r.addProperty("restaurant_name", name);
        return r;
    }

    /** A signed upload form (from /v1/upload_sign) must carry its signature and be unexpired. */
    private void checkSigned(String policy, String signature) {
        if (!s.hash(uploadSecret + policy).equals(signature)) throw new ApiError(403, "invalid_signature", "the upload form is not signed");
        String decoded = new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8);
        long expire = Long.parseLong(decoded.replaceAll(".*\"expire\":(\\d+).*", "$1"));
        if (expire < System.currentTimeMillis() / 1000) throw new ApiError(403, "expired", "the upload form has expired");
    }

    private String store(byte[] file) {
        String id = s.newId();
        s.uploads.put(id, file);
        return "https://api" + s.server.baseUrl() + "/v1/uploads/" + id;
    }

    private Object createComment(Call c) {
        JsonObject user = c.user();
        String menuId = c.path("menu_id");
        JsonObject order = s.orders.get(c.required("order_id"));
        JsonObject unify = order == null ? null : s.unifyOrders.get(State.str(order, "unify_id"));
        if (unify == null || !State.str(user, "id").equals(State.str(unify, "user_id"))) throw new ApiError(404, "not_found", "no such order");
        if (!"DELIVERED".equals(State.str(order, "delivery_status"))) throw new ApiError(400, "invalid_status", "review goods after they are received");
        JsonObject line = null;
        for (JsonElement e : order.getAsJsonArray("order_items")) if (menuId.equals(State.str(e.getAsJsonObject(), "item_id"))) line = e.getAsJsonObject();
        if (line == null) throw new ApiError(400, "invalid_request", "these goods are not in the order");
        if (line.has("comment_id")) throw new ApiError(400, "already_reviewed", "these goods have been reviewed");
        int rating = (int) Double.parseDouble(c.required("rating"));
        if (rating < 1 || rating > 5) throw new ApiError(400, "invalid_request", "the rating is 1 to 5");
        JsonObject comment = newComment(s, user, s.shops.get(State.str(order, "restaurant_id")), menuId, State.str(line, "item_name"),
                State.num(line.getAsJsonObject("price"), "amount"), State.str(line, "photo"), rating, c.field("comment_content"),
                c.body().has("comment_attachments") ? c.body().getAsJsonArray("comment_attachments") : new JsonArray());
        comment.addProperty("order_id", State.str(order, "order_id"));
        String id = State.str(comment, "_id");
        line.addProperty("comment_id", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    /** A review of the goods menuId of shop by user, kept in the state. */
    static JsonObject newComment(State s, JsonObject user, JsonObject shop, String menuId, String itemName, double price, String photo,
                                 int rating, String content, JsonArray attachments) {
        JsonObject comment = new JsonObject();
        String id = s.newId();
        comment.addProperty("_id", id);
        comment.addProperty("user_id", State.str(user, "id"));
        comment.addProperty("menu_item_id", menuId);
        comment.addProperty("restaurant_id", State.str(shop, "_id"));
        comment.addProperty("rating", rating);
        comment.addProperty("comment_content", content);
        comment.add("comment_attachments", attachments);
        comment.addProperty("create_time", State.now());
        comment.add("liked_by", new JsonArray());
        JsonObject item = new JsonObject();
        item.addProperty("menu_item_id", menuId);
        item.addProperty("menu_item_name", itemName);
        item.addProperty("menu_item_price", price);
        item.addProperty("menu_item_photo", photo);
        comment.add("menu_item", item);
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("restaurant_id", State.str(shop, "_id"));
        restaurant.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
        restaurant.addProperty("liked", State.bool(shop, "liked"));
        restaurant.add("addresses", shop.get("addresses"));
        comment.add("restaurant", restaurant);
        JsonObject signs = new JsonObject();
        signs.addProperty("high_quality", rating == 5 && attachments.size() > 0);
        comment.add("signs", signs);
        s.comments.put(id, comment);
        return comment;
    }

    /** A review of data.json: {mobile (its author), menu_item_id, rating, comment_content, days_ago}. */
    static void seedReview(State s, JsonObject seed) {
        JsonObject g = s.goods.get(State.str(seed, "menu_item_id"));
        JsonObject comment = newComment(s, s.userByMobile(State.str(seed, "mobile")), s.shops.get(State.str(g, "restaurantId")),
                State.str(g, "_id"), State.name(g.get("longNames"), null), State.num(g, "BasePrice"),
                State.str(g.getAsJsonArray("photos").get(0).getAsJsonObject(), "path"), (int) State.num(seed, "rating"),
                State.str(seed, "comment_content"), new JsonArray());
        comment.addProperty("create_time", State.time(System.currentTimeMillis() - seed.get("days_ago").getAsLong() * 86_400_000L));
    }

    private static List<JsonObject> newestFirst(State s) {
        List<JsonObject> list = new ArrayList<>(s.comments.values());
        list.sort(Comparator.comparing((JsonObject c) -> State.str(c, "create_time")).reversed());
        return list;
    }

    private static String likedBy(JsonObject comment) {
        return comment.getAsJsonArray("liked_by").toString();
    }

    /** Reviews whose field is value, newest first, as the viewer sees them (blocked authors left out). */
    static List<JsonObject> commentsWhere(State s, String field, String value, String viewerId) {
        List<String> blocked = viewerId == null ? new ArrayList<>() : s.blackLists.getOrDefault(viewerId, new ArrayList<>());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : newestFirst(s)) {
            if (value.equals(State.str(comment, field)) && !blocked.contains(State.str(comment, "user_id"))) {
                found.add(commentView(s, comment, viewerId));
            }
        }
        return found;
    }

    /** A review as the app's Comment: its author, likes and whether the viewer likes it. */
    static JsonObject commentView(State s, JsonObject comment, String viewerId) {
        JsonObject view = comment.deepCopy();
        JsonArray likes = view.getAsJsonArray("liked_by");
        view.remove("liked_by");
        view.addProperty("thumb_up_amount", likes.size());
        view.addProperty("is_up", viewerId != null && likes.toString().contains("\"" + viewerId + "\""));
        view.add("user", simpleUser(s.users.get(State.str(comment, "user_id"))));
        return view;
    }

    static JsonObject simpleUser(JsonObject user) {
        JsonObject simple = new JsonObject();
        simple.addProperty("user_id", State.str(user, "id"));
        simple.addProperty("user_name", State.str(user, "dispName"));
        simple.addProperty("avatar_path", State.str(user, "avatarPath"));
        return simple;
    }
}
