/*
 * Drives the invitation screens of the Me tab against the test backend. Each test signs users in
 * through Accounts and opens an H5 activity through Screens. It checks the URL the WebView loaded,
 * then calls the registered JavaScript interface objects directly, as the page's own buttons
 * would. The helpers share state through AuthService's signed-in user: invitedBy() leaves the
 * first user signed in, and invite() posts as whoever is signed in, so callers must log in first.
 * Two tests set a location property, which is cleared after every test.
 */
package velbeto.fandine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.InvitationHistoryActivity;
import velbeto.fandine.ui.activities.InviteFriendH5Activity;
import velbeto.fandine.ui.activities.InviteRestaurantActivity;
import velbeto.fandine.ui.activities.InviteRestaurantH5Activity;
import velbeto.fandine.ui.activities.MyInviteCodeActivity;

/**
 * Inviting friends, inviting a restaurant, my invitation history, and my
 * invitation code. The pages are H5: what the app does is tested (the address it loads, and its
 * JavaScript interfaces called as the page calls them).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void noPosition() {
        // System properties outlive a single test, so without this a location set by one test
        // would reach the tests that run after it.
        System.clearProperty("amap.location");
    }

    /** The page knows my friends and my code; its share button shares, its count opens the history. */
    @Test
    public void inviteFriends() {
        // Only registers; invitedBy() does the logging in and leaves this user signed in after a
        // friend has used the code.
        String mobile = Accounts.register("Wen Jie", "wenjie12");
        String code = invitedBy(mobile, "wenjie12", "Zhou Xun");
        InviteFriendH5Activity page = Screens.open(Screens.meTab(), R.id.rl_invite_friend, InviteFriendH5Activity.class);
        WebView web = page.findViewById(R.id.webview);
        // The first format argument is the invited-friend count, "1" here because one friend
        // entered the code.
        assertEquals(String.format(ConstantsNetwork.URL_H5_INVITE_FRIEND, "1", code, "NA"), shadowOf(web).getLastLoadedUrl());

        ((InviteFriendH5Activity.InviteFriendJsInterface) shadowOf(web).getJavascriptInterface("invite_friend_listener"))
                .invite("Dinner on FanDine", "Use my code");
        // The share helper installs the chat app package, agrees to the privacy terms and taps the
        // share platform.
        shareToWeChat();
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());

        ((InviteFriendH5Activity.InviteFriendHistoryJsInterface) shadowOf(web).getJavascriptInterface("invite_friend_history_listener")).history();
        // Screens.next returns the activity that the page started from its history interface.
        InvitationHistoryActivity history = Screens.next(page, InvitationHistoryActivity.class);
        // Reached from the friend page, the history opens on its first tab, index 0; from the
        // restaurant page it opens on index 1.
        assertEquals(0, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Located at People's Square, a phone mistyped first; the invitation, its SMS, and the page's new count. */
    @Test
    public void inviteRestaurant() {
        // The property is given as latitude and longitude separated by a comma.
        System.setProperty("amap.location", "31.2317,121.4757");
        Accounts.logIn(Accounts.register("Hu Die", "hudie123"), "hudie123");
        InviteRestaurantH5Activity page = Screens.open(Screens.meTab(), R.id.rl_invite_restaurant, InviteRestaurantH5Activity.class);
        WebView web = page.findViewById(R.id.webview);
        // The first argument, "0", is the count of restaurants this user has invited so far.
        assertEquals(String.format(ConstantsNetwork.URL_H5_INVITE_MERCHANT, "0", "NA"), shadowOf(web).getLastLoadedUrl());
        ((InviteRestaurantH5Activity.InviteRestaurantJsInterface) shadowOf(web).getJavascriptInterface("invite_restaurant_listener")).invite();
        InviteRestaurantActivity form = Screens.next(page, InviteRestaurantActivity.class);
        // The address fields fill in asynchronously, so the test waits on the address before
        // checking province and city.
        Accounts.waitFor(() -> "黄浦区南京东路街道".equals(Screens.text(form, R.id.et_address)));
        assertEquals("上海", Screens.text(form, R.id.et_province));
        assertEquals("上海", Screens.text(form, R.id.et_city));

        // The phone number ends in a letter, so submitting must flag the phone field with the
        // invalid-phone error.
        fill(form, "Lao Zhang Noodles", "Zhang", "Wei", "1380013800x");
        form.findViewById(R.id.tv_submit).performClick();
        EditText phone = form.findViewById(R.id.et_tel);
        assertEquals(form.getString(R.string.phone_invalid), phone.getError().toString());

        phone.setText("13800138000");
        form.findViewById(R.id.tv_submit).performClick();
        // Waiting for a showing AlertDialog keeps the test from reading an earlier dialog.
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.refer_merchant_submit_new_success), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog closes the form, which then starts the SMS to the owner's number.
        Accounts.waitFor(form::isFinishing);
        Intent sms = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800138000", sms.getDataString());
        // Only the inviter, the restaurant and the start of the link are compared.
        assertTrue(sms.getStringExtra("sms_body").startsWith("Hu Die invites Lao Zhang Noodles to join the market: https://h5"));

        // Handing the form's result back to the page makes it reload, now with a count of 1 for
        // the one invited restaurant.
        shadowOf(page).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertEquals(String.format(ConstantsNetwork.URL_H5_INVITE_MERCHANT, "1", "NA"), shadowOf(web).getLastLoadedUrl());
    }

    /** A restaurant of the same name invited nearby, or with the same phone, is not invited again. */
    @Test
    public void duplicateRestaurantRefused() {
        System.setProperty("amap.location", "31.2317,121.4757");
        Accounts.logIn(Accounts.register("Ding Lan", "dinglan1"), "dinglan1");
        // where the form places the address it fills in (Nanjing East Road)
        invite("Xiao Long Kan", "13900000001", 31.2367, 121.4803);
        // Each retry matches the first invitation on one key only: the same name with a new phone,
        // then a new name with the same phone. Both must be refused with the same toast.
        for (String[] each : new String[][]{{"Xiao Long Kan", "13900000002"}, {"Other Hotpot", "13900000001"}}) {
            InviteRestaurantActivity form = openForm();
            fill(form, each[0], "Ding", "Yi", each[1]);
            form.findViewById(R.id.tv_submit).performClick();
            // Toasts are reset after each round so that the next round cannot see this one.
            Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(form.getString(R.string.hint_duplicate_restaurant_invited), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // The user's count stays at 1, so neither refused form created an invitation.
        assertEquals(1, AuthService.getInstance().getUserInfo().blockingFirst().getInvited_restaurant_count());
    }

    /** From the restaurant page's count, my merchants (newest first) and, in the other tab, my friends. */
    @Test
    public void invitationHistory() {
        String mobile = Accounts.register("Lei Ming", "leiming1");
        // invitedBy leaves the inviter signed in, so the two invitations below are counted for
        // that user.
        invitedBy(mobile, "leiming1", "Han Mei");
        invite("Golden Dumplings", "13900000011", 31.23, 121.47);
        invite("Jade Garden", "13900000012", 31.23, 121.47);
        // Blocks on a fresh user-info fetch before the page opens, so the counts it shows include
        // both invitations.
        AuthService.getInstance().getUserInfo().blockingFirst();
        InviteRestaurantH5Activity page = Screens.open(Screens.meTab(), R.id.rl_invite_restaurant, InviteRestaurantH5Activity.class);
        WebView web = page.findViewById(R.id.webview);
        ((InviteRestaurantH5Activity.InviteRestaurantHistoryJsInterface) shadowOf(web).getJavascriptInterface("invite_restaurant_history_listener")).history();
        InvitationHistoryActivity history = Screens.next(page, InvitationHistoryActivity.class);
        ViewPager pager = history.findViewById(R.id.viewpager);
        // Opened from the restaurant page, the history starts on the merchants tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        Accounts.waitFor(() -> Screens.texts(pager).contains("Merchants you invited (2)"));
        RecyclerView merchants = tab(pager, "Merchants").findViewById(R.id.recyclerView);
        // Newest first, so the later invitation lists above the earlier one. Each is followed by a
        // line of digits and dashes and its waiting status. (?s) lets .* match the rest, newlines
        // included.
        assertTrue(Screens.texts(merchants).matches("(?s)Jade Garden\n[-0-9]+\nWaiting\nGolden Dumplings\n[-0-9]+\nWaiting\n.*"));

        pager.setCurrentItem(0);
        Accounts.waitFor(() -> Screens.texts(pager).contains("Friends you invited (1)"));
        // The test does not assume the order of the pager's tabs; tab() finds each page by its
        // heading.
        assertTrue(Screens.texts(tab(pager, "Friends")).contains("Friends you invited (1)\nHan Mei\n"));
    }

    /** My merchants come ten at a time: the eleventh when the list is scrolled to its end, the count from the start. */
    @Test
    public void invitedMerchantsByPage() {
        Accounts.logIn(Accounts.register("Zeng Yu", "zengyu12"), "zengyu12");
        // %02d pads i to two digits: i = 1 gives 13900000101 and i = 11 gives 13900000111. The
        // phones therefore stay distinct and pass the same-phone refusal.
        for (int i = 1; i <= 11; i++) invite("Noodle Shop " + i, String.format("139000001%02d", i), 31.23, 121.47);
        // The index extra 1 selects the merchants tab without going through the H5 page.
        InvitationHistoryActivity history = Robolectric.buildActivity(InvitationHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationHistoryActivity.class).putExtra("index", 1)).setup().get();
        ViewPager pager = history.findViewById(R.id.viewpager);
        Accounts.waitFor(() -> Screens.texts(pager).contains("Merchants you invited (11)"));
        RecyclerView merchants = tab(pager, "Merchants").findViewById(R.id.recyclerView);
        // With ten merchants to a page, one of these 11 items is not a merchant row. Scrolling to
        // the end loads the eleventh merchant, bringing the count to 12; that merchant is the
        // oldest, "Noodle Shop 1".
        assertEquals(11, merchants.getAdapter().getItemCount());
        merchants.scrollToPosition(10);
        Accounts.waitFor(() -> merchants.getAdapter().getItemCount() == 12);
        merchants.scrollToPosition(11);
        Accounts.waitFor(() -> Screens.texts(merchants).contains("Noodle Shop 1\n"));
        assertTrue(Screens.texts(pager).contains("Merchants you invited (11)"));
    }

    /** My code's page, and its share. */
    @Test
    public void myInvitationCode() {
        Accounts.logIn(Accounts.register("Su Qi", "suqi1234"), "suqi1234");
        MyInviteCodeActivity page = Screens.open(Screens.meTab(), R.id.rl_invitation_code, MyInviteCodeActivity.class);
        WebView web = page.findViewById(R.id.webview);
        String code = AuthService.getInstance().getUser().getInvitationCode();
        // The code page's URL is formatted from the user's invitation code alone.
        assertEquals(String.format(ConstantsNetwork.URL_H5_MY_INVITATION_CODE, code), shadowOf(web).getLastLoadedUrl());
        ((MyInviteCodeActivity.ShareInvitationCodeJsInterface) shadowOf(web).getJavascriptInterface("shareInvitationCodeJsInterface")).invite();
        shareToWeChat();
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in as the new user, whose code a second new user enters; signed in as the first again, gives its code. */
    static String invitedBy(String mobile, String password, String friend) {
        Accounts.logIn(mobile, password);
        String code = AuthService.getInstance().getUser().getInvitationCode();
        // The friend's account replaces the first user in AuthService until the final log-in.
        Accounts.logIn(Accounts.register(friend, "friend12"), "friend12");
        // Entering the code links the friend to the first user, which the friend count and the
        // friends tab later show.
        Screens.enterInvitationCode(code);
        Accounts.logIn(mobile, password);
        return code;
    }

    /** Agrees to the privacy terms and shares to WeChat, installed on this device. */
    static void shareToWeChat() {
        // The package is registered first because the share sheet refuses the chat platform when
        // that app is missing (see ShareTest).
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // This relies on the privacy dialog being the latest one. Once the terms have been agreed
        // they are not asked again, and no agree button would be found.
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_wechat).performClick();
        // Returns as soon as any toast shows; callers then read its text.
        Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** The page of the pager whose list is headed by the words. */
    private static View tab(ViewPager pager, String heading) {
        // Searches only the child views the pager has created; if no heading matches, the test
        // fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Screens.texts(pager.getChildAt(i)).startsWith(heading)) return pager.getChildAt(i);
        }
        throw new AssertionError("no tab " + heading);
    }

    /**
     * Opens the restaurant page and triggers its invite interface. It waits until the city is
     * filled, so the form has its location-based fields before it is used.
     */
    private static InviteRestaurantActivity openForm() {
        InviteRestaurantH5Activity page = Screens.open(Screens.meTab(), R.id.rl_invite_restaurant, InviteRestaurantH5Activity.class);
        WebView web = page.findViewById(R.id.webview);
        ((InviteRestaurantH5Activity.InviteRestaurantJsInterface) shadowOf(web).getJavascriptInterface("invite_restaurant_listener")).invite();
        InviteRestaurantActivity form = Screens.next(page, InviteRestaurantActivity.class);
        Accounts.waitFor(() -> !Screens.text(form, R.id.et_city).isEmpty());
        return form;
    }

    /**
     * Only sets the texts; submitting is left to the caller.
     */
    private static void fill(Activity form, String name, String lastName, String firstName, String phone) {
        ((EditText) form.findViewById(R.id.et_reaturant_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_manager_last_name)).setText(lastName);
        ((EditText) form.findViewById(R.id.et_manager_first_name)).setText(firstName);
        ((EditText) form.findViewById(R.id.et_tel)).setText(phone);
    }

    /** A restaurant invited by the signed-in user through the app's API client. */
    static void invite(String name, String phone, double lat, double lon) {
        // The owner's number is sent with the 86 prefix added in front; the latitude and longitude
        // go as numbers.
        Map<String, Object> form = new HashMap<>();
        form.put("restaurant_name", name);
        form.put("owner_phone_number", "86" + phone);
        form.put("lat", lat);
        form.put("lon", lon);
        try {
            // execute() runs on the calling thread, so the invitation is sent before the helper
            // returns. An IOException fails the test.
            HttpClient.getInstance().restaurantApiService.inviteRestaurant(AuthService.getInstance().getUser().getId(), form).execute();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
