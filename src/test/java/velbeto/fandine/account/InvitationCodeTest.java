/*
 * Runs the invitation-code flows against the backend, each test signing in a freshly registered
 * user. The full screen takes the code through its CodeInput or from a scanned QR code; the dialog
 * takes a typed code or, when opened for a shop, the owner's code shown as its hint. Results
 * travel back to the opener through Robolectric's recorded intents and receiveResult.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.EditProfileActivity;
import velbeto.fandine.ui.activities.InputInvitationCodeActivity;
import velbeto.fandine.ui.activities.InputInvitationCodeDialogActivity;
import velbeto.fandine.ui.activities.ScanQrCodeActivity;
import velbeto.fandine.view.CodeInput;

/** Entering who invited me, on its own screen or in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {

    /**
     * The backend is started once for the class, before any activity is built.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** As the home screen opens it for a user who has entered no code: a wrong code refused, then typed, then scanned. */
    @Test
    public void screenTakesASixCharacterCode() {
        // A new user each run, so the code is not yet entered for the account.
        Accounts.logIn(Accounts.register("Sun Li", "sunli123"), "sunli123");
        // IS_FROM_MAIN_ACTIVITY is set as home sets it when it opens the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputInvitationCodeActivity.class)
                .putExtra(InputInvitationCodeActivity.IS_FROM_MAIN_ACTIVITY, true);
        InputInvitationCodeActivity screen = Robolectric.buildActivity(InputInvitationCodeActivity.class, intent).setup().get();
        CodeInput code = screen.findViewById(R.id.tv_invitecode);
        // Text goes in through the view's input connection, as a keyboard would send it.
        code.onCreateInputConnection(new EditorInfo()).commitText("NOPE99", 1);
        screen.findViewById(R.id.btn_submit).performClick();
        // A full-length unknown code is refused with a toast that is waited for, not asserted at
        // once.
        Accounts.waitFor(() -> screen.getString(R.string.request_not_accepted).equals(ShadowToast.getTextOfLatestToast()));
        code.onCreateInputConnection(new EditorInfo()).commitText("ORCH0", 1);
        screen.findViewById(R.id.btn_submit).performClick();
        // Asserted at once, with no waiting, unlike the refusal of the full-length code above.
        assertEquals(screen.getString(R.string.input_complete_invite_code), ShadowToast.getTextOfLatestToast());

        // the whole code scanned instead
        shadowOf(screen).clickMenuItem(R.id.action_scan_invitation);
        // The scan menu item starts the scanner for a result.
        ShadowActivity.IntentForResult toScan = shadowOf(screen).getNextStartedActivityForResult();
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class, toScan.intent).setup().get();
        // Feeds the scanner a decoded QR code as if the camera had read it.
        scan.handleResult(new Result("ORCH01", null, null, BarcodeFormat.QR_CODE));
        // Passes the scanner's result code and intent back to the code screen.
        shadowOf(screen).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        screen.findViewById(R.id.btn_submit).performClick();
        // Accepting the code finishes the screen.
        Accounts.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.valid_promo_code), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The stored user is marked as having entered a code.
        assertTrue(AuthService.getInstance().getStoredUser().is_invitation_code_entered());
    }

    /** From my profile's inviter card, a wrong code refused; the profile then names the inviter. */
    @Test
    public void dialogFromProfileNamesTheInviter() {
        // Each test registers its own user, so earlier tests' codes do not carry over.
        Accounts.logIn(Accounts.register("Zhou Min", "zhoumin1"), "zhoumin1");
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TextView inviter = profile.findViewById(R.id.tv_my_inviter);
        // With no code entered, the inviter line shows the no-code text.
        assertEquals(profile.getString(R.string.no_input_invitation_code), inviter.getText().toString());
        profile.findViewById(R.id.card_inviter).performClick();
        // The inviter card opens the dialog for a result, which the profile uses below to refresh.
        ShadowActivity.IntentForResult toDialog = shadowOf(profile).getNextStartedActivityForResult();

        InputInvitationCodeDialogActivity dialog = Robolectric.buildActivity(InputInvitationCodeDialogActivity.class,
                toDialog.intent).setup().get();
        EditText code = dialog.findViewById(R.id.et_code);
        assertEquals(dialog.getString(R.string.hint_input_invitation_code), code.getHint().toString());
        // Lower-case codes are typed here; the second one below is accepted as typed.
        code.setText("nope02");
        dialog.findViewById(R.id.tv_ok).performClick();
        Accounts.waitFor(() -> dialog.getString(R.string.request_not_accepted).equals(ShadowToast.getTextOfLatestToast()));
        code.setText("tea002");
        dialog.findViewById(R.id.tv_ok).performClick();
        Accounts.waitFor(dialog::isFinishing);
        assertEquals(dialog.getString(R.string.valid_promo_code), ShadowToast.getTextOfLatestToast());

        // Only the result code is passed back; the profile needs no data with it.
        shadowOf(profile).receiveResult(toDialog.intent, shadowOf(dialog).getResultCode(), null);
        // The inviter's name appears once the profile has reloaded after the result.
        Accounts.waitFor(() -> "西湖茶庄".equals(inviter.getText().toString()));
    }

    /** Opened for a shop: the shop owner's code is offered and taken as it is. */
    @Test
    public void dialogForAShopOffersItsOwnersCode() {
        Accounts.logIn(Accounts.register("Qian Yu", "qianyu12"), "qianyu12");
        // A bare Activity stands as the opener, since launch needs one to start the dialog from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the dialog for the shop with id s-orchard.
        InputInvitationCodeDialogActivity.launch(host, "s-orchard");
        InputInvitationCodeDialogActivity dialog = Robolectric.buildActivity(InputInvitationCodeDialogActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The owner's code arrives as the field's hint once loaded, so it is waited for.
        Accounts.waitFor(() -> "ORCH01".equals(String.valueOf(((EditText) dialog.findViewById(R.id.et_code)).getHint())));
        // OK with the field left empty submits the hinted code.
        dialog.findViewById(R.id.tv_ok).performClick();
        Accounts.waitFor(dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
