/*
 * Checks the cash-back screens against real wallet payments. One account logs in, calls
 * Screens.redeem, and places three orders through the app's own API client. It then reads the
 * total, the per-shop rows and one shop's history. The pay helper builds the order body, reads the
 * created order's id and pays that order from the wallet, so the screens show only what the
 * backend recorded. Rows are read by position after waiting for the expected child count.
 */
package velbeto.fandine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.MyDollarActivity;
import velbeto.fandine.ui.activities.RestaurantDollarListActivity;

/** FanDine dollars (cash-back) per shop and each shop's history. */
@RunWith(RobolectricTestRunner.class)
public class DollarTest {

    @BeforeClass
    public static void backend() {
        // @BeforeClass runs this once before any test of the class, so every test here shares the
        // one started backend.
        Backend.start();
    }

    /** Two orders paid from the wallet, at two shops: each shop's cash-back, and one shop's history. */
    @Test
    public void dollarsPerShopAndHistory() {
        Accounts.logIn(Accounts.register("Ma Li", "mali1234"), "mali1234");
        Screens.redeem("8800000000000007", "752175");
        // The orchard shop is paid twice and the teahouse once, which is why the orchard's amount
        // later splits into two history rows.
        pay("s-orchard", "g-orange", 2);
        pay("s-teahouse", "g-longjing", 1);
        pay("s-orchard", "g-blueberry", 1);
        MyDollarActivity dollars = Screens.open(Screens.meTab(), R.id.ll_my_dollar, MyDollarActivity.class);
        RecyclerView list = dollars.findViewById(R.id.recyclerView);
        // Three children are awaited, but index 0 is not checked; the two shop rows start at index
        // 1.
        Accounts.waitFor(() -> list.getChildCount() == 3);
        // The total is the two shop amounts added: 6.94 + 3.36 = 10.30. The current amount shows
        // the same figure here.
        assertEquals("10.30", Screens.text(dollars, R.id.tv_all_dollar));
        assertEquals("10.30", Screens.text(dollars, R.id.tv_current_dollar));
        assertEquals("阳光果园\n6.94\n", Screens.texts(list.getChildAt(1)));
        assertEquals("西湖茶庄\n3.36\n", Screens.texts(list.getChildAt(2)));

        // Clicking the row's relativeLayout opens that shop's history.
        list.getChildAt(1).findViewById(R.id.relativeLayout).performClick();
        RestaurantDollarListActivity history = Screens.next(dollars, RestaurantDollarListActivity.class);
        assertEquals("阳光果园", history.getSupportActionBar().getTitle().toString());
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // Two rows, one per orchard order: 3.99 + 2.95 = 6.94, the orchard's amount in the list
        // above.
        Accounts.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("+3.99"));
        assertTrue(Screens.texts(rows.getChildAt(1)).contains("+2.95"));
    }

    /** An order of the goods, paid from the wallet, through the app's API client. */
    private static void pay(String shop, String goods, int quantity) {
        Map<String, Object> line = new HashMap<>();
        line.put("menu_id", goods);
        line.put("quantity", quantity);
        Map<String, Object> order = new HashMap<>();
        order.put("restaurant_id", shop);
        order.put("menus", List.of(line));
        String user = AuthService.getInstance().getUser().getId();
        // blockingFirst holds the test until the order call emits, and the new order's id is taken
        // from that first value.
        String id = HttpClient.getInstance().orderApiService
                .createMarketDeliveryOrder(user, "6.4.9", "android", Map.of("orders", List.of(order))).blockingFirst().get("id");
        Map<String, Object> payment = new HashMap<>();
        payment.put("payment_type", "WALLET");
        payment.put("product_type", "UNIFY_ORDER");
        payment.put("order_id", id);
        try {
            // execute() runs the call synchronously, and a status outside 2xx fails the assertion.
            assertTrue(HttpClient.getInstance().paymentApiService.walletPayment(payment).execute().isSuccessful());
        } catch (java.io.IOException e) {
            // The checked IOException becomes an AssertionError, so the helper needs no throws
            // clause and a network error fails the test.
            throw new AssertionError(e);
        }
    }
}
