package velbeto.fandine.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.services.GlobalDataService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Hangouts;
import velbeto.fandine.ui.activities.CreateEventActivity;
import velbeto.fandine.ui.activities.CreateEventLocationActivity;
import velbeto.fandine.ui.activities.CreateEventSuccessActivity;
import velbeto.fandine.ui.activities.EventWebViewActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MyHangoutActivity;
import velbeto.fandine.view.SingleDateAndTimePicker;

/** Jobs 68, 69 and 74-76: the new hangout form, its checks, and publishing it. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Job 68, from My Hangouts: a group-buy with 11 places at 2.00 each, held at a shop. */
    @Test
    public void publishFromMyHangouts() {
        Accounts.logIn(Accounts.register("Qian Yu", "qianyu12"), "qianyu12");
        MainActivity main = home();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        main.findViewById(R.id.tv_hangout).performClick();
        MyHangoutActivity mine = Hangouts.next(main, MyHangoutActivity.class);
        mine.findViewById(R.id.fab).performClick();
        CreateEventActivity form = Hangouts.next(mine, CreateEventActivity.class);

        form.findViewById(R.id.btn_two).performClick();
        assertEquals(form.getString(R.string.topic_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_topic)).setText("Hotpot night");
        ((ViewGroup) form.findViewById(R.id.ace_flex_box)).getChildAt(1).performClick();
        Date start = tomorrowAt(19);
        pick(form, R.id.et_from_time, start);
        pick(form, R.id.et_to_time, new Date(start.getTime() + 3 * 3600_000L));
        chooseFirstHotPlace(form);
        ((TextView) form.findViewById(R.id.tb_people_num)).performClick();
        form.findViewById(R.id.stepper_guests).findViewById(R.id.btn_plus).performClick();
        ((TextView) form.findViewById(R.id.tb_people_money)).performClick();
        form.findViewById(R.id.stepper_lottery).findViewById(R.id.btn_plus).performClick();

        form.findViewById(R.id.btn_two).performClick();
        Hangouts.confirm();
        Accounts.waitFor(form::isFinishing);
        Intent success = shadowOf(form).getNextStartedActivity(); // the last started comes first
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(EventWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(CreateEventSuccessActivity.class.getName(), success.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(GlobalDataService.getInstance().getAppConfigure().getNew_yueba_url() + "event/"));
        assertEquals(url, success.getStringExtra("shareUrl"));

        JsonObject event = Hangouts.page(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("Hotpot night", event.get("topic").getAsString());
        assertEquals("GROUPON", event.get("category").getAsString());
        assertEquals(11, event.get("num").getAsInt());
        assertEquals(2.0, event.get("per_fee").getAsDouble(), 0);
        assertEquals("Sunny Orchard", event.getAsJsonObject("address").getAsJsonObject("restaurant").get("restaurant_name").getAsString());
        assertEquals(GlobalDataService.getInstance().getAppConfigure().getActivity().getDefault_background_photo(), event.get("photo").getAsString());
    }

    /** Home, with the app configuration loaded (the form reads its templates from it). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        Accounts.waitFor(() -> GlobalDataService.getInstance().getAppConfigure().getActivity() != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home opens by itself is not looked at here
        }
        return main;
    }

    static Date tomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        return day.getTime();
    }

    /** Taps a time field and picks the date in the picker sheet. */
    static void pick(Activity form, int field, Date date) {
        form.findViewById(field).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SingleDateAndTimePicker) sheet.findViewById(R.id.picker)).setDate(date);
        sheet.findViewById(R.id.buttonOk).performClick();
    }

    /** Place: "input address", then the first nearby shop of the list. */
    static void chooseFirstHotPlace(Activity form) {
        form.findViewById(R.id.et_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_address).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        CreateEventLocationActivity places = Robolectric.buildActivity(CreateEventLocationActivity.class, asked.intent).setup().get();
        RecyclerView list = places.findViewById(R.id.recycler_create_event_location);
        Accounts.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        shadowOf(form).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }
}
