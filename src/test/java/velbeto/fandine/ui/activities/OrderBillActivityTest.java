/*
 * Opens the order bill activity directly with an order id, after logging in, and waits until its
 * content has loaded. The tests cover the bill text and translation menu, withdrawing a cancel
 * application, the cancel history, and the tip controls. Orders are placed through the `Orders`
 * helper using "shop:goods*count" specs, and `Screen` helpers read the visible text and catch the
 * next activity started. The tall screen qualifier lets more of the bill lay out at once.
 */
package velbeto.fandine.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Screen.assertShows;
import static velbeto.fandine.testing.Screen.next;
import static velbeto.fandine.testing.Screen.text;
import static velbeto.fandine.testing.Screen.waitFor;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.testing.Orders;

/** One order's bill, opened as the orders list opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderBillActivityTest {

    /**
     * Resolves string resources through the application, so expectations follow the same resources
     * the screens use.
     */
    private static String get(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static OrderBillActivity bill(Order order) throws Exception {
        // The bill needs a session, so logging in must happen before the activity is built.
        Orders.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderBillActivity.class)
                .putExtra(OrderBillActivity.ORDER_ID, order.getOrder_id());
        OrderBillActivity bill = Robolectric.buildActivity(OrderBillActivity.class, intent).setup().get();
        // The bill is ready once the shop's "Tel:" line appears.
        waitFor(() -> text(bill).contains("Tel:"));
        return bill;
    }

    /** The bill, and its translation kept for the next bill. */
    @Test
    public void showsTheBillAndTranslatesIt() throws Exception {
        // `placePaidOrder` returns one order per spec, and only the first is used here.
        Order tea = Orders.placePaidOrder("s-teahouse:g-pastry").get(0);
        Orders.applyCancel(tea.getOrder_id(), "我不想要了");
        OrderBillActivity bill = bill(tea);
        // The 45.00 and 10.00 lines add up to 55.00, which the bill shows negated after the
        // cancel.
        assertShows(text(bill), "West Lake Tea House", "Osmanthus cakes", "¥45.00", "¥10.00", "-¥55.00", "Order No. " + tea.getOrder_no());

        Menu menu = shadowOf(bill).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_transform).isVisible());
        // Translating swaps the displayed shop and goods names for their other-language forms.
        shadowOf(bill).clickMenuItem(R.id.action_transform);
        waitFor(() -> text(bill).contains("西湖茶庄"));
        assertShows(text(bill), "桂花糕礼盒");

        OrderBillActivity another = bill(Orders.placePaidOrder("s-orchard:g-tangerine*2").get(0));
        // The second bill opens already translated, and its line shows a count of 2 at 59.80,
        // which is twice 29.90.
        assertShows(text(another), "阳光果园", "砂糖橘3斤\nx2\n¥59.80");
    }

    @Test
    public void withdrawsAPendingCancelApplication() throws Exception {
        Order global = Orders.placePaidOrder("s-global:g-cheese").get(0);
        Orders.applyCancel(global.getOrder_id(), "我不想要了");
        OrderBillActivity bill = bill(global);
        View block = bill.findViewById(R.id.ll_cancel_order);
        // This shop leaves a cancel application pending, so the bill shows a cancel block with a
        // pending status and an action.
        assertShows(text(block), get(R.string.history_status_1), get(R.string.cancel_order_history_btn_1));

        // Withdrawing the application hides the whole block, and the history then records the
        // withdrawn status.
        bill.findViewById(R.id.tv_cancel_text_2).performClick();
        waitFor(() -> !block.isShown());
        shadowOf(bill).clickMenuItem(R.id.action_cancel_order_history);
        CancelOrderHistoryActivity history = next(CancelOrderHistoryActivity.class);
        waitFor(() -> text(history).contains(get(R.string.history_status_4)));
    }

    /** A shop that approves cancels answers at once. */
    @Test
    public void showsTheCancelApplicationHistory() throws Exception {
        Order tea = Orders.placePaidOrder("s-teahouse:g-pastry").get(0);
        Orders.applyCancel(tea.getOrder_id(), "我不想要了");
        OrderBillActivity bill = bill(tea);

        shadowOf(bill).clickMenuItem(R.id.action_cancel_order_history);
        CancelOrderHistoryActivity history = next(CancelOrderHistoryActivity.class);
        // The history for an approved application shows `history_status_2`.
        waitFor(() -> text(history).contains(get(R.string.history_status_2)));
        assertShows(text(history), get(R.string.cancel_order_history_title), "approved by the shop");
    }

    /** The tip bar is hidden in this China build: isNAVersion is false. */
    @Test
    public void changesTheTip() throws Exception {
        OrderBillActivity bill = bill(Orders.placePaidOrder("s-orchard:g-tangerine").get(0));

        ((IndicatorSeekBar) bill.findViewById(R.id.seekBarTip)).setProgress(10);
        bill.findViewById(R.id.tv_tip_update).performClick();
        waitFor(() -> "¥2.99".contentEquals(((TextView) bill.findViewById(R.id.tv_tip_amount)).getText()));
        assertEquals(View.GONE, bill.findViewById(R.id.layout_tips).getVisibility());
    }
}
