package velbeto.fandine.testing;

import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.OauthApiService;
import velbeto.fandine.api.model.CaptchaResponse;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.activities.LoginActivity;

/**
 * Accounts in the backend stand-in: signing up through the app's own API client, signing in
 * through the login screen, and the captcha and SMS codes the stand-in writes to its log.
 */
public final class Accounts {

    private static int next = (int) (System.nanoTime() % 1_000_000);

    private Accounts() {
    }

    /** A mobile number (without "86") that no account has yet. */
    public static synchronized String newMobile() {
        return String.format("139%08d", next++);
    }

    /** Signs up a new mobile with the name and password, as the two sign-up screens do. */
    public static String register(String name, String password) {
        String mobile = newMobile();
        OauthApiService api = HttpClient.getInstance().oauthApiService;
        CaptchaResponse captcha = api.getCaptcha("register").blockingFirst();
        api.verificationCodes("86" + mobile, captcha(), captcha.getCatpchaId()).blockingAwait();
        Map<String, String> form = new HashMap<>();
        form.put("verification_code", smsCode(mobile));
        form.put("username", "MOBILE:86" + mobile);
        form.put("mobile", "86" + mobile);
        form.put("dispName", name);
        form.put("password", password);
        form.put("email", "");
        api.signUp(form).blockingFirst();
        return mobile;
    }

    /** Signs in on the login screen, terms ticked, and waits until the app holds the user. */
    public static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> AuthService.isUserLoggedIn() && ("86" + mobile).equals(AuthService.getInstance().getUser().getMobile()));
        return login;
    }

    /** The text of the last captcha the stand-in made. */
    public static String captcha() {
        return lastLogged("captcha ");
    }

    /** The last SMS code the stand-in sent to the mobile (given without "86"). */
    public static String smsCode(String mobile) {
        return lastLogged("sms code for 86" + mobile + ":");
    }

    private static String lastLogged(String prefix) {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.startsWith(prefix)) return line.substring(line.lastIndexOf(": ") + 2);
        }
        throw new AssertionError("nothing logged as " + prefix);
    }

    /** Runs the main looper until the condition holds (work on RxJava's threads posts to it). */
    public static void waitFor(BooleanSupplier condition) {
        Views.waitFor(Duration.ZERO, condition);
    }
}
