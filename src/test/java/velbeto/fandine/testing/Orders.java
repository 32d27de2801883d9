package velbeto.fandine.testing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.model.Contact;
import velbeto.fandine.model.User;
import velbeto.fandine.model.order.DeliveryAddress;
import velbeto.fandine.model.order.ResidentAddress;
import velbeto.fandine.model.order.MarketOrder;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.services.AuthService;

/**
 * Orders of the orders tests' shopper (seeded in the backend stand-in's data.json, 13900000000),
 * signed in through the app's own login calls (LoginPresenter), placed and paid with the calls and
 * bodies of the app's checkout (OrderService.createDeliveryOrder, WalletPaymentExecutor) and
 * changed as the orders screens change them.
 */
public final class Orders {

    private Orders() {
    }

    public static User logIn() {
        Backend.start();
        if (!AuthService.isUserLoggedIn()) {
            WebService.storeTokenInfo(HttpClient.getInstance().oauthApiService
                    .login("password", "secret2", "MOBILE:8613900000000").blockingFirst());
            AuthService.getInstance().getUserInfo().blockingFirst();
        }
        return AuthService.getInstance().getUser();
    }

    /**
     * Submits one market order with one shop order per shop ("shop:goods[*quantity]" per line) and
     * pays it from the wallet; returns the shop orders, in the order given.
     */
    public static List<Order> placePaidOrder(String... lines) throws Exception {
        String userId = logIn().getId();
        if (HttpClient.getInstance().orderApiService.getDeliveryAddresses(userId).blockingFirst().isEmpty()) {
            addAddress("Lin", "上海", "上海", "南京东路100号", true);
        }
        Map<String, Map<String, Object>> shops = new java.util.LinkedHashMap<>();
        for (String line : lines) {
            String[] shopGoods = line.split("[:*]");
            Map<String, Object> shop = shops.computeIfAbsent(shopGoods[0], id -> {
                Map<String, Object> o = new HashMap<>();
                o.put("restaurant_id", id);
                o.put("menus", new ArrayList<Map<String, Object>>());
                return o;
            });
            Map<String, Object> menu = new HashMap<>();
            menu.put("menu_id", shopGoods[1]);
            menu.put("quantity", shopGoods.length > 2 ? Integer.parseInt(shopGoods[2]) : 1);
            ((List<Map<String, Object>>) shop.get("menus")).add(menu);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("orders", new ArrayList<>(shops.values()));
        body.put("come_from", "app");
        String id = HttpClient.getInstance().orderApiService
                .createMarketDeliveryOrder(userId, "6.4.9", "Android", body).blockingFirst().get("id");
        List<Order> placed = new ArrayList<>();
        for (Order o : payFromWallet(userId, id).getOrders()) placed.add(o);
        return placed;
    }

    /** Pays the market order from the signed-in user's wallet, as the app's wallet payment does; returns its bill. */
    public static MarketOrder payFromWallet(String userId, String id) throws Exception {
        MarketOrder bill = HttpClient.getInstance().orderApiService.getMarketOrderDetail(id, false, "zh_CN").blockingFirst();
        Map<String, Object> payment = new HashMap<>();
        payment.put("payment_type", "WALLET");
        payment.put("product_type", "UNIFY_ORDER");
        payment.put("mode_type", "APP");
        payment.put("user_id", userId);
        payment.put("gold_dollar_amount", bill.getTotal_to_pay());
        payment.put("order_id", id);
        payment.put("out_trade_no", bill.getOut_trade_no());
        if (!HttpClient.getInstance().paymentApiService.walletPayment(payment).execute().isSuccessful()) {
            throw new IllegalStateException("the wallet payment was refused");
        }
        return bill;
    }

    /** An address of the shopper's, saved as EditAddressActivity.saveAddress saves it. */
    public static void addAddress(String name, String province, String city, String street, boolean isDefault) {
        logIn();
        DeliveryAddress address = new DeliveryAddress();
        address.setAddress(new ResidentAddress());
        address.getAddress().setProvince(province);
        address.getAddress().setCity(city);
        address.getAddress().setStreet_address(province.equals(city) ? province + " " + street : province + " " + city + " " + street);
        address.setReceiver(new Contact());
        address.getReceiver().setName(name);
        address.getReceiver().setMobile("8613900000000");
        address.set_default_address(isDefault);
        HttpClient.getInstance().orderApiService.createDeliveryAddresses(address).blockingAwait();
    }

    /** A take-out order as OrderService.createTakeoutOrder places it ("dish*quantity" lines); its id. */
    public static String placeTakeout(String restaurantId, String... lines) {
        String userId = logIn().getId();
        List<Map<String, Object>> items = new ArrayList<>();
        for (String line : lines) {
            Map<String, Object> item = new HashMap<>();
            item.put("item_id", line.split("\\*")[0]);
            item.put("quantity", line.contains("*") ? Integer.parseInt(line.split("\\*")[1]) : 1);
            items.add(item);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("restaurant_id", restaurantId);
        body.put("order_items", items);
        return HttpClient.getInstance().orderApiService.createTakeOutOrder(userId, "TRUE", body).blockingFirst().get("id");
    }

    /** Applies to cancel a shop order with a reason, as the orders list's cancel sheet does. */
    public static void applyCancel(String orderId, String reason) {
        logIn();
        Map<String, Object> body = new HashMap<>();
        body.put("remark", reason);
        HttpClient.getInstance().orderApiService.applyCancelOrder(orderId, body).blockingAwait();
    }

    /** Confirms a shipped shop order received, as the orders list's confirm button does. */
    public static void confirmReceived(String orderId) {
        String userId = logIn().getId();
        HttpClient.getInstance().orderApiService.updateOrderStatus(userId, orderId, "delivered").blockingAwait();
    }
}
