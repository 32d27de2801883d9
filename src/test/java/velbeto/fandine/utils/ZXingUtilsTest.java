/*
 * Encodes a link with non-ASCII query text using `ZXingUtils.createQRImage` at 180×180 and copies
 * the pixels into ZXing's luminance source. It then decodes them with `QRCodeReader` and expects
 * the exact link back. The plain `Application` config keeps the app's own application class from
 * starting.
 */
package velbeto.fandine.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sharing a dish as a picture rests on the QR code it carries reading back as the dish's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZXingUtilsTest {

    @Test
    public void sharedQrCodeReadsBackTheLink() throws Exception {
        String link = "https://h5.example.test/share/meal/5f2a9c?lang=中文";
        Bitmap qr = ZXingUtils.createQRImage(link, 180, 180);
        assertEquals(180, qr.getWidth());
        int[] pixels = new int[180 * 180];
        // A stride of 180 equals the width, so the rows land contiguously in the array the source
        // expects.
        qr.getPixels(pixels, 0, 180, 0, 0, 180, 180);
        RGBLuminanceSource source = new RGBLuminanceSource(180, 180, pixels);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
