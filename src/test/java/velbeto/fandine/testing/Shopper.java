package velbeto.fandine.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.Contact;
import velbeto.fandine.model.order.DeliveryAddress;
import velbeto.fandine.model.order.ResidentAddress;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.activities.AddressListActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.MarketOrderPaySuccessActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;
import velbeto.fandine.utils.ViewUtils;

/**
 * The checkout tests' shopper (seeded in the stand-in's data.json with 5000 in the wallet) and the
 * steps a shopper takes from a goods page to the bill.
 */
public final class Shopper {

    public static final String MOBILE = "13700000000";
    public static final String PASSWORD = "secret3";

    private Shopper() {
    }

    /** The screens the checkout tests opened, destroyed when the next test signs in. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Signs the shopper in on the login screen, with the app's order state as after a sign-out.
     * The screens of earlier tests are closed first: they stay registered on the EventBus (a
     * static) and would answer this test's events.
     */
    public static void logIn() {
        Backend.start();
        Hangouts.settle();
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed, or its test environment is gone
            }
        }
        opened.clear();
        OrderService.getInstance().onLogout();
        Accounts.waitFor(Accounts.logIn(MOBILE, PASSWORD)::isFinishing);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the home screen the login opens is not needed
        }
    }

    /** The home screen, with the notification permission it asks for already given. */
    public static MainActivity home() {
        shadowOf(app()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return open(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** Opens the screen as the app would for the intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen the app starts next, opened; fails when it is another one. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        Accounts.waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /** Opens a goods page (as the home screen's goods do) and taps "Add to cart" count times. */
    public static MarketMenuDetailActivity addToCart(String goodsId, int count) {
        Intent intent = new Intent(app(), MarketMenuDetailActivity.class)
                .putExtra("MENUID", goodsId).putExtra("ORDER_TYPE", OrderService.ORDER_TYPE_DELIVERY);
        MarketMenuDetailActivity page = open(MarketMenuDetailActivity.class, intent);
        Accounts.waitFor(() -> text(page, R.id.tv_name).length() > 0);
        for (int i = 0; i < count; i++) page.findViewById(R.id.btn_add_to_cart).performClick();
        return page;
    }

    /** The page's cart icon, then "Next" on the cart: the bill, once it has loaded. */
    public static MarketOrderDetailActivity checkout(Activity page) {
        page.findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        cart.findViewById(R.id.btn_my_cart_submit).performClick();
        MarketOrderDetailActivity bill = next(MarketOrderDetailActivity.class);
        Accounts.waitFor(() -> toPay(bill).length() > 0);
        return bill;
    }

    /** The bill's amount to pay, at its foot. */
    public static String toPay(MarketOrderDetailActivity bill) {
        return ((TextView) ((View) bill.findViewById(R.id.vGoMember).getParent()).findViewById(R.id.vPrice)).getText().toString();
    }

    /** A delivery address of the shopper's, saved through the app's API client as the address editor does. */
    public static void addAddress(String name, String street) {
        Contact receiver = new Contact();
        receiver.setName(name);
        receiver.setMobile("86" + MOBILE);
        ResidentAddress address = new ResidentAddress();
        address.setStreet_address(street);
        address.setCity("上海");
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setReceiver(receiver);
        deliveryAddress.setAddress(address);
        HttpClient.getInstance().orderApiService.createDeliveryAddresses(deliveryAddress).blockingAwait();
    }

    /**
     * Taps the bill's address row, picks the shopper's address on the street (saved first) in the
     * address list, and hands the choice back to the bill as the list does.
     */
    public static void chooseAddress(MarketOrderDetailActivity bill, String street) {
        addAddress("Li Lei", street);
        bill.findViewById(R.id.ll_information).performClick();
        Intent pick = shadowOf(app()).peekNextStartedActivity();
        AddressListActivity list = next(AddressListActivity.class);
        View[] row = new View[1];
        Accounts.waitFor(() -> (row[0] = find(list.getWindow().getDecorView(), R.id.rl_view_content, "13700000000\n" + street)) != null);
        row[0].performClick();
        shadowOf(bill).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Accounts.waitFor(() -> street.equals(text(bill, R.id.tv_address_value)));
    }

    /** Ticks the wallet box, taps "Pay with wallet balance" and confirms: the success screen opens. */
    public static MarketOrderPaySuccessActivity payWithWallet(MarketOrderDetailActivity bill) {
        bill.findViewById(R.id.cb_wallet).performClick();
        assertEquals("¥0.00", toPay(bill));
        pause();
        bill.findViewById(R.id.view_dollar_pay).performClick();
        clearTapGuard(); // the confirmation's; the tap is a second after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next(MarketOrderPaySuccessActivity.class);
    }

    /** The first view with the id that holds a text view reading the text (a regular expression). */
    public static View find(View view, int id, String text) {
        if (view.getId() == id && holds(view, text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().matches(text);
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Longer than the app's guard against double taps (setOnSingleClickListener). */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The guard against double taps (ViewUtils.isFastDoubleClick) keeps its last tap in a static,
     * on an earlier test's clock: cleared, so that the next tap passes it.
     */
    public static void clearTapGuard() {
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
