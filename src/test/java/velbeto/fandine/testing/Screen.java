package velbeto.fandine.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import velbeto.fandine.R;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.fragments.ChinaPastOrderFragment;

/** What the user sees and does on the app's screens under Robolectric. */
public final class Screen {

    private Screen() {
    }

    /** Runs the main looper (where RxJava answers land) and its clock until the condition holds (10 s at most, else it fails). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (!condition.getAsBoolean()) throw new AssertionError("what the screen waited for did not come");
    }

    /** The visible text of a view and its children, one line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static void assertShows(String screen, String... texts) {
        for (String t : texts) assertTrue("expected \"" + t + "\" in:\n" + screen, screen.contains(t));
    }

    /** The next screen the app started (past the permission screen TedPermission may start). */
    public static Intent nextIntent() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().startsWith("com.gun0912.tedpermission"));
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** The user allows the permission the app asked for on TedPermission's screen. */
    public static void allow(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        for (Intent ask; (ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String[] asked = ask.getStringArrayExtra("permissions");
            if (asked != null && Arrays.asList(asked).contains(permission)) {
                Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();
                return;
            }
        }
        throw new AssertionError("the app did not ask for " + permission);
    }

    /** The next screen the app started, opened as the system would open it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs the shopper in and opens the app's home on its Orders tab; answers the orders list. */
    public static RecyclerView openOrders() {
        Orders.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChinaPastOrderFragment) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no orders tab");
    }

    /** The newest row of the list whose shop is the one named (rows show the shop's Chinese name). */
    public static View row(RecyclerView list, String shop) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_restaurant_name);
            if (name != null && shop.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no order of " + shop + " in:\n" + text(list));
    }

    /** A tap on a row's child through the list's touch listeners (BRVAH's item-child clicks). */
    public static void tap(RecyclerView list, View child) {
        Rect r = new Rect();
        child.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }

    /** A tap on the shown text (a row of a sheet, a button) under the view. */
    public static void click(View root, String shown) {
        View view = find(root, shown);
        if (view == null) throw new AssertionError("\"" + shown + "\" is not shown in:\n" + text(root));
        view.performClick();
    }

    private static View find(View view, String shown) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && shown.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), shown);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
