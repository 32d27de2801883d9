/*
 * Reads one colour from the layout attributes at construction and draws only from it afterwards.
 * setChecked is the only change of state, and it redraws the view. Only the attribute-set
 * constructor exists, so the view is made by inflating a layout.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch: a filled circle in its colour (android:color in the layout), ringed when
 * checked.
 */
public class CircleView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private boolean checked;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks for android:color alone, so index 0 in the TypedArray is that attribute; it falls
        // back to black when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
        color = a.getColor(0, Color.BLACK);
        a.recycle();
        fillPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GRAY);
    }

    public int getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half keeps the circle inside a view that is not square.
        float radius = Math.min(cx, cy);
        float ring = ringPaint.getStrokeWidth();
        // A stroke is centred on its path, so insetting by half the width makes the ring's outer
        // edge touch the bounds. Example: at 100 px wide and density 2, radius is 50, ring is 6,
        // the ring path is at 47 and the fill radius is 38.
        if (checked) canvas.drawCircle(cx, cy, radius - ring / 2, ringPaint);
        // The fill stays two stroke widths inside the edge whether or not the view is checked, so
        // checking adds the ring without moving the fill.
        canvas.drawCircle(cx, cy, radius - 2 * ring, fillPaint);
    }
}
