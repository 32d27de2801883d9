/*
 * Custom view that draws the 27 index characters, '#' then A to Z, in one centred column, each in
 * an equal share of the view's height.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The A to Z index strip beside a city list: the letters, evenly spaced from top to bottom.
 */
public class LetterListView extends View {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // A baseline at three quarters of each cell leaves room below for descenders. With a
            // 540 px view each cell is 20 px, and 'A' (i = 1) sits at 20 + 15 = 35.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }
}
