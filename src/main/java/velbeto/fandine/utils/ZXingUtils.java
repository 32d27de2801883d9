package velbeto.fandine.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures for sharing: the code itself, a logo in its middle, and the code placed on
 * another picture.
 */
public class ZXingUtils {

    /**
     * A black-on-white QR code of content, width x height pixels, with high error correction so a
     * logo over its middle still scans. Null when content cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            L.e(e);
            return null;
        }
    }

    /**
     * The QR code with the logo over its middle, a fifth of the code's width.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null || logo == null) return qrBitmap;
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        float logoWidth = width / 5f;
        float logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        Bitmap result = qrBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        RectF target = new RectF((width - logoWidth) / 2, (height - logoHeight) / 2,
                (width + logoWidth) / 2, (height + logoHeight) / 2);
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()), target, null);
        return result;
    }

    /**
     * A copy of background with foreground drawn with its top left corner at position.
     */
    public static Bitmap mixtureBitmap(Bitmap background, Bitmap foreground, PointF position) {
        if (background == null || foreground == null) return background;
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(foreground, position.x, position.y, null);
        return result;
    }
}
