package velbeto.fandine.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velbeto.fandine.ui.activities.MainActivity;

/** Driving the app's screens: home as the splash opens it, the screens it starts, what they show. */
public final class Screens {

    private Screens() {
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
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
