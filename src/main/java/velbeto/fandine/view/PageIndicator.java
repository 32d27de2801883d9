/*
 * View that draws one dot per adapter item of the attached pager and fills the dot at the pager's
 * current position. It redraws when a pager is attached and whenever the pager's scroll state
 * changes, and it reads the count and position at draw time.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * A row of dots, one per page of a RecyclerViewPager, the current page's dot filled.
 */
public class PageIndicator extends View {
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private RecyclerViewPager pager;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            invalidate();
        }
    };

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        onPaint.setColor(Color.DKGRAY);
        offPaint.setColor(Color.LTGRAY);
    }

    public void setViewPager(RecyclerViewPager pager) {
        // Takes the listener off any earlier pager, so only one pager triggers redraws.
        if (this.pager != null) this.pager.removeOnScrollListener(scrollListener);
        this.pager = pager;
        pager.addOnScrollListener(scrollListener);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getItemCount();
        // No dots are drawn for zero or one page.
        if (count <= 1) return;
        int current = pager.getCurrentPosition();
        float step = radius * 4;
        // Centres the row of dots, which are 4 radii apart. With a radius of 6 px the step is 24;
        // with 5 pages in a 200 px view, the first dot sits at (200 - 96) / 2 = 52.
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, i == current ? onPaint : offPaint);
        }
    }
}
