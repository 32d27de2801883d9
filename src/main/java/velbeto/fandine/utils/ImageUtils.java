package velbeto.fandine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * A colour that stands for the picture: the average of all its pixels, each counted by its
     * opacity, so that the clear corners of a round avatar don't darken it; the colour is opaque.
     */
    public static int getPaletteColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width];
        long a = 0, r = 0, g = 0, b = 0;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int p : pixels) {
                int alpha = p >>> 24;
                a += alpha;
                r += ((p >> 16) & 0xff) * alpha;
                g += ((p >> 8) & 0xff) * alpha;
                b += (p & 0xff) * alpha;
            }
        }
        if (a == 0) {
            return 0;
        }
        return 0xff000000 | (int) (r / a) << 16 | (int) (g / a) << 8 | (int) (b / a);
    }

    /**
     * The picture at the uri, upright: when its EXIF orientation says it is stored turned (as
     * camera pictures often are), an upright copy is written to the cache and its file uri is
     * returned; otherwise the uri itself.
     */
    public static Uri rotateImageIfRequired(Context context, Uri uri) throws IOException {
        int orientation;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return uri;
        }
        Bitmap bitmap;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(input);
        }
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }
        Bitmap upright = rotate(bitmap, degrees);
        File file = new File(context.getCacheDir(), "upright_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream output = new FileOutputStream(file)) {
            upright.compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
        upright.recycle();
        return Uri.fromFile(file);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
