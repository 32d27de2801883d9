/*
 * Drives the login screen: a full sign-in started from home's me tab, the checks made on submit,
 * the hidden switch between servers, and the WeChat and Facebook buttons, which lead nowhere in
 * this run. Each test builds its own screens; the backend is started once for the class.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.time.Duration;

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
import velbeto.fandine.api.WebService;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.view.ChangeEnvDialog;

/** Signing in with mobile and password; WeChat and Facebook, which are not here. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started before any activity is built.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From home's "me" tab: it asks to sign in, then shows the seeded account's page. */
    @Test
    public void meTabSignsInWithMobileAndPassword() {
        // Home is opened with its login intent so the me tab asks to sign in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // All three conditions are met here: mobile, password and the protocol box.
        login.findViewById(R.id.tv_login).performClick();
        Accounts.waitFor(login::isFinishing);
        // Login's result is fed back to home, which then shows the account.
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);
        // Demo is the display name of the account that signs in with 13800000000.
        Accounts.waitFor(() -> "Demo".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    /** What is refused before asking the server, and the server's answer to a wrong password. */
    @Test
    public void refusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_password);
        View submit = login.findViewById(R.id.tv_login);
        account.setText("13800000000");
        password.setText("secret1");
        // The protocol box is checked first: with it unticked, even a valid mobile and password
        // are refused.
        submit.performClick();
        assertEquals(login.getString(R.string.protocol_unchecked), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        password.setText("");
        submit.performClick();
        // An empty password is refused before anything is sent.
        assertEquals(login.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());

        // an account this device marked deleted is refused whatever the password
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                .edit().putBoolean("delete_account13800000000", true).apply();
        password.setText("secret1");
        submit.performClick();
        // Refused even with the right password, since the mark is checked on the device.
        assertEquals(login.getString(R.string.delete_account_cant_login), ShadowToast.getTextOfLatestToast());

        account.setText("13800000001");
        password.setText("secret2");
        submit.performClick();
        // A wrong pair is refused with the server's own message, so the toast is waited for.
        Accounts.waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AuthService.isUserLoggedIn());
        // A failed sign-in leaves the user signed out on the login screen.
        assertFalse(login.isFinishing());
    }

    /** The logo tapped five times within three seconds opens the switch between servers. */
    @Test
    public void logoOpensTheServerSwitch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the main looper ten simulated seconds so whatever the screen scheduled at start is
        // done before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View logo = login.findViewById(R.id.iv_logo);
        for (int i = 0; i < 4; i++) logo.performClick();
        // Four taps open nothing.
        assertNull(ShadowDialog.getLatestDialog());
        logo.performClick();
        // The fifth tap opens the server switch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("release", ((TextView) dialog.findViewById(R.id.tv_current_env)).getText().toString());
        dialog.findViewById(R.id.tv_beta).performClick();
        assertFalse(dialog.isShowing());
        // Choosing beta closes the dialog and stores beta under PREFS_ENV.
        assertEquals("beta", WebService.getSharedPrefs().getString(ChangeEnvDialog.PREFS_ENV, ""));
    }

    /** WeChat is not installed, so its button is gone and a tap sends nothing. */
    @Test
    public void weChatIsNotOffered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.btn_wechat).getVisibility());
        // The whole third-party row is hidden too.
        assertEquals(View.GONE, login.findViewById(R.id.ll_third_login).getVisibility());
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.tv_wechat_login).performClick();
        Accounts.waitFor(() -> true);
        // A tap on the WeChat button, with the protocol box ticked, starts no activity and signs
        // no one in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AuthService.isUserLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** Facebook sign-in is not in this build; a tap leaves the user on the login screen. */
    @Test
    public void facebookIsNotInTheBuild() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.ll_third_login).getVisibility());
        // A tap on the hidden Facebook button starts no activity.
        login.findViewById(R.id.tv_facebook_login).performClick();
        Accounts.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AuthService.isUserLoggedIn());
        assertFalse(login.isFinishing());
    }
}
