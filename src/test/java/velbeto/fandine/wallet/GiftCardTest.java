/*
 * Drives the gift-card form as a user would: fill the fields, tick the wallet box, click commit,
 * then read the latest toast, the next started activity or the wallet screen. One test goes from a
 * refused password through a scan, where the QR screen feeds the card number back into the form,
 * to a good redemption. The other has one account use a card through Screens.redeem, then a second
 * account try the same card. fill and toast are the shared helpers for typing into the form and
 * reading its custom toast view.
 */
package velbeto.fandine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.GiftCardActivity;
import velbeto.fandine.ui.activities.GiftCardSuccessActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MyWalletActivity;
import velbeto.fandine.ui.activities.ScanQrCodeActivity;

/** Redeeming a gift card into the wallet, and a card redeemed twice. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A wrong password first, then the card scanned: its amount reaches the wallet. */
    @Test
    public void redeemGiftCard() {
        Accounts.logIn(Accounts.register("Yu Fei", "yufei123"), "yufei123");
        MainActivity main = Screens.meTab();
        GiftCardActivity card = Screens.open(main, R.id.tv_gift_card, GiftCardActivity.class);
        fill(card, "8800000000000004", "000000");
        // Commit is disabled while cb_wallet is unchecked, even with both fields filled.
        assertFalse(card.findViewById(R.id.btn_commit).isEnabled());
        ((CheckBox) card.findViewById(R.id.cb_wallet)).setChecked(true);
        card.findViewById(R.id.btn_commit).performClick();
        // Waits until any toast exists; its text is then read from the custom layout by the toast
        // helper.
        Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("the card number or password is wrong", toast());

        ((EditText) card.findViewById(R.id.et_card_number)).setText("");
        card.findViewById(R.id.iv_qr_scan).performClick();
        // Clicking the scan icon sends a broadcast, and the last broadcast recorded on the
        // application must carry this action.
        List<Intent> broadcasts = shadowOf(card.getApplication()).getBroadcastIntents();
        assertEquals("com.lachesis.relase.barcode", broadcasts.get(broadcasts.size() - 1).getAction());
        ScanQrCodeActivity scanner = Screens.next(card, ScanQrCodeActivity.class);
        // handleResult is fed a decoded QR result directly, without a camera. The scanner must
        // then finish and hand the number back to the form.
        scanner.handleResult(new Result("8800000000000004", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals("8800000000000004", Screens.text(card, R.id.et_card_number));
        ((EditText) card.findViewById(R.id.et_card_password)).setText("420842");
        card.findViewById(R.id.btn_commit).performClick();
        // Success finishes the form and starts GiftCardSuccessActivity, read next.
        Accounts.waitFor(card::isFinishing);
        GiftCardSuccessActivity done = Screens.next(card, GiftCardSuccessActivity.class);
        assertEquals("¥100 has been added to your wallet", Screens.text(done, R.id.tv_card_amount));
        MyWalletActivity wallet = Screens.open(main, R.id.ll_my_wallet, MyWalletActivity.class);
        // Waits until the wallet's current amount shows the card's 100.
        Accounts.waitFor(() -> "100.00".equals(Screens.text(wallet, R.id.tv_current_dollar)));
    }

    /** A card already redeemed by someone is refused, and the form stays open. */
    @Test
    public void cardRedeemedTwice() {
        Accounts.logIn(Accounts.register("Kong Ming", "kongming1"), "kongming1");
        // The card is used by the first account; the second account registers and logs in next, so
        // the attempt below comes from a different user.
        Screens.redeem("8800000000000008", "863286");
        Accounts.logIn(Accounts.register("Bai Lu", "bailu123"), "bailu123");
        GiftCardActivity card = Screens.open(Screens.meTab(), R.id.tv_gift_card, GiftCardActivity.class);
        ((CheckBox) card.findViewById(R.id.cb_wallet)).setChecked(true);
        fill(card, "8800000000000008", "863286");
        card.findViewById(R.id.btn_commit).performClick();
        Accounts.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("this card has been used", toast());
        // A refused card leaves the form open, unlike the success path, which finishes it.
        assertFalse(card.isFinishing());
    }

    /**
     * Types only the two fields; callers set the wallet checkbox themselves.
     */
    private static void fill(GiftCardActivity card, String number, String password) {
        ((EditText) card.findViewById(R.id.et_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.et_card_password)).setText(password);
    }

    private static String toast() {
        // The toast carries a custom view, so the text comes from its tv_content child. This
        // throws if no toast has been shown, hence the wait before each call.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
