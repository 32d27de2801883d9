/*
 * Tests what the client does when a session can no longer be renewed, and what signing out does,
 * against the running backend. spendTokens puts the stored session into that state, so the next
 * call through AuthService has to recover. In one case the stored password still works and the
 * client signs in again without asking. In the other, the password was changed through the API
 * directly, so the client shows a dialog whose button signs out. Signing out from Settings is
 * checked both locally and on the server.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.OauthApiService;
import velbeto.fandine.api.WebService;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.SettingsActivity;

/**
 * A session whose tokens can no longer be refreshed signs in again with the
 * stored password, or, when that fails too, says so and signs out; signing out from Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void spentRefreshTokenSignsInAgainSilently() {
        String mobile = Accounts.register("Zhao Lei", "zhaolei1");
        Accounts.logIn(mobile, "zhaolei1");
        String oldToken = spendTokens();

        // getUserInfo must succeed despite the spent refresh token. The mobile comes back with the
        // 86 prefix, and a different access token is now stored.
        User user = AuthService.getInstance().getUserInfo().blockingFirst();
        assertEquals("86" + mobile, user.getMobile());
        assertNotEquals(oldToken, WebService.getSharedPrefs().getString("prefs_token", ""));
    }

    @Test
    public void passwordChangedElsewhereAsksAndSignsOut() {
        String mobile = Accounts.register("Hu Jun", "hujun123");
        Accounts.logIn(mobile, "hujun123");
        // the password is reset on another device
        OauthApiService api = HttpClient.getInstance().oauthApiService;
        String captchaId = api.getCaptcha("resetPassword").blockingFirst().getCatpchaId();
        api.requestPasswordResetVerificationCode("86" + mobile, Accounts.captcha(), captchaId).blockingAwait();
        Map<String, String> reset = new HashMap<>();
        reset.put("verification_code", Accounts.smsCode(mobile));
        reset.put("new_password", "hujun456");
        api.resetPasswordUsingVerificationCode("86" + mobile, reset).blockingAwait();
        // Settings is already on screen when the tokens are spent, and its getString supplies the
        // expected message.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        spendTokens();

        // The failed re-login surfaces as an error. onErrorReturnItem turns it into an empty User,
        // so blockingFirst returns and the test can go on to the dialog.
        AuthService.getInstance().getUserInfo().onErrorReturnItem(new User()).blockingFirst();
        Accounts.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.auto_login_failed),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button signs out, and the token is then stored as an empty string.
        // The null default in the read below tells that apart from a removed key.
        Accounts.waitFor(() -> !AuthService.isUserLoggedIn());
        assertEquals("", WebService.getSharedPrefs().getString("prefs_token", null));
    }

    /** Settings signs out; the server no longer takes the old token. */
    @Test
    public void signOutFromSettings() {
        Accounts.logIn(Accounts.register("Ma Chao", "machao12"), "machao12");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Signing out takes effect during the click: the user is marked signed out and the cached
        // user's name is empty before the screen finishes.
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(AuthService.isUserLoggedIn());
        assertEquals("", AuthService.getInstance().getUser().getDispName());
        Accounts.waitFor(settings::isFinishing);
        // The server's 401 for the current user is waited for. The lambda cannot throw
        // IOException, so a network failure becomes an AssertionError and fails the test.
        Accounts.waitFor(() -> {
            try {
                return HttpClient.getInstance().oauthApiService.getCurrentUser().execute().code() == 401;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Makes the access token run out and the refresh token one the server no longer knows. */
    private static String spendTokens() {
        SharedPreferences prefs = WebService.getSharedPrefs();
        String token = prefs.getString("prefs_token", "");
        // An expiry of 0 is always in the past, so the next call must refresh. apply updates the
        // in-memory preferences at once, so the very next read sees both values.
        prefs.edit().putLong("prefs_expire", 0L).putString("prefs_refresh", "spent").apply();
        return token;
    }
}
