/*
 * Exercises the market bill end to end. Shopper signs in, adds goods and checks out, and each test
 * then reads or changes the bill through its views. The tall screen set by @Config lets more of
 * the RecyclerView's rows be laid out, so rows can be found by their text. The shop helper waits
 * for a shop's header to appear and returns the whole shop row, and tests fetch it again after the
 * amount changes. The paid order and the abandoned bill are checked on the backend through
 * orderApiService.
 */
package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velbeto.fandine.testing.Shopper.text;
import static velbeto.fandine.testing.Shopper.toPay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;

/** The market bill, its address, notes, invoice and promo code, and leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BillTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Goods of two shops, each with its delivery fee (waived from the shop's amount), and the wallet. */
    @Test
    public void billOfTwoShops() {
        Shopper.logIn();
        Shopper.addToCart("g-orange", 1);
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-longjing", 1));
        View orchard = shop(bill, "阳光果园");
        // The orchard's goods cost ¥39.90 with an ¥8.00 delivery fee, while the tea shop charges
        // no fee.
        assertEquals("¥39.90", ((TextView) orchard.findViewById(R.id.vPrice)).getText().toString());
        assertEquals("¥8.00", ((TextView) orchard.findViewById(R.id.tv_delivery_fee)).getText().toString());
        assertEquals("¥0.00", ((TextView) shop(bill, "西湖茶庄").findViewById(R.id.tv_delivery_fee)).getText().toString());
        // ¥215.90 = 39.90 + 8.00 for the orchard plus 168.00 for the tea, the tea price that
        // CartTest's subtotals imply.
        assertEquals("¥215.90", toPay(bill));
        assertTrue(text(bill, R.id.cb_wallet).startsWith("Wallet balance ¥"));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.view_wechat_pay).getVisibility());
    }

    /** With no address the bill cannot be paid; one chosen from the address list shows on it. */
    @Test
    public void chooseAddress() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-blueberry", 1));
        // A new bill has no address, so the add-address box shows and paying is refused with the
        // delivery-area message.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.fl_add_address).getVisibility());
        bill.findViewById(R.id.view_ali_pay).performClick();
        assertEquals("This address is outside the delivery area", ShadowToast.getTextOfLatestToast());

        // Once an address is chosen, its consignee shows and the out-of-delivery row is hidden.
        Shopper.chooseAddress(bill, "42 Nanjing Rd");
        assertEquals("Li Lei", text(bill, R.id.tv_consignee));
        assertEquals(View.GONE, bill.findViewById(R.id.ll_out_of_delivery).getVisibility());
    }

    /**
     * A promo code changes the amount to pay until removed; an incomplete invoice stops
     * payment; the remark and invoice reach the shop's order.
     */
    @Test
    public void promoCodeAndInvoice() throws Exception {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-orange", 2));
        // Two oranges: 2 × 39.90 + 8.00 delivery = ¥87.80.
        assertEquals("¥87.80", toPay(bill));
        View orchard = shop(bill, "阳光果园");
        ((EditText) orchard.findViewById(R.id.et_discount_code)).setText("NOPE");
        orchard.findViewById(R.id.tv_discount_submit).performClick();
        // An unknown code leaves the amount as it was and shows the server's message.
        Accounts.waitFor(() -> "this promotion code is not valid".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) orchard.findViewById(R.id.et_discount_code)).setText("SPRING10");
        orchard.findViewById(R.id.tv_discount_submit).performClick();
        // SPRING10 takes ¥10.00 off, giving 87.80 − 10.00 = ¥77.80. The row is then looked up
        // again because the list is redrawn with the code applied.
        Accounts.waitFor(() -> "¥77.80".equals(toPay(bill)));
        View applied = shop(bill, "阳光果园");
        assertEquals("[SPRING10 - 满50减10]", ((TextView) applied.findViewById(R.id.tv_discount_code)).getText().toString());
        assertEquals("-¥10.00", ((TextView) applied.findViewById(R.id.tv_discount_money)).getText().toString());
        // Tapping the applied code removes it, and the amount returns to ¥87.80.
        applied.findViewById(R.id.tv_discount_code).performClick();
        Accounts.waitFor(() -> "¥87.80".equals(toPay(bill)));

        // An address is chosen first so that the invoice check, not the delivery check, is what
        // stops payment.
        Shopper.chooseAddress(bill, "44 Huaihai Rd");
        View row = shop(bill, "阳光果园");
        ((EditText) row.findViewById(R.id.et_remark)).setText("Leave it at the door");
        // A company invoice with a title but no tax number makes payment refuse with the
        // incomplete-invoice toast.
        row.findViewById(R.id.switch_need_invoice).performClick();
        row.findViewById(R.id.rb_company).performClick();
        ((EditText) row.findViewById(R.id.et_invoice_title)).setText("Acme Ltd");
        bill.findViewById(R.id.view_ali_pay).performClick();
        assertEquals("Please complete the invoice details", ShadowToast.getTextOfLatestToast());

        // completed, the note and invoice go to the shop's order as the bill is paid
        ((EditText) row.findViewById(R.id.et_tax_number)).setText("91310000MA1FL0000X");
        // The shop order's id is read before paying, from the first order of the market order that
        // OrderService holds.
        String shopOrderId = OrderService.getInstance().getMarketOrder().getOrders().get(0).getOrder_id();
        Shopper.payWithWallet(bill);
        // Reading the paid order back from the API shows that the remark and tax number were sent
        // with it.
        Order paid = HttpClient.getInstance().orderApiService.getOrderDetail(shopOrderId,
                AuthService.getInstance().getUser().getId(), "TRUE", "FALSE", "en_US").execute().body();
        assertEquals("Leave it at the door", paid.getNote().getRemark());
        assertEquals("91310000MA1FL0000X", paid.getInvoice().getTax_number());
    }

    /** Backing out of the bill deletes the order; the goods stay in the cart. */
    @Test
    public void abandon() {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-pastry", 1));
        String orderId = OrderService.getInstance().getCurrentOrder().getOrder_id();
        bill.onBackPressed();
        // The order is deleted after the back press, and it counts as gone once fetching it fails
        // with 404. Any other HTTP error keeps the wait going.
        Accounts.waitFor(() -> {
            try {
                HttpClient.getInstance().orderApiService.getMarketOrderDetail(orderId, true, "en_US").blockingFirst();
                return false;
            } catch (HttpException e) {
                return e.code() == 404;
            }
        });
        assertTrue(bill.isFinishing());
        // The cart still holds the one pastry.
        assertEquals(1, OrderService.getInstance().getCartAmount());
    }

    /** The bill's row of the shop's order. */
    static View shop(MarketOrderDetailActivity bill, String name) {
        // A one-element array lets the lambda hand out the found header. The header's parent is
        // the shop's whole row, which holds its prices, code and invoice fields.
        View[] row = new View[1];
        Accounts.waitFor(() -> (row[0] = Shopper.find(bill.findViewById(R.id.recyclerView), R.id.rl_restaurant, name)) != null);
        return (View) row[0].getParent();
    }
}
