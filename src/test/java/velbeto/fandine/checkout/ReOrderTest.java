/*
 * Pays a two-line cart from the wallet, then taps re-order on the home screen's orders tab. The
 * test checks that the cart is filled again with the same goods and quantities.
 */
package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static velbeto.fandine.testing.Shopper.next;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;

/** A paid order put back in the cart from the orders list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReOrderTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void reOrderFillsTheCart() {
        Shopper.logIn();
        Shopper.addToCart("g-strawberry", 2);
        // The strawberries added first share the cart, so the bill raised from the blueberry page
        // covers both lines, as the re-order check at the end shows.
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-blueberry", 1));
        Shopper.chooseAddress(bill, "49 Wulumuqi Rd");
        Shopper.payWithWallet(bill);

        MainActivity home = Shopper.home();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A one-element array lets the lambda keep the button it finds, because a lambda can
        // capture only effectively final locals.
        View[] reOrder = new View[1];
        // The orders list loads asynchronously, so the test waits until a re-order button exists
        // and is shown before clicking it.
        Accounts.waitFor(() -> (reOrder[0] = home.findViewById(R.id.btn_re_order)) != null && reOrder[0].isShown());
        reOrder[0].performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        assertEquals("2", CartTest.count(CartTest.row(cart, "Strawberries 1 kg")));
        assertEquals("1", CartTest.count(CartTest.row(cart, "Blueberries 4 boxes")));
    }
}
