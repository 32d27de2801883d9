// Stands in for the app's backend: the market (shops, goods, categories, ads, cities, app
// configuration, membership page) of RestaurantApiService, SearchApiService and MemberApiService.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers are built from the shops and goods of data.json and what orders and reviews added
 * (sales counts, ratings).
 */
class MarketArea implements BackendServer.Area {

    private static final int PAGE_SIZE = 10;
    private final State s;

    MarketArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("GET", "/v2/product_types", c -> s.list("market_types"));
        r.on("GET", "/v1/init_configures", c -> {
            JsonObject configure = s.config("app_configure").deepCopy();
            String latest = State.str(configure.getAsJsonObject("latest_version"), "version");
            if (c.query("app_version") == null || !newer(latest, c.query("app_version"))) configure.remove("latest_version");
            return configure;
        });
        r.on("GET", "/v2/cities", c -> s.list("cities"));
        r.on("GET", "/v2/home_page", c -> home());
        r.on("GET", "/v1/search_goods", this::searchGoods);
        r.on("PUT", "/v2/adv_category_hit", c -> {
            String key = c.field("type") + ":" + c.required("typeId");
            s.hits.merge(key, 1, Integer::sum);
            s.log("hit " + key + ": " + s.hits.get(key));
            JsonObject answer = new JsonObject();
            answer.addProperty("hits", s.hits.get(key));
            return answer;
        });
        r.on("GET", "/v2/fandine_adv", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement ad : s.list("advertisements")) {
                if (State.str(ad.getAsJsonObject(), "_id").equals(c.query("advertisement_id"))) list.add(advertisement(ad.getAsJsonObject()));
            }
            return list;
        });
        r.on("GET", "/v1/selected_goods", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement f : s.list("featured")) {
                if (State.str(f.getAsJsonObject(), "_id").equals(c.query("selected_id"))) list.add(featured(f.getAsJsonObject()));
            }
            return list;
        });
        r.on("GET", "/v1/categories/{category_id}/good_shop", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject shop : s.shops.values()) {
                if (shop.has("good_shop_categories") && shop.getAsJsonArray("good_shop_categories").toString().contains("\"" + c.path("category_id") + "\"")) {
                    list.add(goodShop(shop));
                }
            }
            return list;
        });
        r.on("GET", "/v1/restaurants/{id}/common_attributes", c -> restaurant(shop(c.path("id"))));
        r.on("GET", "/v2/restaurants/{restaurant_id}/catalogues_menus", c -> catalogueMenus(shop(c.path("restaurant_id"))));
        r.on("GET", "/v1/restaurants/{id}/menus", c -> {
            String keyword = c.query("key_words") == null ? "" : c.query("key_words").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsOf(State.str(shop(c.path("id")), "_id"))) {
                if (names(g).contains(keyword)) list.add(menu(g));
            }
            return list;
        });
        r.on("GET", "/v1/restaurants/{restaurant_id}/reviews", c -> {
            List<JsonObject> reviews = SocialArea.commentsWhere(s, "restaurant_id", State.str(shop(c.path("restaurant_id")), "_id"), c.query("user_id"));
            int page = c.queryInt("from", 1);
            JsonObject answer = new JsonObject();
            answer.add("content", State.array(State.page(reviews, page, c.queryInt("page_size", PAGE_SIZE))));
            answer.addProperty("last", page * c.queryInt("page_size", PAGE_SIZE) >= reviews.size());
            return answer;
        });
        r.on("GET", "/v2/menus/{id}", c -> {
            JsonObject meal = menu(goods(c.path("id")));
            List<JsonObject> reviews = SocialArea.commentsWhere(s, "menu_item_id", c.path("id"), c.query("user_id"));
            meal.add("comments", State.array(State.page(reviews, 1, 3)));
            return meal;
        });
        r.on("GET", "/v1/menus/{menu_id}/combinations", c -> menu(goods(c.path("menu_id"))));
        r.on("GET", "/v1/restaurants/{restaurant_id}/owner_invitation_code", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("invitation_code", State.str(shop(c.path("restaurant_id")), "owner_invitation_code"));
            return answer;
        });
        r.on("POST", "/v2/reservation_calls", c -> {
            JsonObject call = c.body();
            call.addProperty("logged_time", State.now());
            s.calls.add(call);
            s.log("call to " + State.str(call, "phone_number") + " (" + State.str(call, "restaurant_name") + ")");
            return null;
        });
        r.on("GET", "/v5/nearby_restaurants", this::nearby);
        r.on("GET", "/v1/vip_page", this::vipPage);
        r.on("GET", "/v2/table_scan_codes/{table_scan_code}", c -> table(c.path("table_scan_code")));
    }

    /** Whether version a is after version b, comparing dotted numbers. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The table whose code was scanned (a shop's "tables"); it is seated once an order is picked up at it. */
    private JsonObject table(String code) {
        for (JsonObject shop : s.shops.values()) {
            for (JsonElement e : shop.has("tables") ? shop.getAsJsonArray("tables") : new JsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (!code.equals(State.str(t, "code"))) continue;
                boolean seated = false;
                for (JsonObject o : s.orders.values()) seated |= State.str(t, "table_id").equals(State.str(o, "table_id"));
                JsonObject table = new JsonObject();
                table.addProperty("table_id", State.str(t, "table_id"));
                table.addProperty("table_no", State.str(t, "table_no"));
                table.addProperty("restaurant_id", State.str(shop, "_id"));
                table.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
                table.addProperty("is_table_seated", seated);
                return table;
            }
        }
        throw new ApiError(404, "not_found", "no table has this code");
    }

    JsonObject shop(String id) {
        JsonObject shop = s.shops.get(id);
        if (shop == null) throw new ApiError(404, "not_found", "no such shop");
        return shop;
    }

    JsonObject goods(String id) {
        JsonObject g = s.goods.get(id);
        if (g == null) throw new ApiError(404, "not_found", "no such goods");
        return g;
    }

    private List<JsonObject> goodsOf(String shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : s.goods.values()) if (shopId.equals(State.str(g, "restaurantId"))) list.add(g);
        return list;
    }

    private static String names(JsonObject o) {
        return (String.valueOf(o.get("longNames")) + o.get("shortNames")).toLowerCase();
    }

    /**
     * A goods item in the shapes the app reads it in (menu item, Menu, Meal): the stored item
     * with its shop's id and names, sales and rating.
     */
    static JsonObject menu(State s, JsonObject g) {
        JsonObject m = g.deepCopy();
        JsonObject shop = s.shops.get(State.str(g, "restaurantId"));
        String shopName = State.name(shop.get("longNames"), null);
        m.addProperty("restaurant_id", State.str(shop, "_id"));
        m.addProperty("restaurantName", shopName);
        m.addProperty("restaurant_name", shopName);
        List<JsonObject> reviews = SocialArea.commentsWhere(s, "menu_item_id", State.str(g, "_id"), null);
        m.addProperty("comment_amount", reviews.size());
        m.addProperty("rating", averageRating(reviews));
        m.add("ratings", ratingShares(reviews));
        return m;
    }

    private JsonObject menu(JsonObject g) {
        return menu(s, g);
    }

    private static double averageRating(List<JsonObject> reviews) {
        double sum = 0;
        for (JsonObject r : reviews) sum += State.num(r, "rating");
        return reviews.isEmpty() ? 0 : State.round(sum / reviews.size());
    }

    private static JsonObject ratingShares(List<JsonObject> reviews) {
        String[] keys = {"ONE", "TWO", "THREE", "FOUR", "FIVE"};
        JsonObject shares = new JsonObject();
        for (String k : keys) shares.addProperty(k, 0);
        for (JsonObject r : reviews) {
            String k = keys[Math.max(1, Math.min(5, (int) State.num(r, "rating"))) - 1];
            shares.addProperty(k, shares.get(k).getAsInt() + 1);
        }
        return shares;
    }

    /** The shop as the app's Restaurant, with its review count and rating. */
    JsonObject restaurant(JsonObject shop) {
        JsonObject r = shop.deepCopy();
        List<JsonObject> reviews = SocialArea.commentsWhere(s, "restaurant_id", State.str(shop, "_id"), null);
        r.addProperty("reviews_count", reviews.size());
        r.addProperty("rating", averageRating(reviews));
        r.add("ratings", ratingShares(reviews));
        return r;
    }

    /** The shop's goods by catalogue, in the order of the shop's catalogues; each item names its catalogue in full. */
    private JsonObject catalogueMenus(JsonObject shop) {
        List<String> catalogues = new ArrayList<>();
        JsonObject data = new JsonObject();
        for (JsonElement catalogue : shop.getAsJsonArray("catalogues")) {
            String id = State.str(catalogue.getAsJsonObject(), "catalogueId");
            JsonArray items = new JsonArray();
            for (JsonObject g : goodsOf(State.str(shop, "_id"))) {
                if (!id.equals(State.str(g, "catalogue"))) continue;
                JsonObject item = menu(g);
                item.add("catalogue_full", catalogue);
                items.add(item);
            }
            if (items.size() == 0) continue;
            catalogues.add(id);
            data.add(id, items);
        }
        JsonObject answer = new JsonObject();
        answer.add("catalogues", State.strings(catalogues));
        answer.add("data", data);
        return answer;
    }

    private List<JsonObject> bestSelling() {
        List<JsonObject> list = new ArrayList<>(s.goods.values());
        list.sort(Comparator.comparingDouble((JsonObject g) -> State.num(g, "sale_quantity")).reversed());
        return list;
    }

    private JsonObject home() {
        JsonObject home = new JsonObject();
        JsonObject ads = new JsonObject();
        ads.addProperty("show_order", 1);
        JsonArray adList = new JsonArray();
        for (JsonElement ad : s.list("advertisements")) {
            if (State.bool(ad.getAsJsonObject(), "enabled")) adList.add(advertisement(ad.getAsJsonObject()));
        }
        ads.add("data", adList);
        home.add("advertisement", ads);
        JsonObject category = new JsonObject();
        category.addProperty("show_order", 2);
        category.add("data", s.list("categories"));
        home.add("category", category);
        JsonObject selected = new JsonObject();
        selected.addProperty("show_order", 3);
        selected.add("title", s.config("home_titles").get("selected"));
        JsonArray featured = new JsonArray();
        for (JsonElement f : s.list("featured")) featured.add(featured(f.getAsJsonObject()));
        selected.add("data", featured);
        home.add("selected", selected);
        JsonObject best = new JsonObject();
        best.addProperty("show_order", 4);
        best.add("title", s.config("home_titles").get("best_selling"));
        JsonObject content = new JsonObject();
        JsonArray menus = new JsonArray();
        for (JsonObject g : State.page(bestSelling(), 1, PAGE_SIZE)) menus.add(menu(g));
        content.add("content", menus);
        best.add("data", content);
        home.add("best_selling", best);
        return home;
    }

    /** An ad with the goods and shops it names. */
    private JsonObject advertisement(JsonObject ad) {
        JsonObject a = ad.deepCopy();
        JsonObject data = a.has("data") ? a.getAsJsonObject("data") : new JsonObject();
        JsonArray menus = new JsonArray();
        if (data.has("menu_ids")) for (JsonElement id : data.getAsJsonArray("menu_ids")) menus.add(menu(goods(id.getAsString())));
        JsonArray shops = new JsonArray();
        if (data.has("shop_ids")) for (JsonElement id : data.getAsJsonArray("shop_ids")) shops.add(goodShop(shop(id.getAsString())));
        data.add("menus", menus);
        data.add("shops", shops);
        a.add("data", data);
        return a;
    }

    private JsonObject featured(JsonObject f) {
        JsonObject card = f.deepCopy();
        JsonArray menus = new JsonArray();
        for (JsonElement id : f.getAsJsonArray("menu_ids")) menus.add(menu(goods(id.getAsString())));
        card.add("menus", menus);
        return card;
    }

    /** The shop as the app's v2 Shop card, with its three best-selling goods. */
    private JsonObject goodShop(JsonObject shop) {
        JsonObject card = new JsonObject();
        card.addProperty("restaurant_id", State.str(shop, "_id"));
        card.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
        card.addProperty("rating", restaurant(shop).get("rating").getAsDouble());
        card.add("restaurant_address", shop.get("addresses"));
        card.add("restaurant_photos", shop.get("photos"));
        card.add("delivery_info", shop.get("delivery_info"));
        JsonArray menus = new JsonArray();
        for (JsonObject g : bestSelling()) {
            if (State.str(shop, "_id").equals(State.str(g, "restaurantId")) && menus.size() < 3) menus.add(menu(g));
        }
        card.add("menus", menus);
        return card;
    }

    private Object searchGoods(Call c) {
        String keyword = c.query("keyword") == null ? null : c.query("keyword").toLowerCase();
        String parent = c.query("parent_menu_category");
        String sub = c.query("menu_category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : s.goods.values()) {
            JsonObject shop = s.shops.get(State.str(g, "restaurantId"));
            if (keyword != null && !names(g).contains(keyword) && !names(shop).contains(keyword)) continue;
            if (parent != null && !parent.equals(State.str(g, "parent_category"))) continue;
            if (sub != null && !("|" + sub + "|").contains("|" + State.str(g, "category") + "|")) continue;
            found.add(g);
        }
        String sortBy = c.query("sort_by");
        if ("hot_sale".equals(c.query("searchfor")) || "sale_quantity".equals(sortBy)) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> State.num(g, "sale_quantity")).reversed());
        } else if ("price".equals(sortBy)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> State.num(g, "BasePrice"));
            found.sort("desc".equals(c.query("sort_order")) ? byPrice.reversed() : byPrice);
        } else if ("recommended".equals(c.query("searchfor"))) {
            found.sort(Comparator.comparing((JsonObject g) -> !State.bool(g, "is_recommend")));
        }
        int page = c.queryInt("from", 1);
        JsonArray content = new JsonArray();
        for (JsonObject g : State.page(found, page, PAGE_SIZE)) content.add(menu(g));
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("last", page * PAGE_SIZE >= found.size());
        answer.addProperty("totalElements", found.size());
        return answer;
    }

    private Object nearby(Call c) {
        String type = c.query("restaurant_type");
        String keyword = c.query("keyword") == null ? null : c.query("keyword").toLowerCase();
        String city = c.query("city");
        String lat = c.query("lat");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : s.shops.values()) {
            if (type != null && !type.equals(State.str(shop, "restaurant_type"))) continue;
            if (keyword != null && !names(shop).contains(keyword)) continue;
            if (city != null && shop.has("addresses") && !city.equals(State.str(shop.getAsJsonObject("addresses"), "city"))) continue;
            if (c.query("product_type") != null && !shop.get("product_types").toString().contains(c.query("product_type"))) continue;
            JsonObject r = restaurant(shop);
            if (lat != null) {
                JsonObject at = shop.getAsJsonObject("location");
                r.addProperty("distance", State.round(distanceKm(Double.parseDouble(lat), Double.parseDouble(c.query("lon")),
                        State.num(at, "lat"), State.num(at, "lon"))));
            }
            found.add(r);
        }
        if (lat != null) found.sort(Comparator.comparingDouble(r -> State.num(r, "distance")));
        int page = c.queryInt("from", 1);
        int size = c.queryInt("page_size", PAGE_SIZE);
        JsonObject answer = new JsonObject();
        answer.add("restaurants", State.array(State.page(found, page, size)));
        answer.addProperty("last", page * size >= found.size());
        answer.addProperty("number", page);
        answer.addProperty("size", size);
        return answer;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The membership page: the user's card, the fee and the goods with a member price. */
    private Object vipPage(Call c) {
        JsonObject user = c.user();
        JsonObject vip = s.config("vip");
        JsonObject page = new JsonObject();
        JsonObject card = user.getAsJsonObject("vip_card");
        page.addProperty("card_status", State.str(card, "status"));
        page.addProperty("dueDate", State.str(card, "due_date"));
        page.add("title", vip.get("title"));
        page.addProperty("fee", State.num(vip, "fee"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : s.goods.values()) if (State.bool(g, "useMemberPriceFlg")) goods.add(menu(g));
        JsonObject content = new JsonObject();
        content.add("content", goods);
        page.add("goods", content);
        return page;
    }
}
