// Stands in for the app's backend: payments, the wallet (gold dollars), gift cards and cash-back
// (blue dollars) of PaymentApiService, RewardsApiService, OrderApiService and NewsfeedApiService.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only a wallet payment marks an order paid: it lowers the wallet and fails when the wallet is
 * short. Alipay and WeChat Pay sign requests are answered with the amount to pay, but nothing
 * reports those payments back, so they leave the order unpaid.
 */
class PaymentArea implements BackendServer.Area {

    private final State s;

    PaymentArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("POST", "/v1/payment/sign", this::sign);
        r.on("POST", "/v1/fandine_payment", this::walletPayment);
        r.on("POST", "/v1/users/{userId}/fee_to_alipay", c -> {
            JsonObject user = c.user("userId");
            double amount = Double.parseDouble(c.required("amount"));
            c.required("alipay_user_id");
            c.required("alipay_user_name");
            JsonObject rule = s.config("app_configure").getAsJsonObject("redeem").getAsJsonObject("alipay");
            if (amount < State.num(rule, "redeem_amount_min") || amount > State.num(rule, "redeem_amount_max")) {
                throw new ApiError(400, "invalid_amount", "the amount is outside the withdrawal limits");
            }
            if (amount > State.num(user, "gold_dollar")) throw new ApiError(400, "insufficient_balance", "the wallet balance is too low");
            s.addGoldDollars(user, -amount, "Withdrawal to Alipay " + c.field("alipay_user_id"), "提现至支付宝 " + c.field("alipay_user_id"));
            return null;
        });
        r.on("GET", "/v1/users/{user_id}/goldDollars", c -> {
            JsonObject price = new JsonObject();
            price.addProperty("amount", State.num(c.user("user_id"), "gold_dollar"));
            price.addProperty("currency_code", "CNY");
            JsonArray list = new JsonArray();
            list.add(price);
            return list;
        });
        r.on("GET", "/v2/users/{user_id}/gold_dollars/transactions", c -> {
            JsonObject user = c.user("user_id");
            JsonArray entries = new JsonArray();
            double total = 0;
            for (JsonObject e : s.goldDollarLog) {
                if (!State.str(user, "id").equals(State.str(e, "user_id"))) continue;
                entries.add(e);
                total += Math.max(0, State.num(e, "change_of_gold_dollar_amount"));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = entries.size() - 1; i >= 0; i--) newestFirst.add(entries.get(i));
            JsonObject answer = new JsonObject();
            answer.addProperty("total_gold_dollar", State.round(total));
            answer.addProperty("now_gold_dollar", State.num(user, "gold_dollar"));
            answer.add("gold_dollars", newestFirst);
            return answer;
        });
        r.on("POST", "/v1/card_recharge", c -> {
            JsonObject user = c.user();
            JsonObject card = s.giftCards.get(c.required("card_number"));
            if (card == null || !State.str(card, "password").equals(c.field("password"))) {
                throw new ApiError(400, "invalid_card", "the card number or password is wrong");
            }
            if (card.has("used_by")) throw new ApiError(400, "card_used", "this card has been used");
            card.addProperty("used_by", State.str(user, "id"));
            int amount = card.get("amount").getAsInt();
            s.addGoldDollars(user, amount, "Gift card " + State.str(card, "card_number"), "礼品卡 " + State.str(card, "card_number"));
            JsonObject answer = new JsonObject();
            answer.addProperty("recharge_amount", amount);
            return answer;
        });
        r.on("GET", "/v1/users/{user_id}/blue_dollars", c -> {
            JsonObject user = c.user("user_id");
            Map<String, Double> perShop = new LinkedHashMap<>();
            double total = 0;
            for (JsonObject e : s.blueDollarLog) {
                if (!State.str(user, "id").equals(State.str(e, "user_id"))) continue;
                perShop.merge(State.str(e, "restaurant_id"), State.num(e, "change_of_blue_dollar_amount"), Double::sum);
                total += Math.max(0, State.num(e, "change_of_blue_dollar_amount"));
            }
            JsonArray shops = new JsonArray();
            perShop.forEach((id, amount) -> {
                JsonObject shop = s.shops.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("restaurant_id", id);
                row.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
                row.addProperty("restaurant_photo", State.str(shop.getAsJsonArray("photos").get(0).getAsJsonObject(), "path"));
                row.addProperty("blue_dollar", State.round(amount));
                shops.add(row);
            });
            JsonObject answer = new JsonObject();
            answer.addProperty("total_blue_dollar", State.round(total));
            answer.addProperty("now_blue_dollar", State.num(user, "blue_dollar"));
            answer.add("restaurants", shops);
            return answer;
        });
        r.on("GET", "/v1/users/{user_id}/blue_dollars/{restaurant_id}", c -> {
            JsonObject user = c.user("user_id");
            JsonObject shop = s.shops.get(c.path("restaurant_id"));
            if (shop == null) throw new ApiError(404, "not_found", "no such shop");
            JsonArray history = new JsonArray();
            for (JsonObject e : s.blueDollarLog) {
                if (State.str(user, "id").equals(State.str(e, "user_id")) && c.path("restaurant_id").equals(State.str(e, "restaurant_id"))) history.add(e);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("restaurant_id", c.path("restaurant_id"));
            answer.addProperty("restaurant_name", State.name(shop.get("longNames"), null));
            answer.add("blue_dollars", history);
            return answer;
        });
    }

