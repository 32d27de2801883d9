// Stand-in for BGABanner 2.2 (cn.bingoogolapple.bgabanner), written from the app's calls.
// Shows local drawables one page each in a ViewPager, decoded no larger than the BGALocalImageSize
// (bitmap files) and scaled by the given ScaleType; with more than one it moves to the next page every 3 seconds.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final List<ImageView> pages = new ArrayList<>();

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // From the last page this jumps back to page 0, animating across every page between;
            // the library's loop keeps paging forward instead.
            if (pages.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, DELAY_MS);
        }
    };

    /**
     * The attrs go only to RelativeLayout; none of the library's banner_ XML attributes, such as
     * the autoplay interval or indicator settings, are read here, and no indicator dots are drawn.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        pages.clear();
        for (int resId : resIds) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(scaleType);
            android.graphics.Bitmap bitmap = decode(resId, localImageSize);
            if (bitmap != null) page.setImageBitmap(bitmap);
            else page.setImageResource(resId); // not a bitmap file, e.g. a shape drawable
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(nextPage);
        if (pages.size() > 1) postDelayed(nextPage, DELAY_MS);
    }

    private android.graphics.Bitmap decode(int resId, BGALocalImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= Math.max(1f, size.minWidth)
                && options.outHeight / (sample * 2) >= Math.max(1f, size.minHeight)
                && (options.outWidth / sample > size.maxWidth || options.outHeight / sample > size.maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
