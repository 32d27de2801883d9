/*
 * Opens the orders list through `Screen.openOrders` after placing orders with the `Orders`
 * helpers. Each test then follows a row to what it leads to: the bill, confirming receipt,
 * applying to cancel, refund details, parcel tracking, takeout pickup by QR scan, calling the
 * merchant, and dish rating. Rows are located by the shop name they show via `Screen.row`, and
 * each next screen is caught with `Screen.next` or `nextIntent`. The list loads asynchronously, so
 * every test waits for rows before acting. Month grouping is checked by building the adapter
 * directly over hand-made orders.
 */
package velbeto.fandine.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Screen.assertShows;
import static velbeto.fandine.testing.Screen.next;
import static velbeto.fandine.testing.Screen.nextIntent;
import static velbeto.fandine.testing.Screen.row;
import static velbeto.fandine.testing.Screen.text;
import static velbeto.fandine.testing.Screen.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.order.PastOrder;
import velbeto.fandine.model.order.PastOrderItem;
import velbeto.fandine.testing.Screen;
import velbeto.fandine.testing.Orders;
import velbeto.fandine.ui.activities.CancelOrderHistoryActivity;
import velbeto.fandine.ui.activities.DishRatingActivity;
import velbeto.fandine.ui.activities.ExpressInfoActivity;
import velbeto.fandine.ui.activities.ExpressListActivity;
import velbeto.fandine.ui.activities.OrderBillActivity;
import velbeto.fandine.ui.activities.RefundInfoActivity;
import velbeto.fandine.ui.activities.ScanQrCodeActivity;

