// Stands in for the app's backend: market (unify) orders and their shop orders (OrderApiService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The submitted cart becomes a unify order with one shop order per shop; the totals come from the
 * goods' prices, the delivery rules of each shop, promo codes and the tip. A paid shop order is
 * prepared, or shipped at once by shops that ship on payment (with the next express record of
 * data.json); it can be confirmed as received, or a cancel applied for, which shops that approve
 * cancels approve at once (refunding the wallet).
 */
class OrderArea implements BackendServer.Area {

    private final State s;

    OrderArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("POST", "/v1/users/{user_id}/unify_order", this::create);
        r.on("GET", "/v1/unify_orders/{order_id}/unify_bill", c -> {
            JsonObject u = unify(c, c.path("order_id"));
            if ("true".equals(c.query("is_refresh_out_trade_no")) && "CREATED".equals(State.str(u, "status"))) {
                u.addProperty("out_trade_no", s.randomCode("0123456789", 20));
            }
            return marketOrder(u);
        });
        r.on("PUT", "/v1/unify_orders/{order_id}/delivery_address", c -> {
            JsonObject u = unpaid(c, c.path("order_id"));
            String id = c.required("delivery_address_id");
            JsonObject address = s.addresses.get(id);
            if (address == null || !State.str(c.user(), "id").equals(State.str(address, "user_id"))) {
                throw new ApiError(404, "not_found", "no such address");
            }
            u.addProperty("delivery_address_id", id);
            return marketOrder(u);
        });
        r.on("PUT", "/v1/unify_orders/{order_id}/note_invoice", c -> {
            unpaid(c, c.path("order_id"));
            for (JsonElement e : c.body().getAsJsonArray("orders")) {
                JsonObject dto = e.getAsJsonObject();
                JsonObject o = shopOrder(c, State.str(dto, "item_id"));
                if (dto.has("note")) o.add("note", dto.get("note"));
                o.add("invoice", State.bool(dto, "isNeedInvoice") ? dto.get("invoice") : null);
            }
            return null;
        });
        r.on("PUT", "/v1/unify_orders/{order_id}/promotion_code_discount", c -> {
            JsonObject u = unpaid(c, c.path("order_id"));
            String code = c.required("code");
            JsonObject promo = null;
            for (JsonElement p : s.list("promo_codes")) if (code.equalsIgnoreCase(State.str(p.getAsJsonObject(), "code"))) promo = p.getAsJsonObject();
            if (promo == null) throw new ApiError(400, "invalid_promotion_code", "this promotion code is not valid");
            if (c.user().has("used_codes") && c.user().getAsJsonArray("used_codes").toString().contains("\"" + State.str(promo, "code") + "\"")) {
                throw new ApiError(400, "promotion_code_used", "this promotion code has been used");
            }
            JsonObject target = null;
            for (JsonElement id : u.getAsJsonArray("order_ids")) {
                JsonObject o = s.orders.get(id.getAsString());
                boolean named = id.getAsString().equals(c.field("order_id")) || c.field("order_id") == null || c.field("order_id").equals(c.path("order_id"));
                boolean shopFits = State.str(promo, "restaurant_id") == null || State.str(promo, "restaurant_id").equals(State.str(o, "restaurant_id"));
                if (named && shopFits && target == null) target = o;
            }
            if (target == null) throw new ApiError(400, "invalid_promotion_code", "this promotion code does not apply to this order");
            if (subtotal(target) < State.num(promo, "min_amount")) {
                throw new ApiError(400, "promotion_code_min_amount", "the order is below the amount this code needs");
            }
            JsonObject discount = new JsonObject();
            discount.addProperty("code", State.str(promo, "code"));
            discount.addProperty("code_description", State.str(promo, "code_description"));
            target.add("promotion_code_discount", discount);
            return marketOrder(u);
        });
        r.on("DELETE", "/v1/unify_orders/{order_id}/item_orders/{item_order_id}/promotion_code_discount", c -> {
            JsonObject u = unpaid(c, c.path("order_id"));
            shopOrder(c, c.path("item_order_id")).add("promotion_code_discount", null);
            return marketOrder(u);
        });
        r.on("PUT", "/v2/orders/{order_id}/tips", c -> {
            JsonObject u = unpaid(c, unifyIdOf(c.path("order_id")));
            double tip = Double.parseDouble(c.required("tip"));
            if (tip < 0) throw new ApiError(400, "invalid_tip", "the tip cannot be negative");
            u.addProperty("tip", State.round(tip));
            return orderView(c, c.path("order_id"));
        });
        r.on("PUT", "/v1/order/{order_id}/order_tip", c -> {
            double rate = Double.parseDouble(c.required("tip_rate"));
            JsonObject o = s.orders.get(c.path("order_id"));
            if (o != null && !"CREATED".equals(State.str(shopOrder(c, c.path("order_id")), "status"))) {
                // A placed order's bill: its tip is a share of its goods, up to the app's 25 %.
                if (rate < 0 || rate > 0.25) throw new ApiError(400, "invalid_tip", "the tip rate is 0 to 25 %");
                o.addProperty("tip", State.round(subtotal(o) * rate));
                return null;
            }
            JsonObject u = unpaid(c, unifyIdOf(c.path("order_id")));
            double base = 0;
            for (JsonElement id : u.getAsJsonArray("order_ids")) base += subtotal(s.orders.get(id.getAsString()));
            u.addProperty("tip", State.round(base * rate));
            return null;
        });
        r.on("GET", "/v2/orders/{order_id}/simple_bill", c -> orderView(c, c.path("order_id")));
        r.on("DELETE", "/v1/unify_orders/{order_id}", c -> delete(c, c.path("order_id")));
        r.on("DELETE", "/v2/users/{user_id}/orders/{order_id}", c -> {
            c.user("user_id");
            return delete(c, unifyIdOf(c.path("order_id")));
        });
        r.on("GET", "/v1/users/{user_id}/past_order_list", c -> {
            String me = State.str(c.user("user_id"), "id");
            List<JsonObject> placed = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                JsonObject u = s.unifyOrders.get(State.str(o, "unify_id"));
                if (u == null ? me.equals(State.str(o, "user_id")) : me.equals(State.str(u, "user_id")) && !"CREATED".equals(State.str(u, "status"))) placed.add(o);
            }
            placed.sort(Comparator.comparing((JsonObject o) -> State.str(o, "create_time")).thenComparing(o -> o.get("order_no").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject o : State.page(placed, c.queryInt("from", 1), c.queryInt("page_size", 10))) list.add(pastOrder(o));
            return list;
        });
        r.on("PUT", "/v1/users/{userId}/orders/{orderId}/actions/{action}", c -> {
            c.user("userId");
            JsonObject o = shopOrder(c, c.path("orderId"));
            if ("picked_up".equals(c.path("action"))) return pickUp(o, c.required("table_id"));
            if (!"delivered".equals(c.path("action"))) throw new ApiError(400, "invalid_action", c.path("action"));
            if (!"DELIVERING".equals(State.str(o, "delivery_status"))) throw new ApiError(400, "invalid_status", "the order has not been shipped");
            o.addProperty("delivery_status", "DELIVERED");
            o.addProperty("consumer_delivery_status", "DELIVERED");
            o.addProperty("status", "DELIVERED");
            return null;
        });
        r.on("PUT", "/v2/orders/{order_id}/apply_cancel", this::applyCancel);
        r.on("PUT", "/v2/orders/{order_id}/recall_apply", c -> {
            JsonObject o = shopOrder(c, c.path("order_id"));
            if (!"CREATED".equals(State.str(o, "apply_cancel_status"))) throw new ApiError(400, "invalid_status", "no cancel application is pending");
            verify(o, "RECALL", null);
            return null;
        });
        r.on("GET", "/v2/orders/{order_id}/apply_record", c -> {
            JsonObject o = shopOrder(c, c.path("order_id"));
            JsonObject answer = new JsonObject();
            answer.add("details", o.has("cancel_records") ? o.get("cancel_records") : new JsonArray());
            return answer;
        });
        r.on("GET", "/v2/orders/{order_id}/refund_record", c -> {
            JsonObject o = shopOrder(c, c.path("order_id"));
            return o.has("refunds") ? o.get("refunds") : new JsonArray();
        });
        r.on("GET", "/v1/users/{user_id}/orders/{order_id}/reorder", c -> {
            c.user("user_id");
            return reorder(shopOrder(c, c.path("order_id")));
        });
        r.on("POST", "/v2/users/{user_id}/simple_orders", this::createTakeout);
        r.on("PUT", "/v1/takeout_orders/{order_id}/picked_up/{picked_up_code}", c -> {
            JsonObject o = shopOrder(c, c.path("order_id"));
            if (!State.bool(o, "is_takeout")) throw new ApiError(400, "invalid_order", "this is not a take-out order");
            if (State.bool(o, "picked_up")) throw new ApiError(400, "picked_up", "this order has been picked up");
            if (!c.path("picked_up_code").equals(State.str(place(State.str(o, "restaurant_id")), "pickup_code"))) {
                throw new ApiError(400, "invalid_code", "this is not the code of the order's restaurant");
            }
            o.addProperty("picked_up", true);
            o.addProperty("redeemed_time", State.now());
            return null;
        });
        r.on("GET", "/v1/orders/{order_id}/express_info", c -> expressInfo(shopOrder(c, c.path("order_id")), c.query("express_no")));
        r.on("PUT", "/v1/check/overseas", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body().getAsJsonArray("restaurantIds")) {
                JsonObject shop = s.shops.get(id.getAsString());
                if (shop == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id.getAsString());
                o.addProperty("overseaShop", State.bool(shop, "oversea_shop"));
                o.addProperty("oversea_shop", State.bool(shop, "oversea_shop"));
                list.add(o);
            }
            return list;
        });
    }

    // ---- creating and reading

    private Object create(Call c) {
        JsonObject user = c.user("user_id");
        JsonArray shopOrders = c.body().getAsJsonArray("orders");
        if (shopOrders == null || shopOrders.size() == 0) throw new ApiError(400, "empty_order", "the order has no goods");
        JsonObject u = new JsonObject();
        String id = s.newId();
        u.addProperty("order_id", id);
        u.addProperty("user_id", State.str(user, "id"));
        u.addProperty("status", "CREATED");
        u.addProperty("create_time", State.now());
        u.addProperty("come_from", c.field("come_from"));
        u.addProperty("tip", 0);
        u.addProperty("out_trade_no", s.randomCode("0123456789", 20));
        for (JsonObject a : s.addresses.values()) {
            if (State.str(user, "id").equals(State.str(a, "user_id")) && State.bool(a, "is_default_address")) u.addProperty("delivery_address_id", State.str(a, "_id"));
        }
        JsonArray ids = new JsonArray();
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : shopOrders) {
            JsonObject dto = e.getAsJsonObject();
            JsonObject shop = s.shops.get(State.str(dto, "restaurant_id"));
            if (shop == null) throw new ApiError(404, "not_found", "no such shop");
            JsonArray items = new JsonArray();
            for (JsonElement m : dto.getAsJsonArray("menus")) {
                JsonObject line = m.getAsJsonObject();
                String goodsId = State.str(line, "menu_id") != null ? State.str(line, "menu_id") : State.str(line, "id");
                JsonObject g = s.goods.get(goodsId);
                int quantity = (int) State.num(line, "quantity");
                if (g == null || !State.str(shop, "_id").equals(State.str(g, "restaurantId"))) throw new ApiError(400, "invalid_goods", "goods not sold by this shop");
                if (quantity < 1) throw new ApiError(400, "invalid_quantity", "quantity must be at least 1");
                items.add(orderItem(user, g, quantity));
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_id", s.newId());
            o.addProperty("unify_id", id);
            o.addProperty("restaurant_id", State.str(shop, "_id"));
            o.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
            JsonObject logo = new JsonObject();
            logo.addProperty("path", shop.getAsJsonArray("photos").size() > 0 ? State.str(shop.getAsJsonArray("photos").get(0).getAsJsonObject(), "path") : "");
            o.add("restaurant_logo", logo);
            o.addProperty("restaurant_officalPhone", State.str(shop, "officialPhone"));
            o.addProperty("order_type", "DELIVERY");
            o.addProperty("status", "CREATED");
            o.addProperty("create_time", State.now());
            o.addProperty("oversea_shop", State.bool(shop, "oversea_shop"));
            o.addProperty("liked", State.bool(shop, "liked"));
            o.addProperty("is_online_payment_supported", true);
            o.addProperty("batch_no", 1);
            o.addProperty("order_no", s.orders.size() + made.size() + 100001L);
            o.add("order_items", items);
            made.add(o);
            ids.add(State.str(o, "order_id"));
        }
        u.add("order_ids", ids);
        s.unifyOrders.put(id, u);
        for (JsonObject o : made) s.orders.put(State.str(o, "order_id"), o);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    /**
     * A take-out order of a restaurant (OrderService.createTakeoutOrder): listed once placed,
     * paid at the counter and marked picked up when the buyer scans the restaurant's code.
     */
    private Object createTakeout(Call c) {
        JsonObject user = c.user("user_id");
        if (!"TRUE".equalsIgnoreCase(c.query("is_takeout"))) throw new ApiError(400, "invalid_request", "only take-out orders are served");
        JsonObject restaurant = place(c.required("restaurant_id"));
        JsonArray items = new JsonArray();
        JsonArray lines = c.body().getAsJsonArray("order_items");
        for (JsonElement e : lines == null ? new JsonArray() : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject m = dish(State.str(line, "item_id"));
            int quantity = (int) State.num(line, "quantity");
            if (m == null || !restaurant.getAsJsonArray("menus").contains(m)) throw new ApiError(400, "invalid_goods", "not on this restaurant's menu");
            if (quantity < 1) throw new ApiError(400, "invalid_quantity", "quantity must be at least 1");
            JsonObject item = new JsonObject();
            item.addProperty("item_id", State.str(m, "_id"));
            item.addProperty("item_name", State.name(m.get("longNames"), "zh_CN"));
            item.addProperty("quantity", quantity);
            item.add("price", price(State.num(m, "price")));
            item.add("actual_price", price(State.num(m, "price") * quantity));
            item.addProperty("photo", "");
            item.add("photos", new JsonArray());
            items.add(item);
        }
        if (items.size() == 0) throw new ApiError(400, "empty_order", "the order has no dishes");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", s.newId());
        o.addProperty("user_id", State.str(user, "id"));
        o.addProperty("restaurant_id", State.str(restaurant, "_id"));
        o.addProperty("restaurant_name", State.name(restaurant.get("longNames"), null));
        o.addProperty("restaurant_officalPhone", State.str(restaurant, "officialPhone"));
        o.addProperty("order_type", "TAKEOUT");
        o.addProperty("is_takeout", true);
        o.addProperty("picked_up", false);
        o.addProperty("liked", false);
        o.addProperty("status", "CREATED");
        o.addProperty("create_time", State.now());
        o.addProperty("order_no", s.orders.size() + 100001L);
        o.add("note", c.body().get("note"));
        o.add("pickup_place", c.body().get("pickup_place"));
        o.add("order_items", items);
        s.orders.put(State.str(o, "order_id"), o);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", State.str(o, "order_id"));
        return answer;
    }

    /** One line of a shop order; the unit price is the member price for an active member. */
    private JsonObject orderItem(JsonObject user, JsonObject g, int quantity) {
        boolean member = "ACTIVE".equals(State.str(user.getAsJsonObject("vip_card"), "status")) && State.bool(g, "useMemberPriceFlg");
        double unit = member ? State.num(g, "memberPrice") : State.num(g, "BasePrice");
        JsonObject item = new JsonObject();
        item.addProperty("item_id", State.str(g, "_id"));
        item.addProperty("item_name", State.name(g.get("longNames"), "zh_CN"));
        item.addProperty("quantity", quantity);
        item.add("price", price(unit));
        item.add("actual_price", price(unit * quantity));
        item.addProperty("base_price", State.num(g, "BasePrice"));
        item.addProperty("member_price", State.bool(g, "useMemberPriceFlg") ? State.num(g, "memberPrice") : State.num(g, "BasePrice"));
        JsonArray photos = g.has("photos") ? g.getAsJsonArray("photos") : new JsonArray();
        item.addProperty("photo", photos.size() > 0 ? State.str(photos.get(0).getAsJsonObject(), "path") : "");
        item.add("photos", photos);
        return item;
    }

    private static JsonObject price(double amount) {
        JsonObject p = new JsonObject();
        p.addProperty("amount", State.round(amount));
        p.addProperty("currency_code", "CNY");
        return p;
    }

    static double subtotal(JsonObject o) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("order_items")) sum += State.num(e.getAsJsonObject().getAsJsonObject("actual_price"), "amount");
        return State.round(sum);
    }

    /** Fills the computed money fields of a shop order and returns what is left to pay for it. */
    private double total(JsonObject o) {
        double subtotal = subtotal(o);
        JsonObject info = place(State.str(o, "restaurant_id")).getAsJsonObject("delivery_info");
        double free = State.num(info, "amount_of_free_delivery");
        double fee = free > 0 && subtotal >= free ? 0 : State.num(info, "delivery_fee");
        JsonObject delivery = new JsonObject();
        delivery.addProperty("delivery_fee", fee);
        delivery.addProperty("delivery_fee_saving", State.num(info, "delivery_fee") - fee);
        delivery.addProperty("delivery_distance", 0);
        o.add("delivery_payment", delivery);
        double discount = 0;
        JsonObject promo = o.has("promotion_code_discount") && o.get("promotion_code_discount").isJsonObject() ? o.getAsJsonObject("promotion_code_discount") : null;
        if (promo != null) {
            for (JsonElement p : s.list("promo_codes")) {
                JsonObject def = p.getAsJsonObject();
                if (!State.str(def, "code").equals(State.str(promo, "code"))) continue;
                discount = State.num(def, "discount_value") + subtotal * State.num(def, "discount_percent") / 100;
            }
            discount = State.round(Math.min(discount, subtotal));
            promo.addProperty("discount_value", discount);
        }
        double total = State.round(subtotal + fee - discount);
        o.addProperty("sub_total_before_first_visit_savings", subtotal);
        o.addProperty("sub_total_after_discounts", State.round(subtotal - discount));
        o.addProperty("total_to_pay", total);
        o.addProperty("total_amount_to_pay_with_bd_and_gd", State.round(total + discount));
        o.addProperty("need_to_pay", total);
        return total;
    }

    /** The unify order as the app's MarketOrder, with its totals. */
    JsonObject marketOrder(JsonObject u) {
        JsonObject user = s.userById(State.str(u, "user_id"));
        JsonObject m = new JsonObject();
        for (String key : new String[]{"order_id", "status", "create_time", "out_trade_no", "come_from", "tip"}) m.add(key, u.get(key));
        m.addProperty("order_type", "DELIVERY");
        JsonArray orders = new JsonArray();
        double total = 0, fees = 0, memberSaving = 0;
        boolean overseas = false;
        for (JsonElement id : u.getAsJsonArray("order_ids")) {
            JsonObject o = s.orders.get(id.getAsString());
            total += total(o);
            fees += State.num(o.getAsJsonObject("delivery_payment"), "delivery_fee");
            for (JsonElement e : o.getAsJsonArray("order_items")) {
                JsonObject item = e.getAsJsonObject();
                memberSaving += (State.num(item, "base_price") - State.num(item, "member_price")) * State.num(item, "quantity");
            }
            overseas |= State.bool(o, "oversea_shop");
            orders.add(o);
        }
        double toPay = State.round(total + State.num(u, "tip"));
        JsonObject address = State.str(u, "delivery_address_id") == null ? null : s.addresses.get(State.str(u, "delivery_address_id"));
        m.add("orders", orders);
        m.add("delivery_address", address);
        m.addProperty("active_status", address != null);
        m.addProperty("isOverseas", overseas);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("delivery_fee", State.round(fees));
        m.add("delivery_payment", delivery);
        m.addProperty("total_to_pay", toPay);
        m.addProperty("total_amount_to_pay_with_bd_and_gd", toPay);
        m.addProperty("sub_total_after_discounts", State.round(total));
        m.addProperty("total_difference", "ACTIVE".equals(State.str(user.getAsJsonObject("vip_card"), "status")) ? 0 : State.round(memberSaving));
        JsonObject gold = s.config("gold_dollar");
        m.add("gold_dollar", gold);
        m.addProperty("can_use_golddollar", State.bool(gold, "enable")
                ? State.round(Math.min(State.num(user, "gold_dollar"), toPay * State.num(gold, "use_gold_dollar_percent"))) : 0);
        m.add("user", user);
        return m;
    }

    /** A shop order, or a unify order summed up, as the app's Order. */
    private JsonObject orderView(Call c, String id) {
        if (s.orders.containsKey(id)) {
            JsonObject o = shopOrder(c, id);
            total(o);
            JsonObject view = o.deepCopy();
            JsonObject u = s.unifyOrders.get(State.str(o, "unify_id"));
            view.add("delivery_address", State.str(u, "delivery_address_id") == null ? null : s.addresses.get(State.str(u, "delivery_address_id")));
            view.add("out_trade_no", u.get("out_trade_no"));
            JsonObject billStatus = new JsonObject();
            billStatus.addProperty("is_online_payment", true);
            billStatus.addProperty("online_payment_type", o.has("fandine_payment") ? "WALLET" : null);
            view.add("bill_status", billStatus);
            // The bill in the language asked for (the bill screen's translation).
            view.addProperty("restaurant_name", State.name(place(State.str(o, "restaurant_id")).get("longNames"), c.query("locale")));
            for (JsonElement e : view.getAsJsonArray("order_items")) {
                JsonObject g = dish(State.str(e.getAsJsonObject(), "item_id"));
                if (g != null) e.getAsJsonObject().addProperty("item_name_locale", State.name(g.get("longNames"), c.query("locale")));
            }
            return view;
        }
        JsonObject m = marketOrder(unify(c, id));
        JsonObject view = new JsonObject();
        JsonObject first = m.getAsJsonArray("orders").get(0).getAsJsonObject();
        for (String key : new String[]{"order_id", "status", "create_time", "out_trade_no", "tip", "order_type", "total_to_pay",
                "total_amount_to_pay_with_bd_and_gd", "sub_total_after_discounts", "delivery_address", "delivery_payment", "gold_dollar", "can_use_golddollar"}) {
            view.add(key, m.get(key));
        }
        for (String key : new String[]{"restaurant_id", "restaurant_name", "restaurant_logo", "batch_no", "liked"}) view.add(key, first.get(key));
        JsonArray items = new JsonArray();
        for (JsonElement o : m.getAsJsonArray("orders")) items.addAll(o.getAsJsonObject().getAsJsonArray("order_items"));
        view.add("order_items", items);
        return view;
    }

    /** A placed shop order as the app's PastOrder (orders list). */
    private JsonObject pastOrder(JsonObject o) {
        total(o);
        JsonObject p = new JsonObject();
        for (String key : new String[]{"order_id", "status", "restaurant_name", "restaurant_id", "order_type", "oversea_shop", "liked",
                "delivery_status", "consumer_delivery_status", "express", "expresses", "express_num", "apply_cancel_status", "note", "refund_time",
                "is_takeout", "picked_up", "redeemed_time"}) {
            p.add(key, o.get(key));
        }
        p.addProperty("restaurant_logo", State.str(o.getAsJsonObject("restaurant_logo"), "path"));
        p.addProperty("submit_time", State.str(o, o.has("paid_time") ? "paid_time" : "create_time"));
        p.addProperty("sub_total", State.num(o, "total_to_pay"));
        p.addProperty("owner_mobile", State.str(o, "restaurant_officalPhone"));
        String delivery = State.str(o, "delivery_status");
        p.addProperty("canCancel", ("PREPARING".equals(delivery) || "READY".equals(delivery)) && !"CANCELLED".equals(State.str(o, "status")));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("order_items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("menu_item_id", State.str(line, "item_id"));
            item.addProperty("menu_item_name", State.str(line, "item_name"));
            item.addProperty("menu_item_price", State.num(line.getAsJsonObject("price"), "amount"));
            item.addProperty("menu_item_photo", State.str(line, "photo"));
            item.addProperty("menu_item_quantity", State.num(line, "quantity"));
            item.addProperty("count", State.num(line, "quantity"));
            item.add("photos", line.get("photos"));
            String commentId = State.str(line, "comment_id");
            item.addProperty("has_comment", commentId != null);
            if (commentId != null) item.add("comment", SocialArea.commentView(s, s.comments.get(commentId), null));
            JsonArray express = new JsonArray();
            if (o.has("express")) express.add(o.get("express"));
            item.add("express", express);
            items.add(item);
        }
        p.add("order_items", items);
        return p;
    }

    // ---- after payment

    /** Marks a unify order paid (by PaymentArea): each shop order is prepared or shipped. */
    void paid(JsonObject u, JsonObject user) {
        u.addProperty("status", "PAID");
        u.addProperty("paid_time", State.now());
        for (JsonElement id : u.getAsJsonArray("order_ids")) {
            JsonObject o = s.orders.get(id.getAsString());
            JsonObject shop = s.shops.get(State.str(o, "restaurant_id"));
            total(o);
            o.addProperty("status", "PAID");
            o.addProperty("paid_time", State.now());
            o.addProperty("delivery_status", "PREPARING");
            o.addProperty("consumer_delivery_status", "PREPARING");
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_id", s.newId());
            payment.addProperty("payment_gold_dollar_amount", State.num(o, "total_to_pay"));
            payment.addProperty("payment_time", State.now());
            o.add("fandine_payment", payment);
            for (JsonElement e : o.getAsJsonArray("order_items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = s.goods.get(State.str(line, "item_id"));
                if (g != null) g.addProperty("sale_quantity", State.num(g, "sale_quantity") + State.num(line, "quantity"));
            }
            if (o.has("promotion_code_discount") && o.get("promotion_code_discount").isJsonObject()) {
                if (!user.has("used_codes")) user.add("used_codes", new JsonArray());
                user.getAsJsonArray("used_codes").add(State.str(o.getAsJsonObject("promotion_code_discount"), "code"));
            }
            double cashBack = State.round(subtotal(o) * State.num(shop, "blue_dollar_rate"));
            if (cashBack > 0) s.addBlueDollars(user, shop, cashBack);
            s.message(State.str(user, "id"), "Your order at " + State.str(o, "restaurant_name") + " is paid.",
                    "您在" + State.str(o, "restaurant_name") + "的订单已支付。", null);
            if (State.bool(shop, "ships_on_payment")) ship(o);
        }
    }

    /**
     * The shop ships the order with the next express records of data.json: one parcel per goods
     * line, so an order of several goods travels as several shipments ("many").
     */
    private void ship(JsonObject o) {
        JsonArray records = s.list("express");
        JsonArray lines = o.getAsJsonArray("order_items");
        JsonArray expresses = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject record = records.get((int) ((o.get("order_no").getAsLong() + i) % records.size())).getAsJsonObject();
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject parcel = new JsonObject();
            parcel.addProperty("company_name", State.str(record, "company_name"));
            parcel.addProperty("order_no", State.str(record, "number_prefix") + State.str(o, "order_no") + (lines.size() > 1 ? "-" + (i + 1) : ""));
            parcel.addProperty("express_url", State.str(record, "express_url"));
            JsonObject m = new JsonObject();
            m.addProperty("menu_id", State.str(line, "item_id"));
            m.addProperty("menu_name", State.str(line, "item_name"));
            m.addProperty("quantity", State.num(line, "quantity"));
            m.add("photos", line.get("photos"));
            JsonArray menus = new JsonArray();
            menus.add(m);
            parcel.add("menus", menus);
            expresses.add(parcel);
        }
        JsonObject express = expresses.get(0).getAsJsonObject().deepCopy();
        express.remove("menus");
        o.add("express", express);
        o.add("expresses", expresses);
        o.addProperty("express_num", lines.size() > 1 ? "many" : "one");
        o.addProperty("shipped_time", System.currentTimeMillis());
        o.addProperty("delivery_status", "DELIVERING");
        o.addProperty("consumer_delivery_status", "DELIVERING");
    }

    /** The tracking of a parcel of a shipped order: its record's traces that are due by now, newest first. */
    private JsonObject expressInfo(JsonObject o, String number) {
        JsonObject parcel = null;
        for (JsonElement e : o.has("expresses") ? o.getAsJsonArray("expresses") : new JsonArray()) {
            if (parcel == null && (number == null || number.equals(State.str(e.getAsJsonObject(), "order_no")))) parcel = e.getAsJsonObject();
        }
        if (parcel == null) throw new ApiError(404, "not_found", "no such shipment");
        JsonObject record = null;
        for (JsonElement r : s.list("express")) if (State.str(parcel, "company_name").equals(State.str(r.getAsJsonObject(), "company_name"))) record = r.getAsJsonObject();
        long shipped = o.get("shipped_time").getAsLong();
        List<JsonObject> traces = new ArrayList<>();
        String state = "DELIVERING";
        for (JsonElement t : record.getAsJsonArray("traces")) {
            long at = shipped + (long) (State.num(t.getAsJsonObject(), "after_minutes") * 60000);
            if (at > System.currentTimeMillis()) continue;
            JsonObject trace = new JsonObject();
            SimpleDateFormat courier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);   // as a courier's feed gives it, in China time
            courier.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            trace.addProperty("time", courier.format(new Date(at)));
            trace.addProperty("context", State.str(t.getAsJsonObject(), "context"));
            traces.add(0, trace);
            if (State.str(t.getAsJsonObject(), "state") != null) state = State.str(t.getAsJsonObject(), "state");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "DELIVERED".equals(State.str(o, "delivery_status")) ? "SIGNED" : state);
        answer.add("express_data", State.array(traces));
        return answer;
    }

    private Object applyCancel(Call c) {
        JsonObject o = shopOrder(c, c.path("order_id"));
        String delivery = State.str(o, "delivery_status");
        if (!("PREPARING".equals(delivery) || "READY".equals(delivery)) || "CANCELLED".equals(State.str(o, "status"))) {
            throw new ApiError(400, "invalid_status", "this order can no longer be cancelled");
        }
        if ("CREATED".equals(State.str(o, "apply_cancel_status"))) throw new ApiError(400, "invalid_status", "a cancel application is pending");
        JsonObject apply = new JsonObject();
        apply.addProperty("create_time", State.now());
        apply.addProperty("status", "CREATED");
        apply.addProperty("remark", c.field("remark"));
        JsonObject record = new JsonObject();
        record.add("apply", apply);
        if (!o.has("cancel_records")) o.add("cancel_records", new JsonArray());
        o.getAsJsonArray("cancel_records").add(record);
        o.addProperty("apply_cancel_status", "CREATED");
        o.addProperty("apply_remark", c.field("remark"));
        if (State.bool(s.shops.get(State.str(o, "restaurant_id")), "approves_cancel")) {
            verify(o, "AUTO_APPROVALED", "approved by the shop");
            refund(o, c.field("remark"));
        }
        return null;
    }

    /** The shop's (or the user's) answer to the pending cancel application. */
    private void verify(JsonObject o, String status, String remark) {
        JsonArray records = o.getAsJsonArray("cancel_records");
        JsonObject verify = new JsonObject();
        verify.addProperty("create_time", State.now());
        verify.addProperty("status", status);
        verify.addProperty("remark", remark);
        records.get(records.size() - 1).getAsJsonObject().add("verify", verify);
        o.addProperty("apply_cancel_status", status);
    }

    /** Cancels the shop order and pays what the wallet paid for it back into the wallet. */
    private void refund(JsonObject o, String reason) {
        JsonObject u = s.unifyOrders.get(State.str(o, "unify_id"));
        JsonObject user = s.userById(State.str(u, "user_id"));
        double amount = State.num(o.getAsJsonObject("fandine_payment"), "payment_gold_dollar_amount");
        o.addProperty("status", "CANCELLED");
        o.addProperty("refund_time", State.now());
        s.addGoldDollars(user, amount, "Refund of order " + State.str(o, "order_no"), "订单" + State.str(o, "order_no") + "退款");
        JsonObject refund = new JsonObject();
        refund.addProperty("_id", s.newId());
        refund.addProperty("create_time", State.now());
        refund.addProperty("update_time", State.now());
        refund.addProperty("order_id", State.str(o, "order_id"));
        refund.addProperty("order_no", State.str(o, "order_no"));
        refund.addProperty("out_refund_no", s.randomCode("0123456789", 20));
        refund.addProperty("pay_type", "WALLET");
        refund.addProperty("pay_amount", amount);
        refund.addProperty("fandine_amount", amount);
        refund.addProperty("refund_amount", amount);
        refund.addProperty("delivery_fee", (int) Math.round(State.num(o.getAsJsonObject("delivery_payment"), "delivery_fee")));
        refund.addProperty("reason", reason);
        refund.addProperty("v", 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("order_items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("item_id", State.str(line, "item_id"));
            item.addProperty("item_name", State.str(line, "item_name"));
            item.add("price", line.get("price"));
            item.addProperty("quantity", State.num(line, "quantity"));
            item.addProperty("refund_quantity", State.num(line, "quantity"));
            item.addProperty("amount", State.num(line.getAsJsonObject("actual_price"), "amount"));
            JsonArray photos = new JsonArray();
            for (JsonElement p : line.getAsJsonArray("photos")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("filename", State.str(p.getAsJsonObject(), "path"));
                photo.addProperty("path", State.str(p.getAsJsonObject(), "path"));
                photo.addProperty("showControls", false);
                photo.addProperty("size", "");
                photos.add(photo);
            }
            item.add("photo", photos);
            items.add(item);
        }
        refund.add("refund_items", items);
        if (!o.has("refunds")) o.add("refunds", new JsonArray());
        o.getAsJsonArray("refunds").add(refund);
        s.message(State.str(user, "id"), "Your order at " + State.str(o, "restaurant_name") + " was cancelled and refunded.",
                "您在" + State.str(o, "restaurant_name") + "的订单已取消并退款。", null);
    }

    private JsonObject reorder(JsonObject o) {
        JsonObject shop = s.shops.get(State.str(o, "restaurant_id"));
        JsonObject answer = new JsonObject();
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("restaurant_id", State.str(shop, "_id"));
        restaurant.addProperty("liked", State.bool(shop, "liked"));
        restaurant.add("longNames", shop.get("longNames"));
        restaurant.add("deliveryInfo", shop.get("delivery_info"));
        restaurant.add("delivery_config", shop.get("delivery_config"));
        answer.add("restaurant", restaurant);
        answer.addProperty("is_aa", false);
        answer.addProperty("order_type", "DELIVERY");
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("order_items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = s.goods.get(State.str(line, "item_id"));
            if (g == null || !"ACTIVE".equals(State.str(g, "status"))) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", State.str(line, "item_id"));
                item.addProperty("quantity", State.num(line, "quantity"));
                item.add("longNames", g == null ? State.names(State.str(line, "item_name"), State.str(line, "item_name")) : g.get("longNames"));
                invalid.add(item);
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", State.str(g, "_id"));
            item.addProperty("restaurantId", State.str(g, "restaurantId"));
            item.addProperty("quality", State.num(line, "quantity"));
            item.addProperty("basePrice", State.num(g, "BasePrice"));
            item.addProperty("memberPrice", State.num(g, "memberPrice"));
            for (String key : new String[]{"is_combinations", "useMemberPriceFlg", "longNames", "description", "photos", "takeout_available"}) {
                if (g.has(key)) item.add(key, g.get(key));
            }
            valid.add(item);
        }
        answer.add("order_items", valid);
        answer.add("order_items_invalid", invalid);
        return answer;
    }

    private Object delete(Call c, String id) {
        JsonObject u = unpaid(c, id);
        for (JsonElement o : u.getAsJsonArray("order_ids")) s.orders.remove(o.getAsString());
        s.unifyOrders.remove(id);
        return null;
    }

    // ---- look-ups

    private String unifyIdOf(String id) {
        JsonObject o = s.orders.get(id);
        return o != null ? State.str(o, "unify_id") : id;
    }

    /** The caller's unify order. */
    JsonObject unify(Call c, String id) {
        JsonObject u = s.unifyOrders.get(id);
        if (u == null || !State.str(c.user(), "id").equals(State.str(u, "user_id"))) throw new ApiError(404, "not_found", "no such order");
        return u;
    }

    private JsonObject unpaid(Call c, String id) {
        JsonObject u = unify(c, id);
        if (!"CREATED".equals(State.str(u, "status"))) throw new ApiError(400, "order_paid", "the order has been paid");
        return u;
    }

    /** The caller's shop order. */
    /** An order picked up at a free table of its shop (the table scanned at check-in), which seats the table. */
    private Object pickUp(JsonObject o, String tableId) {
        if (o.has("table_id")) throw new ApiError(400, "invalid_status", "the order has been picked up");
        JsonObject shop = s.shops.get(State.str(o, "restaurant_id"));
        if (!shop.has("tables") || !shop.getAsJsonArray("tables").toString().contains("\"" + tableId + "\"")) {
            throw new ApiError(400, "invalid_table", "the table is not in this order's shop");
        }
        for (JsonObject other : s.orders.values()) {
            if (tableId.equals(State.str(other, "table_id"))) throw new ApiError(400, "table_seated", "someone is seated at the table");
        }
        o.addProperty("table_id", tableId);
        return null;
    }

    private JsonObject shopOrder(Call c, String id) {
        JsonObject o = id == null ? null : s.orders.get(id);
        if (o == null || !o.has("unify_id") && !State.str(c.user(), "id").equals(State.str(o, "user_id"))) throw new ApiError(404, "not_found", "no such order");
        if (o.has("unify_id")) unify(c, State.str(o, "unify_id"));
        return o;
    }

    /** A market shop, or a restaurant of data.json's "restaurants" (take-out). */
    private JsonObject place(String id) {
        if (s.shops.containsKey(id)) return s.shops.get(id);
        for (JsonElement r : s.list("restaurants")) if (State.str(r.getAsJsonObject(), "_id").equals(id)) return r.getAsJsonObject();
        throw new ApiError(404, "not_found", "no such restaurant");
    }

    /** Goods of a shop, or a dish of a restaurant's menu; null when neither. */
    private JsonObject dish(String id) {
        if (s.goods.containsKey(id)) return s.goods.get(id);
        for (JsonElement r : s.list("restaurants")) {
            for (JsonElement m : r.getAsJsonObject().getAsJsonArray("menus")) if (State.str(m.getAsJsonObject(), "_id").equals(id)) return m.getAsJsonObject();
        }
        return null;
    }
}
