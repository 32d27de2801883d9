/*
 * Tests the wallet screens against the started backend. It covers the balance and records after
 * Screens.redeem, and a withdrawal whose validation, confirmation dialog and result reach back
 * into the wallet. It also covers the amount rules on the withdrawal form and the top-up web page.
 * Activities are chained with Screens.open and Screens.next, and Robolectric shadows supply menu
 * clicks, activity results and peeks at started intents. topUpPage calls the page's WebViewClient
 * directly with requests from the request helper, to see which URLs the page loads itself and
 * which it passes to another app.
 */
package velbeto.fandine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import velbeto.fandine.R;
import velbeto.fandine.api.ConstantsNetwork;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MyWalletActivity;
import velbeto.fandine.ui.activities.ReloadWalletH5Activity;
import velbeto.fandine.ui.activities.WithDrawActivity;

/** My wallet and its records, a withdrawal to Alipay, and the top-up page. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The balance, the total received and one row per change, newest first. */
    @Test
    public void walletShowsBalanceAndRecords() {
        Accounts.logIn(Accounts.register("Gao Yan", "gaoyan12"), "gaoyan12");
        Screens.redeem("8800000000000003", "310731");
        MyWalletActivity wallet = Screens.open(Screens.meTab(), R.id.ll_my_wallet, MyWalletActivity.class);
        // Waits for the gift-card record to appear, so the totals below are read from loaded data.
        Accounts.waitFor(() -> Screens.texts(wallet.findViewById(R.id.recyclerView)).contains("Gift card"));
        // After one card, the current balance and the total received are both 100.00.
        assertEquals("100.00", Screens.text(wallet, R.id.tv_current_dollar));
        assertEquals("100.00", Screens.text(wallet, R.id.tv_all_dollar));
        // (?s) lets .* cross newlines. The record is the title with the card number, then a time
        // made of digits, dashes, colons and spaces, then +100.00, each on its own line.
        assertTrue(Screens.texts(wallet.findViewById(R.id.recyclerView)).matches("(?s).*Gift card 8800000000000003\n[-0-9: ]+\n\\+100\\.00\n.*"));
    }

    /** A first try with a field left empty, then a withdrawal the wallet then shows. */
    @Test
    public void withdrawToAlipay() {
        Accounts.logIn(Accounts.register("Qin Lu", "qinlu123"), "qinlu123");
        Screens.redeem("8800000000000005", "530953");
        MainActivity main = Screens.meTab();
        MyWalletActivity wallet = Screens.open(main, R.id.ll_my_wallet, MyWalletActivity.class);
        // Screens.redeem leaves 300.00, which the withdrawal form repeats as its available amount.
        Accounts.waitFor(() -> "300.00".equals(Screens.text(wallet, R.id.tv_current_dollar)));
        WithDrawActivity withdraw = Screens.open(wallet, R.id.rl_withdraw, WithDrawActivity.class);
        assertEquals("Available: ¥300.00", Screens.text(withdraw, R.id.tv_current_dollar));

        EditText amount = withdraw.findViewById(R.id.et_amount);
        EditText name = withdraw.findViewById(R.id.et_personal_name);
        amount.setText("200");
        name.setText("Qin Lu");
        // Submit is a menu item, so it is clicked through the shadow activity; the Alipay account
        // is still empty here.
        shadowOf(withdraw).clickMenuItem(R.id.action_submit);
        EditText account = withdraw.findViewById(R.id.et_alipay);
        // An empty account field gets its own hint as the error text.
        assertEquals(account.getHint(), account.getError());

        account.setText("qinlu@example.com");
        shadowOf(withdraw).clickMenuItem(R.id.action_submit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the withdrawal, and the available amount drops from 300 to 300 - 200 =
        // 100.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.waitFor(() -> "Available: ¥100.00".equals(Screens.text(withdraw, R.id.tv_current_dollar)));
        assertEquals(withdraw.getString(R.string.withdraw_success), ShadowToast.getTextOfLatestToast());

        // The form sets RESULT_OK. receiveResult hands that result to the wallet, which must then
        // show 100.00.
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        shadowOf(wallet).receiveResult(withdraw.getIntent(), Activity.RESULT_OK, null);
        Accounts.waitFor(() -> "100.00".equals(Screens.text(wallet, R.id.tv_current_dollar)));
        // The new record names the Alipay account and shows -200.00.
        assertTrue(Screens.texts(wallet.findViewById(R.id.recyclerView)).matches("(?s).*Withdrawal to Alipay qinlu@example.com\n[-0-9: ]+\n-200\\.00\n.*"));

        WithDrawActivity again = Screens.open(wallet, R.id.rl_withdraw, WithDrawActivity.class);
        // A second form opens with the account and name already filled from the last withdrawal.
        assertEquals("qinlu@example.com", ((EditText) again.findViewById(R.id.et_alipay)).getText().toString());
        assertEquals("Qin Lu", ((EditText) again.findViewById(R.id.et_personal_name)).getText().toString());
    }

    /** The withdrawal rules: the minimum, the balance, whole hundreds, and the fee shown as typed. */
    @Test
    public void withdrawRules() {
        Accounts.logIn(Accounts.register("Shen Bo", "shenbo12"), "shenbo12");
        Screens.redeem("8800000000000006", "641064");
        MyWalletActivity wallet = Screens.open(Screens.meTab(), R.id.ll_my_wallet, MyWalletActivity.class);
        Accounts.waitFor(() -> "200.00".equals(Screens.text(wallet, R.id.tv_current_dollar)));
        WithDrawActivity withdraw = Screens.open(wallet, R.id.rl_withdraw, WithDrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.et_amount);
        ((EditText) withdraw.findViewById(R.id.et_personal_name)).setText("Shen Bo");
        ((EditText) withdraw.findViewById(R.id.et_alipay)).setText("13912345678");

        // Typing 200 shows ¥199.00 as the amount actually received.
        amount.setText("200");
        assertEquals("¥199.00", Screens.text(withdraw, R.id.tv_actually));
        // 250 is over the 200.00 balance, so the received amount shows "--" and the amount field
        // gets an error.
        amount.setText("250");
        assertEquals("--", Screens.text(withdraw, R.id.tv_actually));
        assertEquals(withdraw.getString(R.string.withdraw_amount_to_big), amount.getError().toString());
        // A lone "." is not a number and also gives "--".
        amount.setText(".");
        assertEquals("--", Screens.text(withdraw, R.id.tv_actually));
        // The latest dialog is kept, to prove below that no refused amount opens a confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        // Each pair is an amount and the toast expected on submit. 5 is under the minimum 10
        // passed to input_right_amount, 250 is over the balance, and 150 gets
        // input_withdraw_money_message.
        String[][] refused = {
                {"5", withdraw.getString(R.string.input_right_amount, 10)},
                {"250", withdraw.getString(R.string.withdraw_amount_to_big)},
                {"150", withdraw.getString(R.string.input_withdraw_money_message)}};
        for (String[] each : refused) {
            amount.setText(each[0]);
            shadowOf(withdraw).clickMenuItem(R.id.action_submit);
            // The amount is the assertion message, so a failure names its case.
            assertEquals(each[0], each[1], ShadowToast.getTextOfLatestToast());
        }
        // The same dialog as before the loop means no refused amount opened a confirmation.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** The top-up page, its WeChat payment page (sent with the app's Referer) and the WeChat app. */
    @Test
    public void topUpPage() {
        Accounts.logIn(Accounts.register("Lu Yao", "luyao123"), "luyao123");
        MyWalletActivity wallet = Screens.open(Screens.meTab(), R.id.ll_my_wallet, MyWalletActivity.class);
        // A new account shows 0.00 and the empty-list text.
        Accounts.waitFor(() -> "0.00".equals(Screens.text(wallet, R.id.tv_current_dollar)));
        assertTrue(Screens.texts(wallet.findViewById(R.id.recyclerView)).contains("No wallet records yet"));
        wallet.findViewById(R.id.btn_reload).performClick();
        // The reload button starts its activity for a result, using the wallet's REQUEST_RELOAD
        // code.
        assertEquals(MyWalletActivity.Companion.getREQUEST_RELOAD(), shadowOf(wallet).peekNextStartedActivityForResult().requestCode);
        ReloadWalletH5Activity reload = Screens.next(wallet, ReloadWalletH5Activity.class);
        WebView page = reload.findViewById(R.id.webview);
        // The page loads the H5 top-up URL constant.
        assertEquals(ConstantsNetwork.URL_H5_RELOAD_MY_WALLET, shadowOf(page).getLastLoadedUrl());
        assertEquals("Top up wallet", reload.getSupportActionBar().getTitle().toString());

        // For a WeChat Pay web URL, the client must return true and load the URL in the same
        // WebView.
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx2024&package=1";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(pay)));
        assertEquals(pay, shadowOf(page).getLastLoadedUrl());
        assertEquals("https://h5" + ConstantsNetwork.BASE_URL, shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
        // A weixin: URL is also claimed by the client. It is not loaded; instead the activity
        // starts an ACTION_VIEW intent carrying that exact URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("weixin://wap/pay?prepayid=wx2024")));
        Intent wechat = shadowOf(reload).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx2024", wechat.getDataString());
    }

    /**
     * A minimal WebResourceRequest for shouldOverrideUrlLoading: a GET main-frame request with a
     * gesture, no redirect and no headers. Only getUrl varies between cases.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
