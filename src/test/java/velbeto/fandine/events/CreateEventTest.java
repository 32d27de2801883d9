/*
 * Exercises the new hangout form against the test backend. It covers filling the form, the checks
 * made before publishing, the steppers, and a cover from the gallery with crop or from
 * recommendations. It also covers the topic template and rich description screens, and publishing
 * from the form or from the preview web page. Each test registers and logs in a new user, opens
 * home so the app configuration is loaded, and then opens the form. Sub-screens started for a
 * result are opened by Hangouts.open with the request intent, and their result is fed back to the
 * form through receiveResult; Hangouts.close runs after every test.
 */
package velbeto.fandine.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import velbeto.fandine.ui.activities.EventDescriptionActivity;
import velbeto.fandine.ui.activities.EventWebViewActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MyHangoutActivity;
import velbeto.fandine.ui.activities.PictureSingleSelectionActivity;
import velbeto.fandine.ui.activities.TextTemplateSelectionActivity;
import velbeto.fandine.view.SingleDateAndTimePicker;

import jp.wasabeef.richeditor.RichEditor;

/** The new hangout form, its checks, and publishing it. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Hangouts.close();
    }

    /** From My Hangouts: a group-buy with 11 places at 2.00 each, held at a shop. */
    @Test
    public void publishFromMyHangouts() {
        // A new user is registered and logged in, so the test works on an account of its own.
        Accounts.logIn(Accounts.register("Qian Yu", "qianyu12"), "qianyu12");
        MainActivity main = home();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        // After the bottom navigation moves to index 2, the My Hangouts entry is clicked.
        main.findViewById(R.id.tv_hangout).performClick();
        MyHangoutActivity mine = Hangouts.next(main, MyHangoutActivity.class);
        mine.findViewById(R.id.fab).performClick();
        CreateEventActivity form = Hangouts.next(mine, CreateEventActivity.class);

        // The first publish attempt, with the topic still empty, is refused with the topic tip.
        form.findViewById(R.id.btn_two).performClick();
        assertEquals(form.getString(R.string.topic_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_topic)).setText("Hotpot night");
        ((ViewGroup) form.findViewById(R.id.ace_flex_box)).getChildAt(1).performClick();
        // Start is tomorrow at 19:00 and the end is 3 * 3600_000 ms, three hours, later, so the
        // end follows the start.
        Date start = tomorrowAt(19);
        pick(form, R.id.et_from_time, start);
        pick(form, R.id.et_to_time, new Date(start.getTime() + 3 * 3600_000L));
        chooseFirstHotPlace(form);
        ((TextView) form.findViewById(R.id.tb_people_num)).performClick();
        // The guest count is switched on and raised one step, and the published event is later
        // expected to have 11 places.
        form.findViewById(R.id.stepper_guests).findViewById(R.id.btn_plus).performClick();
        ((TextView) form.findViewById(R.id.tb_people_money)).performClick();
        // The fee is switched on and raised one step, and the published per_fee is later expected
        // to be 2.0.
        form.findViewById(R.id.stepper_lottery).findViewById(R.id.btn_plus).performClick();

        form.findViewById(R.id.btn_two).performClick();
        // Publishing asks for confirmation first; once confirmed, the form finishes after starting
        // the success screen and the event's web page.
        Hangouts.confirm();
        Accounts.waitFor(form::isFinishing);
        String url = Hangouts.started(form, CreateEventSuccessActivity.class).getStringExtra("shareUrl");
        assertEquals(url, Hangouts.started(form, EventWebViewActivity.class).getStringExtra("url"));
        // The share URL is the configured hangout base URL, then event/, then the event id.
        assertTrue(url, url.startsWith(GlobalDataService.getInstance().getAppConfigure().getNew_yueba_url() + "event/"));

        // The event id is the URL's last path segment, and Hangouts.page fetches the published
        // event's data for it.
        JsonObject event = Hangouts.page(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("Hotpot night", event.get("topic").getAsString());
        assertEquals("GROUPON", event.get("category").getAsString());
        assertEquals(11, event.get("num").getAsInt());
        assertEquals(2.0, event.get("per_fee").getAsDouble(), 0);
        assertEquals("Sunny Orchard", event.getAsJsonObject("address").getAsJsonObject("restaurant").get("restaurant_name").getAsString());
        // With no cover chosen, the published photo is the configured default background photo.
        assertEquals(GlobalDataService.getInstance().getAppConfigure().getActivity().getDefault_background_photo(), event.get("photo").getAsString());
    }

    /** A cover photo from the gallery, the preview page, and "publish" on that page. */
    @Test
    public void previewThenPublishOnThePage() throws Exception {
        Accounts.logIn(Accounts.register("Sun Li", "sunli123"), "sunli123");
        CreateEventActivity form = form(home());
        ((EditText) form.findViewById(R.id.et_topic)).setText("Picnic by the lake");
        pick(form, R.id.et_from_time, tomorrowAt(10));
        chooseFirstHotPlace(form);
        form.findViewById(R.id.iv_photo).performClick();
        form.findViewById(R.id.action_choose_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // The gallery request is answered with a file URI, after which the form starts the uCrop
        // screen for a result.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(form, "lake.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen does not run, so the test itself writes a picture at the output URI the
        // form asked for before answering with that URI.
        picture(form, cropped.getLastPathSegment()); // what the crop screen writes
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The mask over the photo area goes away once the cropped picture is in place.
        Accounts.waitFor(() -> form.findViewById(R.id.rl_mask).getVisibility() == View.GONE);

        form.findViewById(R.id.btn_one).performClick();
        EventWebViewActivity preview = Hangouts.next(form, EventWebViewActivity.class);
        WebView web = preview.findViewById(R.id.webview);
        String base = GlobalDataService.getInstance().getAppConfigure().getNew_yueba_url();
        // The preview screen loads the base URL with action=preview.
        assertEquals(base + "event?action=preview", shadowOf(web).getLastLoadedUrl());
        // The page does not really load here, so onPageFinished is called by hand; the activity
        // then loads a javascript: URL that hands the form data to the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, base + "event?action=preview");
        String handed = shadowOf(web).getLastLoadedUrl();
        assertTrue(handed, handed.startsWith("javascript:JavaScriptBridge.previewEventData({") && handed.contains("Picnic by the lake"));

        ((EventWebViewActivity.JsInterface) Hangouts.bridge(web, "JSBridge")).publishEvent("{}");
        // Publishing from the page asks for the same confirmation as the form, and the preview
        // then finishes after starting the success and event screens.
        Hangouts.confirm();
        Accounts.waitFor(preview::isFinishing);
        String url = Hangouts.started(preview, CreateEventSuccessActivity.class).getStringExtra("shareUrl");
        assertEquals(url, Hangouts.started(preview, EventWebViewActivity.class).getStringExtra("url"));
        JsonObject event = Hangouts.page(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("Picnic by the lake", event.get("topic").getAsString());
        // The cover is the uploaded crop, so its URL contains /v1/uploads/.
        assertTrue(event.get("photo").getAsString().contains("/v1/uploads/"));
    }

    /** A topic template, edited; the field keeps 40, a Chinese character counting two. */
    @Test
    public void topicFromTemplate() {
        Accounts.logIn(Accounts.register("Zhou Mei", "zhoumei1"), "zhoumei1");
        CreateEventActivity form = form(home());
        form.findViewById(R.id.iv_select_topic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The template screen is opened with the form's own request intent, so its result can be
        // passed back to that request.
        TextTemplateSelectionActivity templates = Hangouts.open(TextTemplateSelectionActivity.class, asked.intent);
        EditText text = templates.findViewById(R.id.et_content);
        text.setText("");
        frame();
        // With empty text the confirm item is disabled; frame lets the menu update before it is
        // read.
        assertFalse(shadowOf(templates).getOptionsMenu().findItem(R.id.action_confirm).isEnabled());
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        // Tapping the second row puts its template text into the field and checks that row.
        list.getChildAt(1).performClick();
        frame();
        assertEquals("一起去爬山", text.getText().toString());
        assertTrue(((CheckedTextView) list.getChildAt(1).findViewById(R.id.tv_content)).isChecked());
        text.append("，周六早上八点在山脚下集合，不见不散哦朋友们");
        // The kept text has 21 characters, 19 Chinese at two each and two full-width commas at one
        // each, which makes 40, so the rest of the appended text is dropped and the counter reads
        // 40/40.
        assertEquals("一起去爬山，周六早上八点在山脚下集合，不见", text.getText().toString());
        assertEquals("40/40", ((TextView) templates.findViewById(R.id.tv_num)).getText().toString());

        shadowOf(templates).clickMenuItem(R.id.action_confirm);
        // Confirm sets the template screen's result, and the test passes that result to the form
        // by hand.
        shadowOf(form).receiveResult(asked.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("一起去爬山，周六早上八点在山脚下集合，不见", ((EditText) form.findViewById(R.id.et_topic)).getText().toString());
    }

    /** A description typed, in bold, with a picture from the gallery uploaded into it. */
    @Test
    public void richDescription() throws Exception {
        Accounts.logIn(Accounts.register("Wu Fang", "wufang12"), "wufang12");
        CreateEventActivity form = form(home());
        form.findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        EventDescriptionActivity editor = Hangouts.open(EventDescriptionActivity.class, asked.intent);
        RichEditor page = editor.findViewById(R.id.editor);
        // Hangouts.bridge returns the object the editor registered under the JavaScript name RE.
        // Its onInput is what the page calls while typing, so it is invoked by reflection because
        // no page script runs here.
        Object typing = Hangouts.bridge(page, "RE");
        Method input = typing.getClass().getMethod("onInput", String.class);
        input.setAccessible(true);
        input.invoke(typing, "Bring snacks");
        editor.findViewById(R.id.action_bold).performClick();
        // After bold is tapped, onInput receives the content as the page would report it, with the
        // bold part in <b> tags.
        input.invoke(typing, "Bring snacks <b>and water</b>");
        editor.findViewById(R.id.action_insert_image).performClick();
        editor.findViewById(R.id.action_choose_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(editor, "hill.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(editor, cropped.getLastPathSegment());
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The editor's HTML gains an https image once the picked and cropped picture has been
        // uploaded and inserted.
        Accounts.waitFor(() -> page.getHtml().contains("<img src=\"https://"));

        shadowOf(editor).clickMenuItem(R.id.action_confirm);
        shadowOf(form).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        String html = ((RichEditor) form.findViewById(R.id.editor)).getHtml();
        // The form's editor holds the typed text, the bold part, and the uploaded image, in that
        // order.
        assertTrue(html, html.startsWith("Bring snacks <b>and water</b><img src=\"https://api") && html.contains("/v1/uploads/"));
        // With a description present, the edit button reads "continue editing".
        assertEquals(form.getString(R.string.continue_editing), ((TextView) form.findViewById(R.id.btn_edit)).getText().toString());
    }

    /** The second recommended cover picture is the published event's photo. */
    @Test
    public void recommendedCover() {
        Accounts.logIn(Accounts.register("Zheng Hao", "zhenghao"), "zhenghao");
        CreateEventActivity form = form(home());
        fill(form, "Tea tasting");
        form.findViewById(R.id.iv_photo).performClick();
        ViewGroup sheet = (ViewGroup) form.findViewById(R.id.action_choose_photo).getParent();
        // The last child of the photo sheet, the parent of the gallery entry, is the
        // recommendations entry.
        sheet.getChildAt(sheet.getChildCount() - 1).performClick(); // "Recommendations"
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        PictureSingleSelectionActivity pictures = Hangouts.open(PictureSingleSelectionActivity.class, asked.intent);
        RecyclerView list = pictures.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        frame();
        // Tapping row 1 marks only that picture: its pick icon shows and row 0's stays hidden.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_pick).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_pick).getVisibility());
        shadowOf(pictures).clickMenuItem(R.id.action_confirm);
        shadowOf(form).receiveResult(asked.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        assertEquals(View.GONE, form.findViewById(R.id.rl_mask).getVisibility());

        // The published photo is entry 1 of the configured recommended photos, the row picked
        // above.
        assertEquals(GlobalDataService.getInstance().getAppConfigure().getActivity().getPhotos().get(1), publish(form).get("photo").getAsString());
    }

    /** What the form refuses before publishing, its steppers, and an online hangout (no place). */
    @Test
    public void formChecks() {
        Accounts.logIn(Accounts.register("Feng Jie", "fengjie1"), "fengjie1");
        CreateEventActivity form = form(home());
        ((EditText) form.findViewById(R.id.et_topic)).setText("Board games");
        // With a topic but no start time, publishing is refused with the start-time message.
        assertRefused(form, R.string.start_time_not_empty);
        pick(form, R.id.et_to_time, tomorrowAt(10));
        pick(form, R.id.et_from_time, tomorrowAt(12));
        // An end at 10:00 and a start at 12:00 tomorrow put the end before the start, which is
        // refused.
        assertRefused(form, R.string.end_time_not_right);
        // Clearing the end time removes it, and the form then refuses only for the missing
        // address.
        form.findViewById(R.id.ibtn_to_time).performClick();
        assertRefused(form, R.string.address_cant_empty);
        chooseFirstHotPlace(form);
        form.findViewById(R.id.ibtn_clear).performClick();
        // Clearing the chosen place brings back the address refusal; typing a place name below
        // then fills the place.
        assertRefused(form, R.string.address_cant_empty);
        ((EditText) form.findViewById(R.id.et_restaurant_name)).setText("Our flat");

        View guests = form.findViewById(R.id.stepper_guests);
        EditText count = guests.findViewById(R.id.et_content);
        ((TextView) form.findViewById(R.id.tb_people_num)).performClick();
        count.setText("0");
        // With the guest count switched on, 0 is refused with the head-count tip.
        assertRefused(form, R.string.head_count_tip);
        count.setText("");
        guests.findViewById(R.id.btn_plus).performClick();
        assertEquals("1", count.getText().toString());
        guests.findViewById(R.id.btn_minus).performClick();
        // From empty, plus gives 1, and minus at 1 leaves 1, so the stepper stops at 1.
        assertEquals("1", count.getText().toString());
        guests.findViewById(R.id.btn_plus).performClick();
        assertEquals("2", count.getText().toString());

        View fee = form.findViewById(R.id.stepper_lottery);
        EditText amount = fee.findViewById(R.id.et_content);
        ((TextView) form.findViewById(R.id.tb_people_money)).performClick();
        amount.setText("0.5");
        // A fee of 0.5 is refused with the fee tip.
        assertRefused(form, R.string.event_lottery_tip);
        fee.findViewById(R.id.btn_minus).performClick();
        assertEquals("0.5", amount.getText().toString());
        amount.setText("1.00");
        fee.findViewById(R.id.btn_minus).performClick();
        // Minus leaves both 0.5 and 1.00 unchanged, while plus steps 1.00 by one to 2.00.
        assertEquals("1.00", amount.getText().toString());
        fee.findViewById(R.id.btn_plus).performClick();
        assertEquals("2.00", amount.getText().toString());

        form.findViewById(R.id.et_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_online_activity).performClick();
        // Choosing the online entry in the place dialog hides the restaurant name row, and the
        // event is then published with is_online true and no place.
        assertEquals(View.GONE, form.findViewById(R.id.rl_restaurant_name).getVisibility());
        JsonObject event = publish(form);
        assertTrue(event.get("is_online").getAsBoolean());
        assertEquals(2, event.get("num").getAsInt());
        assertEquals(2.0, event.get("per_fee").getAsDouble(), 0);
    }

    private static void assertRefused(CreateEventActivity form, int why) {
        // Earlier toasts are cleared, so the check sees only the toast from this publish tap.
        ShadowToast.reset();
        form.findViewById(R.id.btn_two).performClick();
        assertEquals(form.getString(why), ShadowToast.getTextOfLatestToast());
    }

    /** Lets the screen draw its next frame (lists bind their changed rows then). */
    static void frame() {
        // Advances the main looper by 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Topic, a start tomorrow and the first nearby shop. */
    static void fill(CreateEventActivity form, String topic) {
        ((EditText) form.findViewById(R.id.et_topic)).setText(topic);
        // Start is tomorrow at 18:00.
        pick(form, R.id.et_from_time, tomorrowAt(18));
        chooseFirstHotPlace(form);
    }

    /** Publish, confirmed; the new event's page data. */
    static JsonObject publish(CreateEventActivity form) {
        form.findViewById(R.id.btn_two).performClick();
        Hangouts.confirm();
        // The success screen carries the share URL, whose last segment is the event id.
        String url = Hangouts.started(form, CreateEventSuccessActivity.class).getStringExtra("shareUrl");
        return Hangouts.page(url.substring(url.lastIndexOf('/') + 1));
    }

    /** The new hangout form, opened from home as the app's entries open it. */
    static CreateEventActivity form(MainActivity main) {
        CreateEventActivity.Companion.launch(main);
        // next finds the form that launch started from home.
        return Hangouts.next(main, CreateEventActivity.class);
    }

    /** A picture file in the app's cache, as a gallery or camera leaves one. */
    static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // A 64 by 40 bitmap filled with one colour and written as PNG gives the screens a real
        // image file to load.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(33, 150, 243));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Home, with the app configuration loaded (the form reads its templates from it). */
    static MainActivity home() {
        // Home is opened with the login intent, and the app configuration loads asynchronously, so
        // the test waits until its activity section exists.
        MainActivity main = Hangouts.open(MainActivity.class, MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication()));
        Accounts.waitFor(() -> GlobalDataService.getInstance().getAppConfigure().getActivity() != null);
        // Takes out every activity that home started by itself, so later checks of started
        // activities see only what the test triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home opens by itself is not looked at here
        }
        return main;
    }

    static Date tomorrowAt(int hour) {
        // Tomorrow at the given hour with minutes set to zero; seconds and milliseconds stay as
        // they are now.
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
        // Sets the date on the picker in the latest dialog; tapping OK writes it into the field.
        sheet.findViewById(R.id.buttonOk).performClick();
    }

    /** Place: "input address", then the first nearby shop of the list. */
    static void chooseFirstHotPlace(Activity form) {
        form.findViewById(R.id.et_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_address).performClick();
        // The input address entry in the place dialog starts the location screen for a result.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        CreateEventLocationActivity places = Hangouts.open(CreateEventLocationActivity.class, asked.intent);
        RecyclerView list = places.findViewById(R.id.recycler_create_event_location);
        // The shop taken is row 1, so the list must have at least two rows before the click.
        Accounts.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // The location screen's result is passed to the form by hand, as the other sub-screens'
        // results are.
        shadowOf(form).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }
}
