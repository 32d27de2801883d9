/*
 * Shows a swipeable full-screen gallery of images given as a list of strings that Glide loads,
 * plus a starting index, taken from launch's intent or a saved state bundle. onCreate builds one
 * SubsamplingScaleImageView per entry up front, and the nested adapter hands those same views to
 * the ViewPager, so the pager never creates pages itself. Images load lazily: each page selection
 * asks Glide for a bitmap and installs a copy into that page's view, while the counter text and
 * the index field follow the current position. The index is saved for recreation, and tapping any
 * image closes the screen.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.helpers.statusbar.StatusBarCompat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity {
    private static final String FILE_ARRAY = "FILE_ARRAY";
    private static final String INDEX = "INDEX";
    private ViewPager vp_thumbs;
    private TextView tv_num;

    private SubsamplingScaleImageView[] imageViewArray;
    private MyAdapter myAdapter;

    private ArrayList<String> fileArray;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the list and start index from the intent extras set by launch;
        // after recreation they come from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            fileArray = getIntent().getStringArrayListExtra(FILE_ARRAY);
            index = getIntent().getIntExtra(INDEX, 0);
        } else {
            fileArray = savedInstanceState.getStringArrayList(FILE_ARRAY);
            index = savedInstanceState.getInt(INDEX);
        }

        setContentView(R.layout.activity_image_gallery);
        StatusBarCompat.translucentStatusBar(this, true);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        vp_thumbs = (ViewPager) findViewById(R.id.vp_thumbs);
        tv_num = (TextView) findViewById(R.id.tv_num);

        // One view per entry is created now and kept for the activity's lifetime; the adapter's
        // count, instantiateItem and destroyItem all index into this array, so its length must
        // match fileArray.
        imageViewArray = new SubsamplingScaleImageView[fileArray.size()];
        for (int i = 0; i < fileArray.size(); i++) {
            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            imageView.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
            imageViewArray[i] = imageView;
        }

        myAdapter = new MyAdapter();

        vp_thumbs.setAdapter(myAdapter);
        // Keeping as many offscreen pages as there are images leaves each page attached once
        // created, so views that already received a bitmap are not removed while the user swipes.
        vp_thumbs.setOffscreenPageLimit(fileArray.size());

        vp_thumbs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                index = position;
                // The counter is one-based: selecting position 2 of 10 images shows "3/10".
                tv_num.setText((position + 1) + "/" + fileArray.size());

                Glide.with(mContext).asBitmap().load(fileArray.get(position)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = resource;

                        // The view gets its own mutable copy, in the same bitmap config, rather
                        // than the instance Glide delivered; the position captured from
                        // onPageSelected decides which page receives it, even if the user has
                        // swiped on since.
                        imageViewArray[position].setImage(ImageSource.bitmap(bitmap.copy(bitmap.getConfig(), true)));
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // For a start index above 0 this jump fires onPageSelected, which loads that page's image
        // and updates the counter.
        vp_thumbs.setCurrentItem(index);

        // ViewPager reports no selection when the current item is already 0, so the first image is
        // loaded here directly; the isEmpty check avoids get(0) on an empty list.
        if (index == 0 && !fileArray.isEmpty()) {
            Glide.with(mContext).asBitmap().load(fileArray.get(index)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    imageViewArray[0].setImage(ImageSource.bitmap(bitmap.copy(bitmap.getConfig(), true)));
                }
            });
        }

        // Sets the counter for the starting page; with index 0 and an empty list this shows "1/0".
        tv_num.setText((index + 1) + "/" + fileArray.size());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArrayList(FILE_ARRAY, fileArray);
        // index holds the last page passed to onPageSelected, so recreation reopens on that page.
        outState.putInt(INDEX, index);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        savedInstanceState.putStringArrayList(FILE_ARRAY, fileArray);
        savedInstanceState.putInt(INDEX, index);
    }

    /**
     * Adapter over the prebuilt views: instantiateItem adds the stored view at child position 0
     * and returns that same view as the page key, which lets isViewFromObject compare by identity;
     * destroyItem only detaches the view, so it can be re-added later with its image intact.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViewArray.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewArray[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViewArray[position], 0);
            return imageViewArray[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Starts the gallery with the image list and the page to open first; index is expected to lie
     * within the list.
     */
    public static void launch(Context context, ArrayList<String> fileArray, int index) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(FILE_ARRAY, fileArray);
        intent.putExtra(INDEX, index);
        ActivityCompat.startActivity(context, intent, null);
    }
}
