/*
 * Covers the membership screen under a fixed 360×640 dp configuration. One test reads the first
 * rows of the goods list, the open-membership button and the cart badge. The other walks through
 * the payment sheet that the button opens. Both log in a fresh account and reach the screen from
 * the me tab. The payment test confirms the fee request through the backend's log, then reopens
 * the screen to show the membership is still offered.
 */
package velbeto.fandine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.MemberActivity;

/** The membership page with its member-price goods, and paying for membership. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MemberTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The offer for a non-member, each goods card with its member and original price, and the cart badge. */
    @Test
    public void memberPageAndGoods() {
        Accounts.logIn(Accounts.register("Tang Yi", "tangyi12"), "tangyi12");
        // Only this test enters an invitation code before opening the page.
        Screens.enterInvitationCode("ORCH01");
        MemberActivity member = Screens.open(Screens.meTab(), R.id.tv_membership, MemberActivity.class);
        RecyclerView goods = member.findViewById(R.id.vRecyclerView);
        // More than two children are required because rows 0 to 2 are read: the price header and
        // two goods cards.
        Accounts.waitFor(() -> goods.getChildCount() > 2);
        assertEquals("Member prices\n¥99.0 / year\n", Screens.texts(goods.getChildAt(0)));
        // vOpen is visible for this account, which has not paid for membership.
        assertEquals(View.VISIBLE, member.findViewById(R.id.vOpen).getVisibility());
        assertEquals("Navel oranges 5 kg\n¥35.90\n¥39.90 (original price)\n", Screens.texts(goods.getChildAt(1)));
        assertEquals("Strawberries 1 kg\n¥45.00\n¥49.00 (original price)\n", Screens.texts(goods.getChildAt(2)));

        TextView badge = member.findViewById(R.id.action_layout_text);
        // The badge starts hidden. One add on each of two cards makes it visible with the count 2.
        assertEquals(View.GONE, badge.getVisibility());
        goods.getChildAt(1).findViewById(R.id.iv_cart_add).performClick();
        goods.getChildAt(2).findViewById(R.id.iv_cart_add).performClick();
        Accounts.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    /** The agreement first; Alipay is asked for the fee and ends unpaid; WeChat Pay is not on the device. */
    @Test
    public void buyMembership() {
        Accounts.logIn(Accounts.register("Fu Qing", "fuqing12"), "fuqing12");
        MemberActivity member = Screens.open(Screens.meTab(), R.id.tv_membership, MemberActivity.class);
        // Waits for the header's yearly price, so the button is clicked only once the list has
        // loaded.
        Accounts.waitFor(() -> Screens.texts(member.findViewById(R.id.vRecyclerView)).contains("¥99.0 / year"));
        member.findViewById(R.id.vOpen).performClick();
        // The sheet is the latest dialog Robolectric recorded after the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥99.00", ((TextView) sheet.findViewById(R.id.ms_card_item_price)).getText().toString());
        // Choosing a payment before ticking the agreement only gives this toast.
        sheet.findViewById(R.id.ms_ali_pay).performClick();
        assertEquals("Please agree to the agreement first", ShadowToast.getTextOfLatestToast());

        ((CheckBox) sheet.findViewById(R.id.ms_user_agreement_check)).setChecked(true);
        sheet.findViewById(R.id.ms_ali_pay).performClick();
        // The request is confirmed through the backend log. The line must name ALIPAY and
        // VIP_RECHARGE, some number, and the fee 99.0, which matches the sheet's ¥99.00.
        Accounts.waitFor(() -> Backend.log().stream().anyMatch(l -> l.matches("payment sign ALIPAY VIP_RECHARGE \\d+: 99.0")));
        // The sheet has closed once the request was made.
        assertTrue(!sheet.isShowing());

        // A new sheet is opened, and its agreement box is ticked before WeChat Pay is chosen.
        member.findViewById(R.id.vOpen).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((CheckBox) again.findViewById(R.id.ms_user_agreement_check)).setChecked(true);
        again.findViewById(R.id.ms_wechat_pay).performClick();
        // On the test device WeChat Pay is reported unavailable by a toast.
        assertEquals("WeChat Pay is not available on this device", ShadowToast.getTextOfLatestToast());
        MemberActivity after = Screens.open(Screens.meTab(), R.id.tv_membership, MemberActivity.class);
        Accounts.waitFor(() -> Screens.texts(after.findViewById(R.id.vRecyclerView)).contains("¥99.0 / year"));
        // The reopened page still shows the open button: the Alipay request by itself did not make
        // the account a member.
        assertEquals(View.VISIBLE, after.findViewById(R.id.vOpen).getVisibility());
    }
}
