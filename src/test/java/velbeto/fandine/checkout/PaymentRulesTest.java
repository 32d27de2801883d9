package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.order.MarketOrder;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.services.payment.PaymentService;
import velbeto.fandine.services.payment.PaymentStrategy;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.presenter.MarketOrderPaymentPresenter;

/** The wallet's share of a bill, and the Alipay and WeChat Pay requests that end unpaid here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PaymentRulesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Gold dollars pay all, or a part that leaves at least the minimum to pay otherwise, or nothing. */
    @Test
    public void walletShare() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-orange", 2));
        MarketOrder order = OrderService.getInstance().getMarketOrder();
        MarketOrderPaymentPresenter rules = new MarketOrderPaymentPresenter(bill);
        assertEquals(87.80f, rules.getPayingGoldDollar(), 0.001f);

        order.setCan_use_golddollar(50);
        assertEquals(50f, rules.getPayingGoldDollar(), 0.001f);
        assertTrue(rules.allowUseGoldDollar());

        order.getGold_dollar().setMin_amount_to_pay(40);
        assertEquals(0f, rules.getPayingGoldDollar(), 0.001f);
        assertFalse(rules.allowUseGoldDollar());
        bill.findViewById(R.id.cb_wallet).performClick();
        assertEquals("The wallet cannot be used for this order", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) bill.findViewById(R.id.cb_wallet)).isChecked());

        order.getGold_dollar().setMin_amount_to_pay(0.01);
        order.getGold_dollar().setEnable(false);
        assertEquals(0f, rules.getPayingGoldDollar(), 0.001f);
    }

    /**
     * A cross-border bill's Alipay goes through Alphapay; WeChat Pay started as the membership and
     * event screens start it is handed to a WeChat app that is not here. Both leave the order unpaid.
     */
    @Test
    public void alphapayAndWechatPayEndUnpaid() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-cheese", 1));
        Shopper.chooseAddress(bill, "114 Changle Rd");
        int logged = Backend.log().size();
        bill.findViewById(R.id.view_ali_pay).performClick();
        Accounts.waitFor(() -> signed(logged, "ALPHAPAY_ALIPAY"));

        PaymentService.Companion.getInstance().pay(new PaymentStrategy.Builder().type(1)
                .order(OrderService.getInstance().getCurrentOrder()).product_type(PaymentService.TYPE_UNIFY_ORDER).build());
        Accounts.waitFor(() -> signed(logged, "WECHATPAY"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(Shopper.app()).getNextStartedActivity());
        assertEquals("CREATED", HttpClient.getInstance().orderApiService.getMarketOrderDetail(
                OrderService.getInstance().getCurrentOrder().getOrder_id(), false, "en_US").blockingFirst().getStatus());
    }

    /** Whether the stand-in signed a payment of the type since the log held that many lines. */
    static boolean signed(int from, String paymentType) {
        List<String> log = Backend.log();
        for (String line : log.subList(from, log.size())) if (line.startsWith("payment sign " + paymentType + " UNIFY_ORDER")) return true;
        return false;
    }
}
