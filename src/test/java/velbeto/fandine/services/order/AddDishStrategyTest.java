/*
 * Checks the add-to-cart checks of AddDishStrategy for each order type by building a shop and a
 * dish in memory, passing them to AddDishStrategy.create with a callback that records each
 * outcome, and reading the last one heard. The cart lives in the OrderService singleton, so checks
 * within a test build on one another: what earlier lines added decides whether a later dish meets
 * another shop, another order type or a limit.
 */
package velbeto.fandine.services.order;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.testing.Shopper;

/** The checks each order type's strategy makes before a dish goes into the cart. */
@RunWith(RobolectricTestRunner.class)
public class AddDishStrategyTest {

    /**
     * Grows by one label per callback; add reads only its last entry.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Each callback records a short label, with the order type, quota or stock appended where the
     * callback passes one, so assertions compare plain strings.
     */
    private final AddDishCallback callback = new AddDishCallback() {
        @Override
        public void onAddDishSuccess(RestaurantMenuItem dish) {
            heard.add("added");
        }

        @Override
        public void onNotLoggedIn(RestaurantMenuItem dish) {
            heard.add("sign in");
        }

        @Override
        public void onOrderSubmitted() {
            heard.add("submitted");
        }

        @Override
        public void onChooseDiffOrderTypeDish(boolean showToast, int orderType) {
            heard.add("other type " + orderType);
        }

        @Override
        public void onChooseDiffRestaurant() {
            heard.add("other restaurant");
        }

        @Override
        public void onNotOperationHour() {
            heard.add("closed");
        }

        @Override
        public void onOutOfQuota(int quota) {
            heard.add("quota " + quota);
        }

        @Override
        public void onDishSoldOut(int available) {
            heard.add("sold out " + available);
        }
    };

    @Test
    public void signedOutIsSentToSignIn() {
        // With the user signed out, the add stops at sign-in and the cart stays empty.
        OrderService.getInstance().onLogout();
        assertEquals("sign in", add(OrderService.ORDER_TYPE_DELIVERY, shop("s-orchard", true, true, true), "g-orange", 0));
        assertEquals(0, OrderService.getInstance().getCartAmount());
    }

    @Test
    public void deliveryChecks() {
        Shopper.logIn();
        Restaurant orchard = shop("s-orchard", true, true, true);
        // Delivery is closed at this shop, and the add is refused before any cart check.
        assertEquals("closed", add(OrderService.ORDER_TYPE_DELIVERY, shop("s-bistro", false, false, true), "d-noodles", 0));
        assertEquals("added", add(OrderService.ORDER_TYPE_DELIVERY, orchard, "g-orange", 1));
        // With a quota of 1 and one orange already in the cart, the second is refused.
        assertEquals("quota 1", add(OrderService.ORDER_TYPE_DELIVERY, orchard, "g-orange", 1));
        // A second shop, yet its dish joins the cart, while the bistro on the next line is refused
        // as another restaurant; the two shops differ in the flags passed to shop.
        assertEquals("added", add(OrderService.ORDER_TYPE_DELIVERY, shop("s-teahouse", true, false, false), "g-pastry", 0));
        assertEquals("other restaurant", add(OrderService.ORDER_TYPE_DELIVERY, shop("s-bistro", false, true, true), "d-noodles", 0));
        // the same shop under another order type: the cart must be cleared first
        assertEquals("other type 1", add(OrderService.ORDER_TYPE_PRE_ORDER, orchard, "g-tangerine", 0));
        // The orange and the pastry are in the cart; both refusals added nothing.
        assertEquals(2, OrderService.getInstance().getCartAmount());

        Order submitted = new Order();
        submitted.setStatus(OrderService.SUBMITTED);
        OrderService.getInstance().setCurrentOrder(submitted);
        // Once the current order is submitted, the add is refused even for a dish that otherwise
        // passes.
        assertEquals("submitted", add(OrderService.ORDER_TYPE_DELIVERY, orchard, "g-tangerine", 0));
    }

    @Test
    public void takeOutChecks() {
        Shopper.logIn();
        assertEquals("closed", add(OrderService.ORDER_TYPE_TAKE_OUT, shop("s-bistro", false, true, false), "d-noodles", 1));
        Restaurant open = shop("s-bistro", false, true, true);
        assertEquals("added", add(OrderService.ORDER_TYPE_TAKE_OUT, open, "d-noodles", 1));
        // Stock of 1 with one portion already in the cart, so the second is refused.
        assertEquals("sold out 1", add(OrderService.ORDER_TYPE_TAKE_OUT, open, "d-noodles", 1));
        // an unknown type counts as a pre-order, which the take-out cart refuses
        assertEquals("other type 1", add(0, open, "d-dumplings", 1));
        assertEquals(1, OrderService.getInstance().getCartAmount());
    }

    /** Adds one of the dish under the order type; a limit is the delivery quota and the take-out stock. */
    private String add(int orderType, Restaurant restaurant, String dishId, int limit) {
        RestaurantMenuItem dish = new RestaurantMenuItem();
        dish.setId(dishId);
        dish.setRestaurantId(restaurant.get_id());
        dish.setDelivery_restriction_quota(limit);
        dish.setTakeoutAvailable(limit);
        AddDishStrategy.create(new AddDishData.Builder().restaurant(restaurant).restaurantMenuItem(dish)
                .orderType(orderType).callback(callback).build()).addDish();
        return heard.get(heard.size() - 1);
    }

    /**
     * Sets only the id and the three flags; the flags are liked, delivery open and take-out open,
     * in that order.
     */
    private static Restaurant shop(String id, boolean liked, boolean deliveryOpen, boolean takeOutOpen) {
        Restaurant restaurant = new Restaurant();
        restaurant.set_id(id);
        restaurant.setLiked(liked);
        restaurant.setDelivery_status(deliveryOpen);
        restaurant.setTakeout_status(takeOutOpen);
        return restaurant;
    }
}
