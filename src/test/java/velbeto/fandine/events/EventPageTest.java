/*
 * Drives the hangout page end to end against a test backend that starts once per class. Each test
 * logs in, publishes a hangout through the app's API (publish) and opens its page the way the
 * lists do (open). It then calls the page's JavaScript bridge methods itself (bridge), as the web
 * app would, and checks toasts, started screens, WebView reloads and the backend's copy of the
 * page, fetched by the id in the URL's last segment. Logging in must come before publish, which
 * reads the signed-in user's id, and Hangouts.close runs after each test.
 */
package velbeto.fandine.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Calendar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.FullActivity;
import velbeto.fandine.model.SimpleRestaurant;
import velbeto.fandine.model.restaurant.Address;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Hangouts;
import velbeto.fandine.ui.activities.CheckTicketActivity;
import velbeto.fandine.ui.activities.CreateEventActivity;
import velbeto.fandine.ui.activities.CreateEventSuccessActivity;
import velbeto.fandine.ui.activities.EventWebViewActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketMapActivity;
import velbeto.fandine.utils.DateUtils;
import velbeto.fandine.utils.ViewUtils;

/**
 * A published hangout's page (the events web app, which calls the app's
 * JavaScript bridge) and what the app does for it: join and pay, share, edit, delete, check tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPageTest {

    /**
     * Freshly registered accounts cannot cover a paid join (joinPayAndShare sees a low-balance
     * toast), so joins that must succeed log in as this preset account.
     */
    private static final String GUEST = "13600000000"; // data.json: 100 in the wallet
    private static final String GUEST_PASSWORD = "secret6";

    /**
     * Runs once before any test in the class, so every test shares one backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs after every test, and mid-test in joinPayAndShare, to leave the pages a test opened
     * before the next account uses the app.
     */
    @After
    public void close() {
        Hangouts.close();
    }

    /** A guest pays the fee from the wallet, gets a ticket, shares the page, finds the place. */
    @Test
    public void joinPayAndShare() {
        // The organiser publishes; publish posts as whichever user is signed in at the time of the
        // call.
        Accounts.logIn(Accounts.register("Ma Lan", "malan123"), "malan123");
        String url = publish("Dumpling class", 5f);
        // A second fresh account opens the page as a guest, with a wallet too low for the fee of
        // 5.
        Accounts.logIn(Accounts.register("Bai Xue", "baixue12"), "baixue12");
        EventWebViewActivity broke = open(url);
        pay(broke);
        Accounts.waitFor(() -> "the wallet balance is too low".equals(ShadowToast.getTextOfLatestToast()));
        Hangouts.close(); // Bai Xue leaves the page

        Accounts.logIn(GUEST, GUEST_PASSWORD);
        EventWebViewActivity page = open(url);
        WebView web = page.findViewById(R.id.webview);
        // The page is loaded with the session's token and the user's id appended, e.g. url +
        // "?apptoken=<token>&userid=<id>".
        assertEquals(url + "?apptoken=" + Hangouts.token() + "&userid=" + AuthService.getInstance().getUser().getId(), shadowOf(web).getLastLoadedUrl());
        pay(page);
        Accounts.waitFor(() -> page.getString(R.string.attend_the_event_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // A successful payment reloads the page exactly once, so it shows the new ticket.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        JsonObject data = Hangouts.page(id(url));
        // The backend's page data now holds a valid e-pass, and the preset guest is the first
        // attendee.
        assertEquals("VALID", data.getAsJsonObject("e_pass").get("status").getAsString());
        assertEquals("Hangout Guest", data.getAsJsonArray("attendees").get(0).getAsJsonObject().get("user_name").getAsString());

        // A fake WeChat package is installed so the share dialog offers WeChat instead of an
        // install prompt.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The share menu item does not share at once: it asks the page through a javascript: URL,
        // and the page answers by calling shareEvent with its data, which the next line does by
        // hand.
        shadowOf(page).clickMenuItem(R.id.action_share);
        assertEquals("javascript:JavaScriptBridge.shareEvent()", shadowOf(web).getLastLoadedUrl());
        bridge(page).shareEvent(data.toString());
        // The agreement in the dialog is accepted first, and only then is WeChat picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        // Under the test runner the share ends as cancelled, yet the backend still counts one
        // forward.
        Accounts.waitFor(() -> page.getString(R.string.share_canceled).equals(ShadowToast.getTextOfLatestToast()));
        Accounts.waitFor(() -> Hangouts.page(id(url)).get("forward_count").getAsInt() == 1);

        // The page hands over a place as JSON with name, address and coordinates, and the app
        // opens it on the map screen.
        bridge(page).openMap("{\"name\":\"外滩\",\"address\":\"上海市黄浦区中山东一路\",\"latitude\":31.24,\"longitude\":121.49}");
        assertEquals(MarketMapActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new hangout shared to WeChat: first without WeChat, then with it (cancelled). */
    @Test
    public void shareNewEvent() {
        Accounts.logIn(Accounts.register("Du Juan", "dujuan12"), "dujuan12");
        // A free hangout (fee 0), so only its URL is needed for sharing.
        String url = publish("Karaoke", 0f);
        MainActivity main = CreateEventTest.home();
        FullActivity event = new FullActivity();
        event.setTopic("Karaoke");
        // The success screen gets an event with only a topic set, plus the published URL.
        CreateEventSuccessActivity.Companion.launch(main, event, url);
        CreateEventSuccessActivity shared = Hangouts.next(main, CreateEventSuccessActivity.class);
        // The Facebook option is hidden on this screen.
        assertEquals(View.GONE, shared.findViewById(R.id.ll_facebook).getVisibility());
        shared.findViewById(R.id.ll_wechat).performClick();
        // Here WeChat is picked before the agreement is accepted; without the package the app asks
        // for WeChat to be installed.
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        Accounts.waitFor(() -> shared.getString(R.string.share_install_wechat).equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // With WeChat installed, this second option is clicked without accepting the agreement
        // again and ends as cancelled.
        shared.findViewById(R.id.ll_wechat_friend).performClick();
        Accounts.waitFor(() -> shared.getString(R.string.share_canceled).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The organiser edits the hangout from its page; the page shows the new topic. */
    @Test
    public void editFromThePage() {
        Accounts.logIn(Accounts.register("Cao Yang", "caoyang1"), "caoyang1");
        String url = publish("Film night", 0f);
        EventWebViewActivity page = open(url);
        // editEvent takes the page data as JSON and opens the create form in edit mode.
        bridge(page).editEvent(Hangouts.page(id(url)).toString());
        CreateEventActivity form = Hangouts.next(page, CreateEventActivity.class);
        assertEquals(page.getString(R.string.activity_edit_hangout), form.getSupportActionBar().getTitle().toString());
        // In edit mode the form hides its first button and saves with btn_two.
        assertEquals(View.GONE, form.findViewById(R.id.btn_one).getVisibility());
        EditText topic = form.findViewById(R.id.et_topic);
        assertEquals("Film night", topic.getText().toString());
        // publish sent tomorrow 20:00 converted to GMT, so the form must show it back in local
        // time, e.g. "yyyy-MM-dd 20:00" for tomorrow's date.
        assertEquals(DateUtils.formatDate(tomorrowAt(20), "yyyy-MM-dd HH:mm"), text(form, R.id.et_from_time));
        assertEquals("外滩", text(form, R.id.et_restaurant_name));

        // An empty topic is refused with a toast and the form stays open.
        topic.setText("");
        form.findViewById(R.id.btn_two).performClick();
        assertEquals(form.getString(R.string.topic_tip), ShadowToast.getTextOfLatestToast());
        topic.setText("Film night: Spirited Away");
        form.findViewById(R.id.btn_two).performClick();
        // Saving asks for confirmation; the form finishes only after it.
        Hangouts.confirm();
        Accounts.waitFor(form::isFinishing);
        // Closing the form reloads the page exactly once, and the backend has the new topic.
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.webview)).getReloadInvocations());
        assertEquals("Film night: Spirited Away", Hangouts.page(id(url)).get("topic").getAsString());
    }

    /** The organiser deletes the hangout from its page. */
    @Test
    public void deleteFromThePage() {
        Accounts.logIn(Accounts.register("Ren Hui", "renhui12"), "renhui12");
        String url = publish("Morning run", 0f);
        EventWebViewActivity page = open(url);
        // deleteEvent takes just the hangout id, not the JSON page data that editEvent and
        // checkEvent take.
        bridge(page).deleteEvent(id(url));
        Hangouts.confirm();
        Accounts.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.successfully_deleted), ShadowToast.getTextOfLatestToast());
        // Once deleted, the backend returns no page for the id.
        assertNull(Hangouts.page(id(url)));
    }

    /** Links on the app's hosts stay in the page; another site's open in the browser, away from the bridge. */
    @Test
    public void otherSitesOpenInTheBrowser() {
        Accounts.logIn(Accounts.register("Lu Ping", "luping12"), "luping12");
        String url = publish("Tea walk", 0f);
        EventWebViewActivity page = open(url);
        WebView web = page.findViewById(R.id.webview);
        // false keeps the app's own URL in the WebView, where the bridge is available.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // true means the WebView does not load it; the app starts a screen with the URL as its
        // data instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/tea"));
        assertEquals("https://other.example/tea", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** The organiser scans a guest's ticket: checked once, then refused; a wrong code too. */
    @Test
    public void checkTickets() {
        String organiser = Accounts.register("Yu Fei", "yufei123");
        Accounts.logIn(organiser, "yufei123");
        // A fee of 3, paid from the preset guest's wallet, gives the guest a ticket code.
        String url = publish("Wine tasting", 3f);
        Accounts.logIn(GUEST, GUEST_PASSWORD);
        EventWebViewActivity joined = open(url);
        pay(joined);
        // The payment completes asynchronously, so the test waits until the page has an e-pass
        // before reading its code.
        Accounts.waitFor(() -> Hangouts.page(id(url)).has("e_pass"));
        String code = Hangouts.page(id(url)).getAsJsonObject("e_pass").get("code").getAsString();

        // The organiser logs back in; only the organiser's page is used for checking tickets.
        Accounts.logIn(organiser, "yufei123");
        EventWebViewActivity page = open(url);
        bridge(page).checkEvent(Hangouts.page(id(url)).toString());
        // Camera permission is granted before the scanner screen is set up from the intent that
        // checkEvent started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CheckTicketActivity> scanning = Robolectric.buildActivity(CheckTicketActivity.class,
                Hangouts.started(page, CheckTicketActivity.class)).setup();
        CheckTicketActivity scanner = scanning.get();
        // scan feeds a decoded QR result straight to the scanner, bypassing the camera.
        scan(scanner, code);
        Accounts.waitFor(() -> scanner.getString(R.string.successful_ticket_inspection).equals(toast()));
        // The same code again is refused, and a code that belongs to no ticket is refused too.
        scan(scanner, code);
        Accounts.waitFor(() -> "This ticket has been checked already".equals(toast()));
        scan(scanner, "00000000");
        Accounts.waitFor(() -> "No such ticket for this event".equals(toast()));
        // The page reloads once the scanner screen is torn down, and the attendee's ticket is
        // marked used.
        scanning.pause().stop().destroy();
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.webview)).getReloadInvocations());
        assertEquals("USED", Hangouts.page(id(url)).getAsJsonArray("attendees").get(0).getAsJsonObject().get("ticket_status").getAsString());
    }

    /** The signed-in user publishes a hangout at the Bund tomorrow at 20:00 through the app's API. */
    private static String publish(String topic, float fee) {
        FullActivity event = new FullActivity();
        event.setTopic(topic);
        event.setCategory("ACTIVITY");
        event.setBegin_time(DateUtils.turnLocalTimeToGMT(tomorrowAt(20).getTime()));
        event.setNum(-1);
        event.setPer_fee(fee);
        Address place = new Address();
        place.setCity("上海");
        place.setAddress1("上海市黄浦区中山东一路");
        place.setRestaurant(new SimpleRestaurant("", "外滩"));
        event.setAddress(place);
        return HttpClient.getInstance().orderApiService
                .createActivity(AuthService.getInstance().getUser().getId(), event).blockingFirst().get("url").getAsString();
    }

    private static java.util.Date tomorrowAt(int hour) {
        // Calendar.add rolls over month and year ends, e.g. hour 20 on the last day of a month
        // gives the first of the next month at 20:00:00.000 local time.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** The hangout's page, opened as the hangout lists open it. */
    private static EventWebViewActivity open(String url) {
        // Launches from the home screen with the hangout title and no extra JavaScript, then
        // returns the page screen that the launch started.
        MainActivity main = CreateEventTest.home();
        ViewUtils.launchUrlWithExtraJs(main, R.string.hangout_title, url, null, null);
        return Hangouts.next(main, EventWebViewActivity.class);
    }

    private static EventWebViewActivity.JsInterface bridge(EventWebViewActivity page) {
        // The object the page registered under "JSBridge" on its WebView, cast to the page's
        // interface so tests can call it as the web app would.
        return (EventWebViewActivity.JsInterface) Hangouts.bridge(page.findViewById(R.id.webview), "JSBridge");
    }

    /** The page's "pay with wallet balance". */
    private static void pay(EventWebViewActivity page) {
        // System.nanoTime gives each payment its own trade number, so a second pay in the same run
        // does not reuse one. The type is WALLET with no gold dollars.
        bridge(page).payEvent("{\"outTradeNo\":\"" + System.nanoTime() + "\",\"type\":\"WALLET\",\"goldDollar\":0}");
    }

    private static void scan(CheckTicketActivity scanner, String code) {
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    /**
     * The scanner's messages come as toasts with their own view, so the text is read from
     * tv_content; null when no toast has been shown or the toast has no view.
     */
    private static String toast() {
        View shown = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return shown == null ? null : ((TextView) shown.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * The part after the last '/', e.g. ".../event/e42" gives "e42"; a URL ending in '/' gives an
     * empty string.
     */
    private static String id(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
