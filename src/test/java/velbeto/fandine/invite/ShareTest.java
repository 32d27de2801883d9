/*
 * Walks the share flow of the invitation code page in one test, because each step depends on the
 * state the previous one left. The steps are the refused privacy dialog, the agreement, and the
 * chat app first missing and then installed. share() reopens the page from the Me tab, calls its
 * JavaScript share interface, and checks that a new dialog appeared.
 */
package velbeto.fandine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.MyInviteCodeActivity;

/** Sharing (here my invitation code): the privacy terms first, then a platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Refused terms close the app and share nothing; agreed terms are not asked again; WeChat must be installed. */
    @Test
    public void privacyThenPlatforms() {
        Accounts.logIn(Accounts.register("Jin Hua", "jinhua12"), "jinhua12");
        MyInviteCodeActivity page = share(null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Cancelling the terms finishes the page and opens nothing new, so the privacy dialog is
        // still the latest.
        privacy.findViewById(R.id.vCancel).performClick();
        assertTrue(page.isFinishing());
        assertEquals(privacy, ShadowDialog.getLatestDialog());

        share(null);
        // Agreeing replaces the terms with the platform sheet, which becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_wechat).performClick();
        Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Install WeChat to share there", ShadowToast.getTextOfLatestToast());
        // With the app missing, the sheet is dismissed and a toast asks for the install.
        assertFalse(sheet.isShowing());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Reset so that the wait below sees only the toast from this share.
        ShadowToast.reset();
        // Passing the old sheet makes share() require a fresh dialog. Because the agreement is
        // remembered, that dialog is the sheet itself, with no agree button.
        share(sheet);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertNull(again.findViewById(R.id.vAgree));
        // After the install, the second platform button also ends in the cancelled toast.
        again.findViewById(R.id.ll_weibo).performClick();
        Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());
    }

    /** Opens my invitation code's page and taps its share button; a new dialog must open (not the one given). */
    private static MyInviteCodeActivity share(Dialog before) {
        MyInviteCodeActivity page = Screens.open(Screens.meTab(), R.id.rl_invitation_code, MyInviteCodeActivity.class);
        WebView web = page.findViewById(R.id.webview);
        ((MyInviteCodeActivity.ShareInvitationCodeJsInterface) shadowOf(web).getJavascriptInterface("shareInvitationCodeJsInterface")).invite();
        // Compared by reference: the same dialog object would mean the tap opened nothing.
        assertTrue(ShadowDialog.getLatestDialog() != before);
        return page;
    }
}
