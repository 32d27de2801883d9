package velbeto.fandine.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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

    /** The screen that from started last, opened; fails when it is another one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The object the page reaches under name (e.g. "JSBridge") in the web view. */
    public static Object bridge(WebView webView, String name) {
        return shadowOf(webView).getJavascriptInterface(name);
    }

    /** The event page's data for the signed-in user, as the events web app loads it. */
    public static JsonObject page(String eventId) {
        Request request = new Request.Builder()
                .url("https://api" + ConstantsNetwork.BASE_URL + "/v1/activities/" + eventId)
                .header("Authorization", "Bearer " + WebService.getSharedPrefs().getString("prefs_token", ""))
                .build();
        try (Response response = HttpClient.getInstance().getUnsafeOkHttpClient("api" + ConstantsNetwork.BASE_URL)
                .build().newCall(request).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
