/*
 * Drives the whole sign-up flow through real activities under Robolectric against the backend that
 * Backend.start() launches, then checks the new account by signing out and in again. Each screen
 * is built from the Intent the previous screen started, so the test follows the path a user's taps
 * take. fill writes all four first-step fields and always ticks the protocol box. assertRefused
 * builds on fill to submit the form and compare the latest toast. Toasts and started activities
 * are read from Robolectric shadows, and Accounts.waitFor waits for results that arrive
 * asynchronously.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.InputInvitationCodeActivity;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.RegisterStep1Activity;
import velbeto.fandine.ui.activities.RegisterStep2Activity;

/** Signing up in two steps, the second with a picture code and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Runs once for the class, before any test; every test here depends on the running backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void signUpThenSignInWithTheSamePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_register).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and then used to build the first step.
        Intent toStep1 = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterStep1Activity.class.getName(), toStep1.getComponent().getClassName());

        // The number must not be registered yet, or the server refuses it, as firstStepChecks
        // shows for 13800000000.
        String mobile = Accounts.newMobile();
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class, toStep1).setup().get();
        fill(step1, mobile, "Li Wei", "pass123", "li.wei@example.com");
        step1.findViewById(R.id.tv_submit).performClick();
        // peekNextStartedActivity looks without removing, so the intent is still queued for
        // getNextStartedActivity when step 2 is built.
        Accounts.waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);

        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        // Step 2 receives the number through the intent and shows it.
        assertTrue(((TextView) step2.findViewById(R.id.tv_phone)).getText().toString().contains(mobile));
        // the layout's placeholder shows until the picture code has come
        Accounts.waitFor(() -> ((ImageView) step2.findViewById(R.id.iv_captcha)).getDrawable() instanceof PictureDrawable);
        ((EditText) step2.findViewById(R.id.et_captcha)).setText(Accounts.captcha());
        // With the picture code filled in, the resend button asks for the SMS code. The
        // please_verify_code toast marks the answer, and afterwards the button's label still
        // begins with the resend text.
        step2.findViewById(R.id.tv_resend).performClick();
        Accounts.waitFor(() -> step2.getString(R.string.please_verify_code).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) step2.findViewById(R.id.tv_resend)).getText().toString().startsWith(step2.getString(R.string.resend)));

        ((EditText) step2.findViewById(R.id.et_valid_code)).setText(Accounts.smsCode(mobile));
        // With the SMS code entered, submitting finishes step 2 and opens the invitation-code
        // screen, and the user is already signed in with the name from step 1.
        step2.findViewById(R.id.tv_submit).performClick();
        Accounts.waitFor(step2::isFinishing);
        assertEquals(InputInvitationCodeActivity.class.getName(),
                shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Li Wei", AuthService.getInstance().getUser().getDispName());

        // Signing out and back in proves the account was stored with the chosen password, and the
        // email from step 1 comes back with the user.
        AuthService.getInstance().logOut();
        Accounts.logIn(mobile, "pass123");
        assertEquals("li.wei@example.com", AuthService.getInstance().getUser().getEmail());
    }

    /** The first step's checks, each with its own message, in order; then the server's. */
    @Test
    public void firstStepChecks() {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        // Each refused case changes one field of an otherwise valid set, so the toast can only
        // come from that field's check. A 10-digit number fails, while the 11-digit number used in
        // the other cases passes.
        assertRefused(step1, "1380000000", "Li", "pass123", "", R.string.input_mobile_number_error);
        // An empty email is accepted elsewhere, so the field is optional, but a malformed one is
        // refused.
        assertRefused(step1, "13900000001", "Li", "pass123", "li@", R.string.email_error_hint);
        // fill always ticks the protocol box, so it is unticked afterwards here.
        fill(step1, "13900000001", "Li", "pass123", "");
        ((CheckBox) step1.findViewById(R.id.cb_protocol)).setChecked(false);
        step1.findViewById(R.id.tv_submit).performClick();
        assertEquals(step1.getString(R.string.protocol_unchecked), ShadowToast.getTextOfLatestToast());
        // A name that is only a space counts as empty.
        assertRefused(step1, "13900000001", " ", "pass123", "", R.string.enter_your_name);
        // Five characters are too short and seventeen too long, and both give the same too-short
        // message.
        assertRefused(step1, "13900000001", "Li", "pass1", "", R.string.password_too_short);
        assertRefused(step1, "13900000001", "Li", "pass1234567890123", "", R.string.password_too_short);
        // The length is allowed here, so the underscore alone causes the refusal.
        assertRefused(step1, "13900000001", "Li", "pass_123", "", R.string.password_invalid_chars);

        // This password, 16 characters with a space, passes every local check, so the submit
        // reaches the server. The server refuses the already registered number with its own
        // message, and no next step is started.
        fill(step1, "13800000000", "Li", "pass 12345678901", "");
        step1.findViewById(R.id.tv_submit).performClick();
        Accounts.waitFor(() -> "this mobile is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /**
     * The toast is compared right after the click with no waiting, so the message must be shown
     * during the click itself.
     */
    private static void assertRefused(RegisterStep1Activity step1, String mobile, String name, String password,
                                      String email, int message) {
        fill(step1, mobile, name, password, email);
        step1.findViewById(R.id.tv_submit).performClick();
        assertEquals(step1.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Callers that need the protocol box unticked must clear it after this, because it is always
     * ticked here.
     */
    private static void fill(RegisterStep1Activity step1, String mobile, String name, String password, String email) {
        ((EditText) step1.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) step1.findViewById(R.id.et_name)).setText(name);
        ((EditText) step1.findViewById(R.id.et_password)).setText(password);
        ((EditText) step1.findViewById(R.id.et_email)).setText(email);
        ((CheckBox) step1.findViewById(R.id.cb_protocol)).setChecked(true);
    }
}
