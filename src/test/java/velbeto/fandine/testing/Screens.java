package velbeto.fandine.testing;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.activities.MainActivity;

/**
 * Moving between the app's screens as the user does and reading what they show; and, through the
 * app's API client, what a user did before (a gift card redeemed, an invitation code entered).
 */
public final class Screens {

    private Screens() {
    }

    /** Home, as the splash opens it, on its "me" tab (signed in). */
    public static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home opens by itself is not looked at here
        }
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        return main;
    }

    /** Taps the view and opens the screen that the tap started, which must be of the given kind. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    /** Opens the screen the activity started last, which must be of the given kind. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible text views under the view, in order, each one's text. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Redeems a gift card for the signed-in user through the app's API client. */
    public static void redeem(String cardNumber, String password) {
        Map<String, String> card = new HashMap<>();
        card.put("card_number", cardNumber);
        card.put("password", password);
        card.put("user_id", AuthService.getInstance().getUser().getId());
        HttpClient.getInstance().orderApiService.cardRecharge(card).blockingFirst();
    }

    /** Enters the invitation code for the signed-in user through the app's API client, and reloads the user. */
    public static void enterInvitationCode(String code) {
        try {
            HttpClient.getInstance().oauthApiService.validateInvitationCode(AuthService.getInstance().getUser().getId(), code).execute();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        AuthService.getInstance().getUserInfo().blockingFirst();
    }

    /** Home as the splash opens it. */
    public static MainActivity home() {
        Intent intent = MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Opens the screen the intent names, as the app would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock moving on (delayed posts come due), until the condition holds. */
    public static void until(BooleanSupplier condition) {
        Views.waitFor(Duration.ofMillis(50), condition);
    }

    /** The last screen of the given kind that the app started since the last call (others pass by). */
    public static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Taps the home screen's bottom tab of the given title. */
    public static void tab(MainActivity home, String title) {
        ((View) find(home.findViewById(velbeto.fandine.R.id.ahBottomNavigation), title).getParent()).performClick();
    }

    /** The first visible text view under the view that shows the text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text the view shows, its visible text views' texts one a line. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
