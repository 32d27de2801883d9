/*
 * Covers paying a market bill against the test backend. The wallet pays the selected cart lines,
 * and the pay-success screen links to the orders tab. Alipay and WeChat Pay leave the order
 * unpaid, and a sign request is refused when the order was already paid. Each test logs in and
 * builds its own cart and bill through Shopper, and it learns what the server did from the
 * backend's log or the order API. balance reads the wallet through the app's own payment model.
 */
package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Shopper.next;
import static velbeto.fandine.testing.Shopper.toPay;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Orders;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.MarketOrderPaySuccessActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;
import velbeto.fandine.ui.model.impl.OrderPaymentModelImpl;
import velbeto.fandine.view.ProgressDialog;

/**
 * Paying a market bill. Only the wallet pays here: Alipay's SDK answers
 * without paying (no Alipay app), and WeChat Pay reports the WeChat app missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PaymentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * The wallet pays the selected goods; they leave the cart, the goods not
     * selected stay, and the wallet is lower by the amount paid.
     */
    @Test
    public void walletPaysSelectedGoods() throws Exception {
        Shopper.logIn();
        // The balance is read before anything is bought, so its drop can be checked against the
        // bill's total after paying.
        double before = balance();
        Shopper.addToCart("g-orange", 1);
        Shopper.addToCart("g-tangerine", 1);
        Shopper.addToCart("g-longjing", 1).findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        // Tapping the tea row's check box unselects it, so only the orange and tangerine go to the
        // bill and the tea stays in the cart.
        CartTest.row(cart, "Longjing green tea 250 g").findViewById(R.id.rl_cell_item_cb).performClick();
        cart.findViewById(R.id.btn_my_cart_submit).performClick();
        MarketOrderDetailActivity bill = next(MarketOrderDetailActivity.class);
        Accounts.waitFor(() -> toPay(bill).length() > 0);
        assertEquals("¥77.80", toPay(bill));
        Shopper.chooseAddress(bill, "45 Xizang Rd");

        Shopper.payWithWallet(bill);
        // The wallet falls by the 77.80 shown as the amount to pay, compared within 0.001 because
        // the values are doubles.
        assertEquals(before - 77.80, balance(), 0.001);
        // Once paid, OrderService holds no current order.
        assertNull(OrderService.getInstance().getCurrentOrder());
        Shopper.home().findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity after = next(MyMarketCartActivity.class);
        // The unselected tea keeps its quantity of one, while the paid orange line has left the
        // cart.
        assertEquals("1", CartTest.count(CartTest.row(after, "Longjing green tea 250 g")));
        assertNull(CartTest.row(after, "Navel oranges 5 kg"));
    }

    /** "View order" takes the home screen to its orders tab. */
    @Test
    public void paySuccessOpensOrders() {
        Shopper.logIn();
        MainActivity home = Shopper.home();
        MarketOrderPaySuccessActivity.Companion.launch(home);
        MarketOrderPaySuccessActivity success = next(MarketOrderPaySuccessActivity.class);
        success.findViewById(R.id.tv_check_order).performClick();
        // Index 1 of the home view pager is the orders tab; the success screen switches home there
        // and finishes itself.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(success.isFinishing());
    }

    /** Alipay is asked to pay the signed order; its answer is not "paid", so the bill stays unpaid. */
    @Test
    public void alipayLeavesTheOrderUnpaid() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-mooncake", 1));
        Shopper.chooseAddress(bill, "113 Yanan Rd");
        // The log size is taken before paying, so signed looks only at lines written afterwards.
        int logged = Backend.log().size();
        bill.findViewById(R.id.view_ali_pay).performClick();
        String orderId = OrderService.getInstance().getCurrentOrder().getOrder_id();
        Accounts.waitFor(() -> PaymentRulesTest.signed(logged, "ALIPAY"));
        // Two seconds of main looper time let Alipay's answer arrive. No activity is started
        // afterwards and the total is unchanged, so no success screen followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(Shopper.app()).getNextStartedActivity());
        assertEquals("¥98.00", toPay(bill));
        // The server still reports the order as CREATED, so it was not paid.
        assertEquals("CREATED", HttpClient.getInstance().orderApiService
                .getMarketOrderDetail(orderId, false, "en_US").blockingFirst().getStatus());
    }

    /** A sign request that the server refuses (the order was paid meanwhile) ends the payment with its reason. */
    @Test
    public void refusedSignEndsThePayment() throws Exception {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-mooncake", 1));
        Shopper.chooseAddress(bill, "120 Yanan Rd");
        // The order is paid from the wallet directly on the server, so the sign request that the
        // Alipay tap sends is refused with the reason shown next.
        Orders.payFromWallet(AuthService.getInstance().getUser().getId(), OrderService.getInstance().getCurrentOrder().getOrder_id());
        bill.findViewById(R.id.view_ali_pay).performClick();
        Accounts.waitFor(() -> "the order has been paid".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no progress dialog is showing, proving that the refusal also ended the
        // payment's progress display.
        Accounts.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Without the WeChat app, WeChat Pay only says so. */
    @Test
    public void wechatPayNeedsTheWechatApp() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-mooncake", 1));
        bill.findViewById(R.id.view_wechat_pay).performClick();
        // With no WeChat app present, the tap only shows this toast and starts no activity.
        assertEquals("WeChat Pay is not available on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Shopper.app()).getNextStartedActivity());
    }

    /**
     * Reads the logged-in user's gold dollars, passing the user id with the "u-" prefix the model
     * expects here.
     */
    private static double balance() throws Exception {
        return new OrderPaymentModelImpl().getGoldDollars("u-" + AuthService.getInstance().getUser().getId());
    }
}
