/*
 * View that always fills with a colour and, when a bitmap is set, draws the bitmap on top, scaled
 * and centred to cover the whole view and cropped where it overflows. setColor drops the bitmap;
 * setBitmap keeps the colour underneath.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * The backdrop behind the market's toolbar and banner: a plain colour, or the selected banner's
 * picture scaled to cover the view.
 */
public class MarketBannerBackgroundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int color;

    public MarketBannerBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(@ColorRes int colorRes) {
        color = ContextCompat.getColor(getContext(), colorRes);
        bitmap = null;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
        // With no bitmap, or an empty one that would divide by zero, only the colour shows.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return;
        // The larger of the two ratios makes the picture cover both sides. A 1000x500 bitmap in a
        // 400x400 view scales by 0.8 to 800x400, and is then shifted left by 200.
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
