/*
 * Drives the delivery note screen end to end against the test backend. A logged-in shopper with a
 * saved address fills a cart with two goods, and the note is launched from the goods page.
 * Submitting is first refused for a missing tax number, and then the note opens the bill for the
 * whole cart. Backend.start runs once before the class's tests, while the test logs in and builds
 * its cart itself.
 */
package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static velbeto.fandine.testing.Shopper.next;
import static velbeto.fandine.testing.Shopper.text;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.DeliveryNoteActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;

/**
 * The delivery note (address, invoice, remark) before a delivery order. Nothing in the app
 * opens it; it starts from its own launch helper, here from a goods page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DeliveryNoteTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void noteThenOrder() {
        Shopper.logIn();
        Shopper.addAddress("Han Meimei", "50 Julu Rd");
        MarketMenuDetailActivity page = Shopper.addToCart("g-orange", 1);
        Shopper.addToCart("g-cheese", 1);
        // The launch helper starts the note from the goods page it is given, and next then takes
        // up the activity that launch started.
        DeliveryNoteActivity.Companion.launch(page);
        DeliveryNoteActivity note = next(DeliveryNoteActivity.class);
        // The address arrives asynchronously, so the form is touched only once the address text
        // holds the phone number on a line of its own.
        Accounts.waitFor(() -> text(note, R.id.tv_address).contains("\n13700000000\n"));

        note.findViewById(R.id.switch_need_invoice).performClick();
        note.findViewById(R.id.rb_company).performClick();
        ((EditText) note.findViewById(R.id.et_invoice_title)).setText("Acme Ltd");
        note.findViewById(R.id.tv_submit).performClick();
        // A company invoice with a title but no tax number is refused with the tax-number hint as
        // a toast, and the screen stays open, so the same note is completed below.
        assertEquals(note.getString(R.string.input_tax_number_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) note.findViewById(R.id.et_tax_number)).setText("91310000MA1FL0000X");
        ((EditText) note.findViewById(R.id.et_delivery_notes)).setText("Call before delivery");
        note.findViewById(R.id.tv_submit).performClick();
        MarketOrderDetailActivity bill = next(MarketOrderDetailActivity.class);
        // The amount to pay is filled only after the order detail has loaded, so the test waits
        // for a non-empty amount before comparing it with the bill's total.
        Accounts.waitFor(() -> Shopper.toPay(bill).length() > 0);
        assertEquals("¥127.90", Shopper.toPay(bill));
        assertTrue(BillTest.shop(bill, "环球食品仓").isShown());
    }
}