/** The orders tab and what its rows lead to, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChinaPastOrderFragmentTest {

    /**
     * Reads resource strings through the application, so assertions match the list's own texts.
     */
    private static String get(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void listsEachShopOrderWithItsStatus() throws Exception {
        List<Order> placed = Orders.placePaidOrder("s-orchard:g-tangerine", "s-teahouse:g-pastry*2");
        RecyclerView list = Screen.openOrders();
        // Waiting for two children ensures both placed orders have been bound before rows are
        // read.
        waitFor(() -> list.getChildCount() >= 2);

        // One tangerine pack is one item totalling ¥37.90.
        assertShows(text(row(list, "阳光果园")), "On the way", "砂糖橘3斤", "x1", "1 items, total ¥37.90");
        // Two pastry boxes at 45.00 plus the shop's 10.00 line come to ¥100.00, the same figures
        // the bill test shows for one box.
        assertShows(text(row(list, "西湖茶庄")), "Preparing", "桂花糕礼盒", "x2", "2 items, total ¥100.00");

        row(list, "阳光果园").findViewById(R.id.cl_go_to_bill).performClick();
        Intent bill = nextIntent();
        assertEquals(OrderBillActivity.class.getName(), bill.getComponent().getClassName());
        // `placePaidOrder` returns its orders in spec order, so index 0 is the orchard order whose
        // bill was tapped.
        assertEquals(placed.get(0).getOrder_id(), bill.getStringExtra(OrderBillActivity.ORDER_ID));
    }

    /** Orders of one month share a header: this month's, then older ones by month and year. */
    @Test
    public void groupsOrdersByMonth() throws Exception {
        RecyclerView shown = Screen.openOrders();
        // Recovers the fragment that owns the shown list, so its inner adapter class can be
        // instantiated.
        ChinaPastOrderFragment orders = FragmentManager.findFragment(shown);
        // Formats "yyyy-MM" with `Locale.US`, so the digits are ASCII no matter what locale the
        // device uses.
        String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        List<PastOrder> list = new ArrayList<>();
        for (String time : new String[]{thisMonth + "-15T12:00:00.000Z", thisMonth + "-01T12:00:00.000Z", "2020-03-15T12:00:00.000Z"}) {
            PastOrder order = new PastOrder();
            // The submit time doubles as the order id only to keep the three orders distinct.
            order.setOrder_id(time);
            order.setSubmit_time(time);
            list.add(order);
        }
        // `PastOrderAdapter` is an inner class, so it needs the enclosing fragment instance for
        // construction.
        ChinaPastOrderFragment.PastOrderAdapter adapter = orders.new PastOrderAdapter(list);

        // The 15th and the 1st of this month share one header id, while the March 2020 order gets
        // another.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(shown);
        // A single header holder is rebound for positions 0 and 2 to read both labels.
        adapter.onBindHeaderViewHolder((ChinaPastOrderFragment.PastOrderAdapter.HeaderHolder) header, 0);
        assertShows(text(header.itemView), "This month");
        adapter.onBindHeaderViewHolder((ChinaPastOrderFragment.PastOrderAdapter.HeaderHolder) header, 2);
        assertShows(text(header.itemView), "Mar 2020");
    }

    @Test
    public void confirmingReceiptMarksTheOrderDelivered() throws Exception {
        Orders.placePaidOrder("s-orchard:g-tangerine");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);

        row(list, "阳光果园").findViewById(R.id.btn_order_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(row(list, "阳光果园")).contains("Delivered"));

        View orchard = row(list, "阳光果园");
        assertShows(text(orchard), "Delivered");
        // After delivery, the confirm button is no longer shown on the row.
        assertFalse(orchard.findViewById(R.id.btn_order_confirm).isShown());
        orchard.findViewById(R.id.cl_go_to_bill).performClick();
        OrderBillActivity bill = next(OrderBillActivity.class);
        waitFor(() -> text(bill).contains("Sugar tangerines"));
        assertShows(text(bill), get(R.string.delivery_order_delivered));
    }

    /** A reason must be chosen; the application then waits for the shop. */
    @Test
    public void applyingToCancelWithAReasonLeavesTheOrderPendingReview() throws Exception {
        Orders.placePaidOrder("s-global:g-cheese");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);
        // The pending label is the cancel status text and `history_status_1`, joined by a
        // full-width comma.
        String pending = get(R.string.cancel_order_history_status) + "，" + get(R.string.history_status_1);

        row(list, "环球食品仓").findViewById(R.id.btn_cancel_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Confirming with no reason selected shows a toast and keeps the dialog open.
        reasons.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消原因必须选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        // Choosing `radio_2` and confirming sends the application. The history later lists it as
        // "1.I entered the wrong address".
        reasons.findViewById(R.id.radio_2).performClick();
        reasons.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> text(row(list, "环球食品仓")).contains(pending));

        // While the application waits for the shop, the cancel button is disabled so a second
        // application cannot be made.
        assertFalse(row(list, "环球食品仓").findViewById(R.id.btn_cancel_order).isEnabled());
        row(list, "环球食品仓").findViewById(R.id.cl_go_to_bill).performClick();
        OrderBillActivity bill = next(OrderBillActivity.class);
        waitFor(() -> text(bill).contains(pending));
        assertShows(text(bill), get(R.string.cancel_order_history_btn_1));
        shadowOf(bill).clickMenuItem(R.id.action_cancel_order_history);
        CancelOrderHistoryActivity history = next(CancelOrderHistoryActivity.class);
        waitFor(() -> text(history).contains("1.I entered the wrong address"));
    }

    /** A shop that approves cancels refunds the wallet at once. */
    @Test
    public void refundDetailsShowWhatWentBackToTheWallet() throws Exception {
        Order tea = Orders.placePaidOrder("s-teahouse:g-pastry").get(0);
        // This shop approves cancels at once, so refund details are available straight away.
        Orders.applyCancel(tea.getOrder_id(), "我不想要了");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);

        row(list, "西湖茶庄").findViewById(R.id.btn_refund_details).performClick();
        RefundInfoActivity refund = next(RefundInfoActivity.class);
        waitFor(() -> text(refund).contains("我不想要了"));
        // The refund shows the cancel reason, the 55.00 amount that was returned, the goods line
        // and the order number.
        assertShows(text(refund), "To FanDine wallet", "¥55.00", "桂花糕礼盒", "x 1", String.valueOf(tea.getOrder_no()));
    }

    /** One parcel opens its tracking; several are listed first. */
    @Test
    public void tracksOneOrSeveralParcels() throws Exception {
        Orders.placePaidOrder("s-orchard:g-tangerine");
        // The second call places two specs for the same shop. The row at index 0 turns out to have
        // two parcels, while the row at index 1 has one.
        Orders.placePaidOrder("s-orchard:g-tangerine", "s-orchard:g-orange");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 1);

        list.getChildAt(0).findViewById(R.id.btn_express).performClick();
        ExpressListActivity parcels = next(ExpressListActivity.class);
        assertShows(text(parcels), "Package 1", "Package 2");
        RecyclerView rows = parcels.findViewById(R.id.recyclerView);
        String number = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_express_no)).getText().toString();
        // Tapping the second parcel's info opens tracking for that parcel, so its number must
        // appear there.
        Screen.tap(rows, rows.getChildAt(1).findViewById(R.id.tv_express_info));
        ExpressInfoActivity tracking = next(ExpressInfoActivity.class);
        waitFor(() -> text(tracking).contains("商家已发货"));
        assertShows(text(tracking), number);

        // A row with a single parcel skips the parcel list and opens tracking directly.
        list.getChildAt(1).findViewById(R.id.btn_express).performClick();
        ExpressInfoActivity single = next(ExpressInfoActivity.class);
        waitFor(() -> text(single).contains("商家已发货"));
        // A tracking number is uppercase letters followed by digits.
        assertTrue(((TextView) single.findViewById(R.id.tv_express_no)).getText().toString().matches("[A-Z]+\\d+"));
    }

    /** The wrong code is refused, the restaurant's code picks the order up. */
    @Test
    public void scanningTheRestaurantsCodePicksTheTakeoutOrderUp() throws Exception {
        Orders.placeTakeout("r-noodle", "m-beef-noodles*2");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);
        Activity main = (Activity) list.getContext();

        row(list, "兰州拉面馆").findViewById(R.id.tv_take_out).performClick();
        Intent scan = nextIntent();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Feeds the scanner's result back to the hosting activity. A code naming a different
        // restaurant id is refused with a toast.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "FANDINE-TAKEOUT-r-other"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this is not the code of the order's restaurant", ShadowToast.getTextOfLatestToast());

        row(list, "兰州拉面馆").findViewById(R.id.tv_take_out).performClick();
        // The code carrying the order's own restaurant id picks the order up, and the pickup
        // button then disappears.
        shadowOf(main).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putExtra("result", "FANDINE-TAKEOUT-r-noodle"));
        waitFor(() -> get(R.string.take_out_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(row(list, "兰州拉面馆")).contains(get(R.string.has_take_out)));
        assertFalse(row(list, "兰州拉面馆").findViewById(R.id.tv_take_out).isShown());
    }

    @Test
    public void afterSaleCallsTheMerchant() throws Exception {
        Orders.placePaidOrder("s-orchard:g-tangerine");
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);
        View afterSale = row(list, "阳光果园").findViewById(R.id.btn_apply_after_sale);
        assertTrue(afterSale.isShown());
        afterSale.performClick();
        // The call needs the phone permission, and granting it lets the call intent go out.
        Screen.allow(Manifest.permission.CALL_PHONE);
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // `ACTION_CALL` dials the merchant's number directly rather than opening the dialer.
        assertEquals("tel:02161234567", call.getDataString());
    }

    /** Stars first, then text and a photo, shared to Weibo (whose stand-in cancels); the review then reads back. */
    @Test
    public void ratesAReceivedDishWithAPhoto() throws Exception {
        Order orchard = Orders.placePaidOrder("s-orchard:g-tangerine").get(0);
        // Confirming receipt first makes the dish eligible for rating, so its rate label is shown.
        Orders.confirmReceived(orchard.getOrder_id());
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(dish(list).findViewById(R.id.tv_rate).isShown());
        assertEquals(get(R.string.rate), ((TextView) dish(list).findViewById(R.id.tv_rate)).getText().toString());

        dish(list).findViewById(R.id.fl_rate).performClick();
        DishRatingActivity rating = next(DishRatingActivity.class);
        // Submit stays disabled until a rating is set.
        assertFalse(rating.findViewById(R.id.tv_submit).isEnabled());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) rating.findViewById(R.id.et_content)).setText("Sweet and juicy");
        ((RecyclerView) rating.findViewById(R.id.recycler_photos)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Screen.click(rating.findViewById(R.id.bottomsheet), get(R.string.image_picker));
        Intent album = nextIntent();
        ArrayList<String> files = new ArrayList<>();
        files.add(photo());
        // The album answers with a `files` list holding the path of the JPEG written by `photo`.
        shadowOf(rating).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));
        rating.findViewById(R.id.iv_weibo).performClick();
        rating.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> text(d.getWindow().getDecorView()).contains(get(R.string.show_tip_after_comment))));
        // The agree control sits in a separate dialog from the tip dialog, so it is found by its
        // view id.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.vAgree) != null).findFirst().get()
                .findViewById(R.id.vAgree).performClick();
        waitFor(() -> get(R.string.share_canceled).equals(ShadowToast.getTextOfLatestToast()));
        ((AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && text(d.getWindow().getDecorView()).contains(get(R.string.show_tip_after_comment))).findFirst().get())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(rating::isFinishing);
        assertTrue(rating.isFinishing());

        // Reopening the list rebinds the rows, and the rate label becomes the view-rating label.
        RecyclerView again = Screen.openOrders();
        waitFor(() -> again.getChildCount() > 0);
        assertEquals(get(R.string.view_rate), ((TextView) dish(again).findViewById(R.id.tv_rate)).getText().toString());
        dish(again).findViewById(R.id.fl_rate).performClick();
        DishRatingActivity review = next(DishRatingActivity.class);
        // The saved review reads back 4 stars, the text and the uploaded picture, and submit is
        // hidden.
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.ratingBar)).getRating(), 0);
        assertShows(text(review), "Sweet and juicy", get(R.string.uploaded_picture));
        assertFalse(review.findViewById(R.id.tv_submit).isShown());
    }

    /** A dish that the server lists with "comment": null is rated all the same. */
    @Test
    public void ratesADishListedWithoutAComment() throws Exception {
        Orders.confirmReceived(Orders.placePaidOrder("s-orchard:g-tangerine").get(0).getOrder_id());
        RecyclerView list = Screen.openOrders();
        waitFor(() -> list.getChildCount() > 0);
        dish(list).findViewById(R.id.fl_rate).performClick();
        Intent intent = nextIntent();
        // Round-trips the item through a Gson JSON tree, so `comment` can be set to JSON null as
        // the server may send it.
        JsonObject listed = new Gson().toJsonTree(intent.getSerializableExtra("PastOrderItem")).getAsJsonObject();
        listed.add("comment", JsonNull.INSTANCE);
        intent.putExtra("PastOrderItem", new Gson().fromJson(listed, PastOrderItem.class));
        // The rating screen is rebuilt from the altered intent instead of the one the row
        // produced.
        DishRatingActivity rating = Robolectric.buildActivity(DishRatingActivity.class, intent).setup().get();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        rating.findViewById(R.id.tv_submit).performClick();
        // Reaching the tip dialog shows that submission went through despite the null comment.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> text(d.getWindow().getDecorView()).contains(get(R.string.show_tip_after_comment))));
    }

    private static View dish(RecyclerView list) {
        // The first dish in the orchard row's shop list is the one rated.
        return ((ViewGroup) row(list, "阳光果园").findViewById(R.id.ll_shop_list)).getChildAt(0);
    }

    private static String photo() throws Exception {
        // Each call overwrites the same cache file, so the returned path always points at the
        // latest image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 64×48 bitmap as JPEG at quality 90, so the picker result points at a real
            // decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
