/*
 * Checks the city switch screen: the city rows it loads, locating the user, and choosing a city.
 * The backend is started once for the class. The "amap.location" property is cleared after each
 * test, so that a position set in one test is not found by the next. A tap on the location icon
 * with no position set fails, and leaves a retry prompt that a later tap, once the property holds
 * a position, turns into the located city. A tap on a listed city stores it as LocationHelper's
 * current location and closes the screen.
 */
package velbeto.fandine.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velbeto.fandine.R;
import velbeto.fandine.helpers.LocationHelper;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;

/**
 * From its own launch path (home's city title, its only entry, is always hidden): the city
 * list from the backend stand-in, locating the user (the AMap stand-in places them where the
 * "amap.location" property says) and choosing a city.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void nowhere() {
        System.clearProperty("amap.location");
    }

    private static String text(CitySwitchActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void locateThenChooseACity() {
        CitySwitchActivity screen = Robolectric.buildActivity(CitySwitchActivity.class).setup().get();
        ViewGroup cities = screen.findViewById(R.id.layout_container);
        // The two cities share one row, as its tv_city1 and tv_city2.
        Accounts.waitFor(() -> cities.getChildCount() == 1);
        View row = cities.getChildAt(0);
        assertEquals("上海", ((TextView) row.findViewById(R.id.tv_city1)).getText().toString());
        assertEquals("北京", ((TextView) row.findViewById(R.id.tv_city2)).getText().toString());

        // with no position the fix fails: the prompt asks to retry and the settings are offered
        screen.findViewById(R.id.iv_location).performClick();
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("Location is off", ((TextView) settings.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        settings.dismiss();
        assertEquals("Your location could not be found", text(screen, R.id.tv_your_city_title));
        assertEquals("Tap to try again", text(screen, R.id.tv_your_city_text));

        // Set after the failed fix; the test expects this position to be found as 上海.
        System.setProperty("amap.location", "31.2317,121.4757");
        // The retry prompt is itself the button that locates again.
        screen.findViewById(R.id.tv_your_city_text).performClick();
        Accounts.waitFor(() -> "上海".equals(text(screen, R.id.tv_your_city_text)));
        assertEquals("Your location", text(screen, R.id.tv_your_city_title));

        row.findViewById(R.id.tv_city2).performClick();
        // The chosen city replaces the located one: the current location is 北京, with its latitude
        // checked to within 1e-6.
        assertEquals("北京", LocationHelper.Companion.getInstance().getCurrentLocation().getCity());
        assertEquals(39.9042, LocationHelper.Companion.getInstance().getCurrentLocation().getLat(), 1e-6);
        assertTrue(screen.isFinishing());
    }
}