    /** What is left to pay for the product of a payment request, after the gold dollars used. */
    private double due(Call c, JsonObject user) {
        String product = c.required("product_type");
        double due;
        switch (product) {
            case "UNIFY_ORDER":
                JsonObject u = new OrderArea(s).unify(c, c.required("order_id"));
                if (!"CREATED".equals(State.str(u, "status"))) throw new ApiError(400, "order_paid", "the order has been paid");
                due = State.num(new OrderArea(s).marketOrder(u), "total_to_pay");
                break;
            case "ACTIVITY":
                due = State.num(EventArea.event(s, c.required("order_id")), "per_fee");
                break;
            case "VIP_RECHARGE":
                due = State.num(s.config("vip"), "fee");
                break;
            default:
                due = c.field("amount") == null ? 0 : Double.parseDouble(c.field("amount"));
        }
        return due;
    }

    private Object sign(Call c) {
        JsonObject user = c.user();
        double gold = c.field("gold_dollar_amount") == null ? 0 : Double.parseDouble(c.field("gold_dollar_amount"));
        if (gold > State.num(user, "gold_dollar")) throw new ApiError(400, "insufficient_balance", "the wallet balance is too low");
        double amount = State.round(Math.max(0, due(c, user) - gold));
        String tradeNo = c.field("out_trade_no") != null ? c.field("out_trade_no") : s.randomCode("0123456789", 20);
        String type = c.required("payment_type");
        String nonce = s.randomToken().substring(0, 16);
        String sign = s.hash(type + tradeNo + amount + nonce);
        s.log("payment sign " + type + " " + c.field("product_type") + " " + tradeNo + ": " + amount);
        JsonObject data = new JsonObject();
        String orderString = "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&product=" + c.field("product_type") + "&nonce=" + nonce + "&sign=" + sign;
        if (type.startsWith("ALPHAPAY")) {
            JsonObject info = new JsonObject();
            info.addProperty("sdkParams", orderString);
            data.add("paymentInfo", info);
        } else if ("WECHATPAY".equals(type)) {
            data.addProperty("appid", State.str(s.config("app_configure"), "wechat_app_id"));
            data.addProperty("partnerid", State.str(s.config("app_configure"), "wechat_partner_id"));
            data.addProperty("prepayid", "wx" + tradeNo);
            data.addProperty("pkg", "Sign=WXPay");
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", sign);
        } else {
            data.addProperty("url", orderString);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_type", type);
        answer.add("data", data);
        return answer;
    }

    private Object walletPayment(Call c) {
        JsonObject user = c.user();
        if (!"WALLET".equals(c.required("payment_type"))) throw new ApiError(400, "invalid_payment_type", "only the wallet pays here");
        double due = due(c, user);
        if (due > State.num(user, "gold_dollar")) throw new ApiError(400, "insufficient_balance", "the wallet balance is too low");
        String product = c.required("product_type");
        switch (product) {
            case "UNIFY_ORDER":
                JsonObject u = new OrderArea(s).unify(c, c.required("order_id"));
                s.addGoldDollars(user, -due, "Order payment", "订单支付");
                new OrderArea(s).paid(u, user);
                break;
            case "ACTIVITY":
                EventArea.join(s, EventArea.event(s, c.required("order_id")), user);
                s.addGoldDollars(user, -due, "Event fee", "活动费用");
                break;
            default:
                throw new ApiError(400, "invalid_product_type", "the wallet cannot pay for " + product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_id", s.newId());
        answer.addProperty("status", "PAID");
        answer.addProperty("amount", String.valueOf(State.round(due)));
        return answer;
    }
}
