/*
 * Tests the place picker behind the create-hangout form and the city chooser behind the picker.
 * openPlaces clicks the location field and picks address input in its dialog, which starts the
 * picker for a result. Each test opens the picker or the chooser itself with the started intent,
 * then hands its result code and intent back to the caller through receiveResult. Lists fill
 * asynchronously, so the tests wait for them and then run a frame before reading the rows.
 */
package velbeto.fandine.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import velbeto.fandine.AllCity;
import velbeto.fandine.R;
import velbeto.fandine.helpers.LocationHelper;
import velbeto.fandine.model.GpsLocation;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Hangouts;
import velbeto.fandine.ui.activities.CreateEventActivity;
import velbeto.fandine.ui.activities.CreateEventLocationActivity;
import velbeto.fandine.ui.activities.EventCitySwitchActivity;

/** The place of a hangout, searched or nearby, and the city it is looked for in. */
@RunWith(RobolectricTestRunner.class)
public class EventPlaceTest {

    /**
     * Runs once before any test in the class, so both tests share one backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs after every test to leave the screens that test opened.
     */
    @After
    public void close() {
        Hangouts.close();
    }

    /** A place found by name; the search is kept in the recent places, until cleared. */
    @Test
    public void searchedPlace() {
        Accounts.logIn(Accounts.register("Tang Wen", "tangwen1"), "tangwen1");
        CreateEventActivity form = CreateEventTest.form(CreateEventTest.home());
        ShadowActivity.IntentForResult asked = openPlaces(form);
        CreateEventLocationActivity places = Hangouts.open(CreateEventLocationActivity.class, asked.intent);
        RecyclerView list = places.findViewById(R.id.recycler_create_event_location);
        // More than one row means the first nearby list has loaded; searching before that could
        // race with it.
        Accounts.waitFor(() -> list.getChildCount() > 1);
        EditText search = places.findViewById(R.id.et_search_content);
        search.setText("外滩");
        // An Enter key event starts the search; the frame after it lays out the new rows so
        // getChildAt can read them.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        CreateEventTest.frame();
        assertEquals("外滩", text(list.getChildAt(0), R.id.tv_restaurant_name));
        assertEquals("上海市黄浦区中山东一路", text(list.getChildAt(0), R.id.tv_address));
        // Clicking a row sets the picker's result, and the form fills in both the place's name and
        // its address from it.
        list.getChildAt(0).performClick();
        shadowOf(form).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("外滩", ((TextView) form.findViewById(R.id.et_restaurant_name)).getText().toString());
        assertEquals("上海市黄浦区中山东一路", ((TextView) form.findViewById(R.id.et_location)).getText().toString());

        // A second visit shows the last search first among the recent places; clearing removes all
        // of them at once.
        CreateEventLocationActivity again = Hangouts.open(CreateEventLocationActivity.class, openPlaces(form).intent);
        ViewGroup recent = again.findViewById(R.id.fl_add_history);
        assertEquals("外滩", text(recent.getChildAt(0), R.id.tv_history));
        again.findViewById(R.id.iv_history_clear).performClick();
        assertEquals(0, recent.getChildCount());

        // The soft keyboard's search key sends the action without a key event.
        EditText searchAgain = again.findViewById(R.id.et_search_content);
        searchAgain.setText("外滩");
        searchAgain.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CreateEventTest.frame();
        RecyclerView found = again.findViewById(R.id.recycler_create_event_location);
        assertEquals("外滩", text(found.getChildAt(0), R.id.tv_restaurant_name));
    }

    /** Beijing from the A to Z list; the nearby places are then Beijing's. */
    @Test
    public void cityOfThePlaces() {
        Accounts.logIn(Accounts.register("Lu Ming", "luming12"), "luming12");
        CreateEventActivity form = CreateEventTest.form(CreateEventTest.home());
        CreateEventLocationActivity places = Hangouts.open(CreateEventLocationActivity.class, openPlaces(form).intent);
        SwipeRefreshLayout loading = places.findViewById(R.id.swipeRefreshLayout);
        Accounts.waitFor(() -> !loading.isRefreshing()); // the located city's places (all without one)
        places.findViewById(R.id.tv_select_location).performClick();
        // The city label starts the city chooser for a result, delivered back to the picker below.
        ShadowActivity.IntentForResult asked = shadowOf(places).getNextStartedActivityForResult();
        EventCitySwitchActivity cities = Hangouts.open(EventCitySwitchActivity.class, asked.intent);
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        // Waits for both the city list and the container to fill, since they load separately.
        Accounts.waitFor(() -> list.getAdapter().getItemCount() == 5 && ((ViewGroup) cities.findViewById(R.id.layout_container)).getChildCount() == 2);
        CreateEventTest.frame();
        GpsLocation located = LocationHelper.Companion.getInstance().getGpsLocation();
        // Without a location fix the your-city label offers a retry instead of a city name.
        assertEquals(located == null ? cities.getString(R.string.click_try_again) : located.getCity(),
                ((TextView) cities.findViewById(R.id.tv_your_city_text)).getText().toString());
        List<?> atoZ = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The cities come sorted by the pinyin of their names: Beijing, Guangzhou, Hangzhou,
        // Shanghai.
        String[] letters = {"北京", "广州", "杭州", "上海"};
        for (int i = 0; i < letters.length; i++) assertEquals(letters[i], ((AllCity) atoZ.get(i)).getCity());
        // Child 1 holds 北京, which is data item 0, so the rows sit one view after the data they
        // show.
        list.getChildAt(1).performClick();
        shadowOf(places).receiveResult(asked.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        assertEquals("北京", ((TextView) places.findViewById(R.id.tv_select_location)).getText().toString());
        RecyclerView nearby = places.findViewById(R.id.recycler_create_event_location);
        Accounts.waitFor(() -> !loading.isRefreshing());
        // Beijing has one nearby place, shown in child 1 because of the same one-view offset.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) nearby.getAdapter()).getData().size());
        CreateEventTest.frame();
        assertEquals("Global Pantry", text(nearby.getChildAt(1), R.id.tv_restaurant_name));
    }

    /**
     * Returns the intent-for-result the form started, which callers use both to open the picker
     * and to match its result.
     */
    private static ShadowActivity.IntentForResult openPlaces(CreateEventActivity form) {
        form.findViewById(R.id.et_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_address).performClick();
        return shadowOf(form).getNextStartedActivityForResult();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
