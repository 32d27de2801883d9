/*
 * Checks the About screen reached from Me and then Settings, its web pages, and the contact
 * screen. about() signs in the seeded account and walks the real path, so each test that uses it
 * gets a fresh AboutActivity. Calling the hotline goes through a confirmation dialog and then the
 * TedPermission activity, which must be opened before the call intent appears.
 */
package velbeto.fandine.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.AboutActivity;
import velbeto.fandine.ui.activities.ContactUsActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.SettingsActivity;
import velbeto.fandine.ui.activities.WebViewActivity;

/** About the app (from Me, then Settings), its web pages, and contact us. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndContactTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Signs in first, since the settings entry is on the Me tab of a signed-in home. The About row
     * in Settings is found by its text rather than by an id.
     */
    private static AboutActivity about() {
        Accounts.logIn("13800000000", "secret1");
        MainActivity home = Screens.home();
        Screens.tab(home, "Me");
        home.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Screens.open(SettingsActivity.class, Screens.started(SettingsActivity.class));
        Screens.find(settings.getWindow().getDecorView(), "About").performClick();
        return Screens.open(AboutActivity.class, Screens.started(AboutActivity.class));
    }

    @Test
    public void aboutShowsTheVersionAndCallsTheHotlineOnceAllowed() {
        AboutActivity about = about();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView tel = about.findViewById(R.id.tv_tel);
        // The number follows a label, so only the ending is checked.
        assertTrue(tel.getText().toString().endsWith(" 400-000-0000"));

        tel.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Customer service: 400-000-0000", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Declining the confirmation starts nothing, not even the permission screen.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Granted before the second tap, so that the permission request can complete and the call
        // can be placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.open(TedPermissionActivity.class, Screens.started(TedPermissionActivity.class));
        Intent[] call = new Intent[1];
        // Polls for the next started activity and keeps it in a one-element array, because the
        // lambda can only write through an effectively final holder. The first non-null intent
        // must be the call.
        Screens.until(() -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:400-000-0000", call[0].getDataString());
    }

    @Test
    public void theTermsAndPrivacyOpenAsWebPages() {
        AboutActivity about = about();
        about.findViewById(R.id.ll_privacy).performClick();
        WebViewActivity page = Screens.open(WebViewActivity.class, Screens.started(WebViewActivity.class));
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        // The privacy page loads the _cn url resource, and JavaScript must be enabled on its
        // WebView.
        assertEquals(about.getString(R.string.fandine_privacy_url_cn), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        about.findViewById(R.id.ll_agreement).performClick();
        // The agreement row starts the same web activity with the protocol url; only the intent is
        // checked here.
        assertEquals(about.getString(R.string.fandine_protocol_url_cn), Screens.started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void contactUsCopiesTheWeChatIdAndOpensWeChat() {
        MainActivity home = Screens.home();
        ContactUsActivity.Companion.launch(home, "fandine-service");
        ContactUsActivity contact = Screens.open(ContactUsActivity.class, Screens.started(ContactUsActivity.class));
        assertEquals("fandine-service", ((TextView) contact.findViewById(R.id.tv_wechat_number)).getText().toString());
        // One tap both puts the id on the clipboard and starts WeChat's launcher activity, which
        // is checked by class name.
        contact.findViewById(R.id.btn_copy_we_chat).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("fandine-service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent weChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());
    }
}
