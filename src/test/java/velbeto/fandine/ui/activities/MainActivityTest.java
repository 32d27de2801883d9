/*
 * Drives the home activity under Robolectric, building it each time from the intent returned by
 * `getLoginIntent`. The tests cover four areas: tab switching with a login round trip, and the
 * update dialog and floating window from configuration. They also cover the unread badge on the Me
 * tab and routing driven by notification extras, then double-back exit and a manufacturer-specific
 * update path. The static helpers locate views by their exact text, and `started` drains the
 * intents the activity has launched until one of a wanted class turns up. Because the backend is
 * started once in `@BeforeClass`, all tests share it.
 */
package velbeto.fandine.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.impl.HWAppUpdateCallback;

/**
 * Home and its tabs, the app configuration it loads (update offer, floating top-up
 * window), the unread-message badge and a tapped notification, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs once for the whole class, before the first test builds any activity.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Home as the splash opens it. */
    private static MainActivity home() {
        Intent intent = MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication());
        // Robolectric's `setup()` moves the activity through create, start, postCreate, resume and
        // visible, so the views exist by the time it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void tab(MainActivity home, String title) {
        // `find` returns null when no label matches `title`, so a wrong title fails here with a
        // NullPointerException. The click goes to the label's parent, not to the label itself.
        View item = find(home.findViewById(R.id.ahBottomNavigation), title);
        ((View) item.getParent()).performClick();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * `text`, or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen the activity started of the given kind (the permission and invitation screens pass by). */
    private static Intent started(Activity from, Class<?> type) {
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        Accounts.waitFor(() -> {
            // Each poll empties the queue of started intents. Intents of other classes are
            // dropped, and if several match, the last one drained wins.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void ordersAndMeAskForLoginThenOpen() {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewpager);
        tab(home, "Me");
        // With no session, choosing Me launches login instead of switching pages, so the pager
        // stays on page 0.
        Intent login = started(home, LoginActivity.class);
        assertTrue(login.getBooleanExtra(LoginActivity.DIRECT_LOGIN, false));
        assertEquals(0, pager.getCurrentItem());

        // `register` returns the mobile number used as the account name.
        String mobile = Accounts.register("Tab user", "secret9");
        // The login screen is built from the exact intent home sent, so the result below can be
        // matched to that request.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret9");
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        screen.findViewById(R.id.tv_login).performClick();
        Accounts.waitFor(screen::isFinishing);
        // Delivers the login screen's result code to home as the system would, which triggers its
        // onActivityResult.
        shadowOf(home).receiveResult(login, shadowOf(screen).getResultCode(), null);
        // After a successful login, home opens the Me page it was asked for, at index 2.
        assertEquals(2, pager.getCurrentItem());
        Accounts.waitFor(() -> "Tab user".equals(text(home.findViewById(R.id.tv_nickname))));

        tab(home, "Orders");
        // Once logged in, Orders opens directly at index 1 with no login detour.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void configOffersTheUpdateAndTheTopUpWindow() {
        MainActivity home = home();
        // The update offer is built from loaded configuration, so it appears only after an
        // asynchronous wait.
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version 6.4.9", text(update.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("修复已知问题", text(update.findViewById(android.R.id.message)));
        // The negative button turns the update down, which leaves home free for the window check
        // below.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        ViewGroup content = home.findViewById(android.R.id.content);
        // The floating window is the last child added to the content frame. Its image is looked up
        // inside that child.
        View window = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.imageView);
        // Visibility is set on the image's parent, and only after the configuration arrives.
        Accounts.waitFor(() -> ((View) window.getParent()).getVisibility() == View.VISIBLE);
        window.performClick();
        Intent topUp = started(home, ReloadWalletH5Activity.class);
        ReloadWalletH5Activity page = Robolectric.buildActivity(ReloadWalletH5Activity.class, topUp).setup().get();
        assertEquals("Top up wallet", page.getSupportActionBar().getTitle().toString());
        // The top-up page must load exactly the wallet top-up URL into its web view.
        assertEquals(ConstantsNetwork.URL_H5_RELOAD_MY_WALLET,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void unreadMessagesMarkMeUntilTheMessageCenterOpens() {
        // Logging in before home is built means unread counts are fetched during startup.
        Accounts.logIn(Accounts.register("Badge user", "secret8"), "secret8");
        MainActivity home = home();
        TextView badge = ((View) find(home.findViewById(R.id.ahBottomNavigation), "Me").getParent())
                .findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
        // While unread messages exist, the Me badge holds a single space and no number.
        Accounts.waitFor(() -> " ".equals(text(badge)));

        tab(home, "Me");
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The message-center action in the toolbar shows its own marker only once the Me page is
        // open.
        Accounts.waitFor(() -> toolbar.getMenu().findItem(R.id.action_message_center).getActionView()
                .findViewById(R.id.action_layout_text).getVisibility() == View.VISIBLE);
        toolbar.getMenu().findItem(R.id.action_message_center).getActionView().performClick();
        started(home, MessageCenterActivity.class);
        // Opening the message center clears the badge text to empty.
        assertEquals("", text(badge));
    }

    @Test
    public void aTappedNotificationOpensItsScreen() {
        // The extras `activity_name` and `restaurant_id` are the keys home reads to decide which
        // screen to open on launch.
        Intent tap = MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication())
                .putExtra("activity_name", "MarketDetailActivity").putExtra("restaurant_id", "s-orchard");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent shop = started(home, MarketDetailActivity.class);
        // The shop screen receives a `Restaurant` built from the given id under the `RESTAURANT`
        // extra.
        assertEquals("s-orchard", ((Restaurant) shop.getSerializableExtra("RESTAURANT")).get_id());

        // The same routing runs for an intent delivered to an already running home, this time
        // carrying `menu_id`.
        home.onNewIntent(new Intent(home, MainActivity.class)
                .putExtra("activity_name", "MarketMenuDetailActivity").putExtra("menu_id", "g-orange"));
        Intent goods = started(home, MarketMenuDetailActivity.class);
        assertEquals("g-orange", goods.getStringExtra("MENUID"));
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        MainActivity home = home();
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 1100 ms is past the one-second window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        home.onBackPressed();
        // This press only re-arms the window; it does not close home.
        assertFalse(home.isFinishing());
        // Coming within the window that the previous press opened, this press finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onHuaweiTheAppStoreChecksForUpdates() {
        ShadowBuild.setManufacturer("HUAWEI");
        MainActivity home = home();
        ViewGroup content = home.findViewById(android.R.id.content);
        // The last view added to the content frame becoming visible shows that configuration has
        // been applied.
        Accounts.waitFor(() -> content.getChildAt(content.getChildCount() - 1).getVisibility() == View.VISIBLE);
        // On this manufacturer, the update check goes through the app store callback, so no in-app
        // update dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        // the store answers that the user cancelled a forced update: the app closes
        new HWAppUpdateCallback(home).onUpdateInfo(new Intent().putExtra("compulsoryUpdateCancel", true));
        assertTrue(home.isFinishing());
    }
}
