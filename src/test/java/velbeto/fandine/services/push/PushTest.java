package velbeto.fandine.services.push;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Accounts.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import velbeto.fandine.event.RefreshOrderListEvent;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Broker;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.WebViewActivity;

/**
 * The user logs in, the app subscribes to the user's MQTT topic on the broker
 * (mosquitto, velbeto.fandine.testing.Broker) and each push published there shows as its
 * strategy means; logging out stops it; vendor push tokens reach the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static MqttClient publisher;
    private static String mobile;

    @BeforeClass
    public static void servers() throws Exception {
        Backend.start();
        publisher = new MqttClient(Broker.start(), "push-test-publisher", new MemoryPersistence());
        publisher.connect();
    }

    /** Logging in subscribes to /user/{id}; a plain text push shows its text. */
    @Test
    public void loginSubscribesAndTextPushShows() throws Exception {
        int logStart = Backend.log().size();
        String userId = logIn();
        Notification shown = push(userId, "{\"description\":\"Your table is ready\"}");
        assertEquals("Your table is ready", text(shown));
        assertEquals(MainActivity.class.getName(), tapped(shown).getComponent().getClassName());
        // the vendor push stand-ins give no token, so none is registered
        List<String> log = Backend.log();
        assertTrue(log.subList(logStart, log.size()).stream().noneMatch(l -> l.startsWith("push token")));
    }

    /** Logging out unsubscribes from the user's topic: pushes no longer show. */
    @Test
    public void logoutStopsPush() throws Exception {
        String userId = logIn();
        AuthService.getInstance().logOut();
        waitFor(() -> logged("MQTT unsubscribe onSuccess  /user/" + userId));
        publisher.publish("/user/" + userId, "{\"description\":\"late\"}".getBytes(UTF_8), 1, false);
        idle(2000);
        assertEquals(0, notifications().size());
    }

    /** A token from a vendor's push service is registered and push turned on. */
    @Test
    public void vendorTokensAreRegistered() throws Exception {
        String userId = logIn();
        Context app = RuntimeEnvironment.getApplication();
        new VivoPushReceiver().onReceiveRegId(app, "vivo-token");
        new MeizuPushReceiver().onRegister(app, "meizu-token");
        new OppoPushReceiver().onRegister(0, "oppo-token", app.getPackageName(), null);
        waitFor(() -> Backend.log().stream().filter(l -> l.equals("push on for user " + userId)).count() == 3);
        for (String token : new String[] {"vivo-token", "meizu-token", "oppo-token"}) {
            String line = "push token for user " + userId + ": " + token + " (";
            assertTrue(token, Backend.log().stream().anyMatch(l -> l.startsWith(line)));
        }
    }

    /** An order-updated push (no order open here) shows and opens the orders tab. */
    @Test
    public void orderUpdatedPushShows() throws Exception {
        Notification shown = push(logIn(), "{\"type\":\"ORDER_UPDATED\",\"description\":\"Order updated\",\"custom_content\":{\"order_id\":\"o1\"}}");
        assertEquals("Order updated", text(shown));
        assertEquals(MainActivity.REQUEST_DIRECT_LOGIN_ORDERS, tapped(shown).getIntExtra(MainActivity.LOGIN_DIRECT, 0));
    }

    /** An order-closed push shows; for a paid take-out it also reloads the orders list. */
    @Test
    public void orderClosedPushShows() throws Exception {
        OrdersList orders = new OrdersList();
        EventBus.getDefault().register(orders);
        Notification shown = push(logIn(), "{\"type\":\"ORDER_CLOSED\",\"description\":\"Order closed\",\"custom_content\":{\"order_id\":\"o1\",\"code\":\"ONLINE_PAID_TAKEOUT\"}}");
        EventBus.getDefault().unregister(orders);
        assertEquals("Order closed", text(shown));
        assertTrue(orders.reloaded);
    }

    /** Hears what the orders tab hears. */
    public static class OrdersList {
        boolean reloaded;

        @Subscribe
        public void onEvent(RefreshOrderListEvent event) {
            reloaded = true;
        }
    }

    /** An order-cancelled push shows. */
    @Test
    public void orderCancelledPushShows() throws Exception {
        Notification shown = push(logIn(), "{\"type\":\"ORDER_CANCELLED\",\"description\":\"Order cancelled\",\"custom_content\":{\"order_id\":\"o1\"}}");
        assertEquals("Order cancelled", text(shown));
    }

    /** A take-out picked-up push shows; the same push with another code is dropped. */
    @Test
    public void pickedUpPushShowsOtherDropsAreDropped() throws Exception {
        String userId = logIn();
        publisher.publish("/user/" + userId, "{\"type\":\"DROP\",\"description\":\"dropped\",\"custom_content\":{\"code\":\"OTHER\"}}".getBytes(UTF_8), 1, false);
        Notification shown = push(userId, "{\"type\":\"DROP\",\"description\":\"Picked up\",\"custom_content\":{\"code\":\"PICKED_UP_TAKEOUT\"}}");
        assertEquals("Picked up", text(shown));
        assertEquals(1, notifications().size());
    }

    /** A reward push shows. */
    @Test
    public void rewardPushShows() throws Exception {
        Notification shown = push(logIn(), "{\"type\":\"REWARD\",\"description\":\"You earned 5 dollars\",\"custom_content\":{}}");
        assertEquals("You earned 5 dollars", text(shown));
    }

    /** A system push with a page opens it; each system push adds one to the badge. */
    @Test
    public void systemPushShowsPageAndCountsBadge() throws Exception {
        String userId = logIn();
        Notification page = push(userId, "{\"type\":\"SYSTEM\",\"description\":\"New offers\",\"custom_content\":{\"message_url\":\"https://h5.example/offers\"}}");
        assertEquals("New offers", text(page));
        Intent opened = tapped(page);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.example/offers", opened.getStringExtra(WebViewActivity.Companion.getURL()));
        Notification plain = push(userId, "{\"type\":\"SYSTEM\",\"description\":\"Welcome\",\"custom_content\":{}}");
        assertEquals(MainActivity.class.getName(), tapped(plain).getComponent().getClassName());
        assertEquals(2, new DefaultSharedPreference().getLauncherBadgeCount());
    }

    /** A payload that is not JSON, or lacks what its type needs, shows nothing and push goes on. */
    @Test
    public void malformedPushesAreIgnored() throws Exception {
        String userId = logIn();
        publisher.publish("/user/" + userId, "not json".getBytes(UTF_8), 1, false);
        publisher.publish("/user/" + userId, "{\"type\":\"SYSTEM\",\"description\":\"no content\"}".getBytes(UTF_8), 1, false);
        Notification shown = push(userId, "{\"description\":\"still here\"}");
        assertEquals("still here", text(shown));
        assertEquals(1, notifications().size());
    }

    /** Logs the class's user in on the login screen and waits for the push subscription. */
    private static String logIn() {
        if (mobile == null) mobile = Accounts.register("Push", "secret1");
        Accounts.logIn(mobile, "secret1");
        String userId = AuthService.getInstance().getUser().getId();
        waitFor(() -> logged("MQTT subscribe onSuccess  /user/" + userId));
        return userId;
    }

    private static Notification push(String userId, String json) throws Exception {
        int before = notifications().size();
        publisher.publish("/user/" + userId, json.getBytes(UTF_8), 1, false);
        waitFor(() -> notifications().size() > before);
        return notifications().get(notifications().size() - 1);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The screen on top when the notification is tapped. */
    private static Intent tapped(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("FanDine").stream().anyMatch(item -> message.equals(item.msg));
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
