/*
 * Tests the two QR scanners without a camera. Each scanner activity is set up with camera
 * permission granted, and its handleResult is called with a built Result. On the market home,
 * scanning requires sign-in, and the scanned address returns to home as an activity result. Home
 * then opens the partner page, adding the device type and, for the app's own site, the token and
 * user id. At check-in, a new orchard order is created through the API, and table codes bring up a
 * bottom sheet that seats it, rejects unknown tables and survives recreation.
 */
package velbeto.fandine.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.ScanCheckInActivity;
import velbeto.fandine.ui.activities.ScanQrCodeActivity;
import velbeto.fandine.ui.activities.Solution4OaH5Activity;

/**
 * Scanning (no camera here: the scanner is handed what it read, as its result
 * handler is) a partner's code on the market home, and a table's code at check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Only the text and format matter to the scanners, so raw bytes and result points are null.
     */
    private static Result code(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    /** The scanner, the camera allowed. */
    private static <T extends Activity> ActivityController<T> scanner(Class<T> type, Intent intent) {
        // Permission is granted before setup, and the TedPermission activity the scanner starts is
        // then opened so the scanner's permission check can finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<T> scanner = Robolectric.buildActivity(type, intent).setup();
        Screens.open(TedPermissionActivity.class, Screens.started(TedPermissionActivity.class));
        return scanner;
    }

    @Test
    public void aPartnersCodeOpensItsPageSignedInAsTheUser() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.iv_scan).performClick();
        // Signed out, the scan icon starts login instead of the scanner.
        Screens.started(LoginActivity.class);

        Accounts.logIn("13800000000", "secret1");
        home.findViewById(R.id.iv_scan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_SCAN, scan.requestCode);
        ScanQrCodeActivity scanner = scanner(ScanQrCodeActivity.class, scan.intent).get();
        String oa = "https://h5" + ConstantsNetwork.BASE_URL + "/oa?shop=7";
        scanner.handleResult(code(oa));
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between activities on its own, so the scanner's result
        // code and intent are handed to home by hand.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        String token = RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_key", 0).getString("prefs_token", "");
        // For the app's own site, oa?shop=7 becomes
        // oa?shop=7&device_type=android&access_token=<token>&user_id=<id>, joined with & because
        // the address already has a query.
        String url = oa + "&device_type=android&access_token=" + token + "&user_id=" + AuthService.getInstance().getUser().getId();
        Intent partner = Screens.started(Solution4OaH5Activity.class);
        assertEquals(url, partner.getStringExtra("url"));
        Solution4OaH5Activity page = Screens.open(Solution4OaH5Activity.class, partner);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // a code of another site opens its page without the user's token
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "https://partner.example/oa?shop=7"));
        // Another host gets only device_type, with no token or user id.
        assertEquals("https://partner.example/oa?shop=7&device_type=android", Screens.started(Solution4OaH5Activity.class).getStringExtra("url"));

        // a code that reads as nothing opens nothing
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        // An empty result must start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aTablesCodeSeatsThePreOrderThereOnce() {
        Accounts.logIn("13800000000", "secret1");
        MainActivity home = Screens.home();
        // A fresh order is created for this test, to be seated by the scans below.
        String order = orchardOrder();

        ScanCheckInActivity checkIn = checkIn(home, order).get();
        checkIn.handleResult(code("NO-SUCH-TABLE"));
        Screens.until(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own layout, so its text is read from tv_content. The expected text
        // begins with two spaces.
        assertEquals("  no table has this code", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());

        checkIn.handleResult(code("ORCHARD-T1"));
        View sheet = sheet(checkIn);
        assertEquals("阳光果园", ((TextView) sheet.findViewById(R.id.tv_restaurant_name)).getText().toString());
        // table_no_template is formatted with the table number, here 1 for ORCHARD-T1.
        assertEquals(checkIn.getString(R.string.table_no_template, "1"), ((TextView) sheet.findViewById(R.id.tv_table_no)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_table_seated).getVisibility());
        sheet.findViewById(R.id.btn_seat_me).performClick();
        Screens.until(checkIn::isFinishing);
        // Seating finishes the scanner with RESULT_OK for home.
        assertEquals(Activity.RESULT_OK, shadowOf(checkIn).getResultCode());

        // the table is taken now: scanning it again offers to scan another
        ScanCheckInActivity again = checkIn(home, order).get();
        // Scanning the same, now taken, table shows tv_table_seated and hides the seat button.
        // Cancel then finishes with RESULT_CANCELED.
        again.handleResult(code("ORCHARD-T1"));
        View seated = sheet(again);
        assertEquals(View.VISIBLE, seated.findViewById(R.id.tv_table_seated).getVisibility());
        assertEquals(View.GONE, seated.findViewById(R.id.btn_seat_me).getVisibility());
        seated.findViewById(R.id.btn_cancel).performClick();
        Screens.until(again::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** Turned with a table's sheet open, the screen shows the same table and still seats the pre-order there. */
    @Test
    public void theTablesSheetOutlivesATurn() {
        Accounts.logIn("13800000000", "secret1");
        MainActivity home = Screens.home();
        String order = orchardOrder();

        ActivityController<ScanCheckInActivity> screen = checkIn(home, order);
        screen.get().handleResult(code("ORCHARD-T2"));
        sheet(screen.get());
        ScanCheckInActivity old = screen.get();
        // recreate destroys and rebuilds the activity as a rotation would. The sheet must come
        // back through the fragment manager under the same tag, still showing table 2.
        ScanCheckInActivity turned = screen.recreate().get();
        assertFalse(old.isFinishing()); // on a device, that would close the turned screen too
        View sheet = sheet(turned);
        assertEquals(turned.getString(R.string.table_no_template, "2"), ((TextView) sheet.findViewById(R.id.tv_table_no)).getText().toString());
        sheet.findViewById(R.id.btn_seat_me).performClick();
        Screens.until(turned::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(turned).getResultCode());
    }

    /** The check-in scanner, as home starts it for the pre-order, past its camera permission. */
    private static ActivityController<ScanCheckInActivity> checkIn(MainActivity home, String order) {
        // Starts the check-in scanner as home does, then sets it up through scanner(), which
        // consumes the started intent.
        ScanCheckInActivity.launch(home, order);
        return scanner(ScanCheckInActivity.class, Screens.started(ScanCheckInActivity.class));
    }

    /** A new order of the orchard's, to be seated at one of its tables. */
    private static String orchardOrder() {
        Map<String, Object> line = Map.of("menu_id", "g-orange", "quantity", 1);
        Map<String, Object> body = Map.of("orders", Collections.singletonList(Map.of("restaurant_id", "s-orchard", "menus", Collections.singletonList(line))));
        // Orders one g-orange from s-orchard. The create call returns the id of the combined
        // order, whose detail holds the per-restaurant order id that check-in needs.
        String unify = HttpClient.getInstance().orderApiService.createMarketDeliveryOrder(AuthService.getInstance().getUser().getId(), "6.4.9", "Android", body).blockingFirst().get("id");
        return HttpClient.getInstance().orderApiService.getMarketOrderDetail(unify, false, "en_US").blockingFirst().getOrders().get(0).getOrder_id();
    }

    private static View sheet(ScanCheckInActivity checkIn) {
        // Waits for the sheet both to be added under its tag and to have a view. A DialogFragment
        // can be found before its view is created, so checking the tag alone is not enough.
        Screens.until(() -> checkIn.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_FRAGMENT") != null
                && ((DialogFragment) checkIn.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_FRAGMENT")).getView() != null);
        return ((DialogFragment) checkIn.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_FRAGMENT")).getView();
    }
}
