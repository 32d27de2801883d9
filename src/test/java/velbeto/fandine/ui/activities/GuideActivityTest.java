/*
 * Launches whatever activity the manifest names as launcher and drives the main looper's clock
 * through its countdown. Each test checks, through assertOpensHome, that home is started with its
 * LOGIN extra set to true and that the splash is finishing. One test skips two seconds in and
 * checks that the countdown's end starts nothing more. The other lets five seconds pass with
 * nothing started, then a sixth after which home opens.
 */
package velbeto.fandine.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velbeto.fandine.R;

/**
 * The manifest's launcher opens the splash with its skip countdown, which hands
 * over to home when the user skips or when the six seconds run out.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher intent limited to the app's own package, resolved through the package manager
        // as a home screen would resolve it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // The resolved name is set on the intent, so the activity receives the same explicit
        // intent it would get when launched.
        intent.setClassName(app, launcher.activityInfo.name);
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertOpensHome(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MainActivity.LOGIN, false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensHome() throws Exception {
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertTrue(splash instanceof GuideActivity);
        // Two seconds in, the label reads "Skip 3" and no screen has been started yet.
        assertEquals("Skip 3", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        skip.performClick();
        assertOpensHome(splash);
        // the countdown is cancelled: its end opens home no second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void countdownEndOpensHome() throws Exception {
        Activity splash = launch();
        // At five seconds nothing has been started; the one further second below brings the
        // six-second end, and home is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpensHome(splash);
    }
}
