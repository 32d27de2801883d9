/*
 * Checks the ID card upload that cross-border goods require. A bill for such goods hides WeChat
 * Pay and the wallet, and once an address is chosen it shows the card as not uploaded. Saving with
 * no pictures is refused. After both sides are picked from a simulated gallery, saving finishes
 * the upload screen and the bill reports the card as completed. pickFromGallery plays the
 * gallery's part for one side at a time, and both sides are picked before the second save.
 */
package velbeto.fandine.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Shopper.next;
import static velbeto.fandine.testing.Shopper.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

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
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.UploadIdCardInfoActivity;

/** The ID card a cross-border order needs, uploaded from the gallery and saved to the address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IdCardTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void uploadIdCardForCrossBorderGoods() throws Exception {
        Shopper.logIn();
        MarketOrderDetailActivity bill = Shopper.checkout(Shopper.addToCart("g-milk", 1));
        // For a cross-border bill, the WeChat Pay and wallet views are both gone.
        assertEquals(View.GONE, bill.findViewById(R.id.view_wechat_pay).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.ll_wallet_pay).getVisibility());
        Shopper.chooseAddress(bill, "43 Fuxing Rd");
        // The card's state is shown for the chosen address, so it is read only after
        // chooseAddress.
        assertEquals("Not uploaded", text(bill, R.id.tv_authentication));

        bill.findViewById(R.id.upload_id_info).performClick();
        UploadIdCardInfoActivity upload = next(UploadIdCardInfoActivity.class);
        // Save is an options menu item, so it is clicked through the activity's shadow rather than
        // as a view.
        shadowOf(upload).clickMenuItem(R.id.action_save);
        assertEquals("Upload both sides of the ID card", ShadowToast.getTextOfLatestToast());

        pickFromGallery(upload, R.id.ll_upload_positive, R.id.rl_upload_positive);
        pickFromGallery(upload, R.id.ll_upload_negative, R.id.rl_upload_negative);
        shadowOf(upload).clickMenuItem(R.id.action_save);
        // The upload runs asynchronously and the screen finishes only after it; the toast and the
        // bill's status are checked after that.
        Accounts.waitFor(upload::isFinishing);
        assertEquals("Uploaded", ShadowToast.getTextOfLatestToast());
        Accounts.waitFor(() -> "Completed".equals(text(bill, R.id.tv_authentication)));
    }

    /** Taps the side's upload area, "Choose from gallery", and hands back a picture as the gallery does. */
    private static void pickFromGallery(Activity upload, int area, int uploaded) throws Exception {
        upload.findViewById(area).performClick();
        upload.findViewById(R.id.action_choose_photo).performClick();
        // Choosing from the gallery starts an activity for a result, and the shadow hands back
        // that request so the same intent can be answered below.
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The area id in the file name keeps the two sides in separate files in the cache
        // directory.
        File picture = new File(upload.getCacheDir(), "id-" + area + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a small 8 by 5 ARGB picture as PNG, so the screen gets a real image file to
            // load.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The side's uploaded layout turns visible only after the picture has been handled, so the
        // helper returns once that side is done.
        Accounts.waitFor(() -> upload.findViewById(uploaded).getVisibility() == View.VISIBLE);
    }
}
