/*
 * Walks the forgotten-password path. An account is registered through Accounts, the login screen's
 * link starts the reset screen, and the reset screen is built from that intent. An invalid number
 * is refused locally. A valid number with the picture code requests an SMS code, and that code
 * with a new password completes the reset. Signing in with the new password at the end confirms
 * the backend stored it.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.ResetPasswordActivity;

/** A forgotten password is replaced with an SMS code; the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void newPasswordSignsIn() {
        String mobile = Accounts.register("Wang Fang", "oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent toReset = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        // Nothing is typed until the picture code has arrived.
        Accounts.waitFor(() -> ((ImageView) reset.findViewById(R.id.iv_captcha)).getDrawable() instanceof PictureDrawable);

        EditText account = reset.findViewById(R.id.et_account);
        // A seven-digit number is refused during the click, with no waiting, before any code is
        // requested.
        account.setText("1390000");
        reset.findViewById(R.id.tv_resend).performClick();
        assertEquals(reset.getString(R.string.input_mobile_number_error), ShadowToast.getTextOfLatestToast());

        account.setText(mobile);
        ((EditText) reset.findViewById(R.id.et_captcha)).setText(Accounts.captcha());
        reset.findViewById(R.id.tv_resend).performClick();
        // This screen answers the resend with receiving_verification_code, a different message
        // from the one sign-up's step 2 shows for the same button.
        Accounts.waitFor(() -> reset.getString(R.string.receiving_verification_code).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) reset.findViewById(R.id.et_valid_code)).setText(Accounts.smsCode(mobile));
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass2");
        // Submitting finishes the screen and shows the success toast.
        reset.findViewById(R.id.tv_submit).performClick();
        Accounts.waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());

        // Accounts.logIn with the new password is the final check.
        Accounts.logIn(mobile, "newpass2");
    }
}
