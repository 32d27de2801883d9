package velbeto.fandine.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Request;
import okhttp3.Response;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;

/**
 * What the event tests share: the screen a screen starts, the confirm dialogs, and the events web
 * app's part (the page's data from the stand-in, its calls into the app's JavaScript bridge).
 */
public final class Hangouts {

    private Hangouts() {
    }

    /** The screens the event tests opened, closed after each test (see close()). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The RxJava tasks running now, on any thread (see settle()). */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** The screen of that type which from starts next (waiting for it), opened. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** Opens the screen for the intent, to be closed after the test. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Closes the screens a test opened: they stay registered on the EventBus (a static) and would
     * answer the next test's events.
     */
    public static void close() {
        settle();
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // destroyed by the test itself
            }
        }
        opened.clear();
    }

    /**
     * Lets the app's background work (a user info refresh, say) end and what it posts run, before
     * screens close: a user can't close one in the instant between a response and its callback.
     */
    static void settle() {
        Accounts.waitFor(() -> running.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until from has started a screen of that type, and takes its intent; screens it started
     * by itself before that (home's popups) pass by.
     */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        Accounts.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps the positive button of the dialog on screen, a second after it showed. The publish and
     * pay confirmations guard against double taps (ViewUtils.isFastDoubleClick), keeping the last
     * tap in a static on an earlier test's clock: that is cleared first.
     */
    public static void confirm() {
        Shopper.clearTapGuard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The object the page reaches under name (e.g. "JSBridge") in the web view. */
    public static Object bridge(WebView webView, String name) {
        return shadowOf(webView).getJavascriptInterface(name);
    }

    /** The signed-in user's access token, which the app hands to the events web app. */
    public static String token() {
        return WebService.getSharedPrefs().getString("prefs_token", "");
    }

    /** The event page's data for the signed-in user, as the events web app loads it; null if none. */
    public static JsonObject page(String eventId) {
        Request request = new Request.Builder()
                .url("https://api" + ConstantsNetwork.BASE_URL + "/v1/activities/" + eventId)
                .header("Authorization", "Bearer " + token())
                .build();
        try (Response response = HttpClient.getInstance().getUnsafeOkHttpClient("api" + ConstantsNetwork.BASE_URL)
                .build().newCall(request).execute()) {
            if (response.code() == 404) return null;
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
