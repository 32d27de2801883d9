/*
 * Shows photos in a four-column GridView as square cells, each with a thumbnail and a selection
 * frame, and lets the user toggle selection up to a limit set at construction. Each tap flips the
 * Photo's selected flag, updates the adapter's running count and the frame's visibility, then
 * reports the position and the new count to the listener.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.Photo;
import velbeto.fandine.services.PhotoService;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class PhotoGridAdapter extends BaseGridAdapter<Photo> {

    /**
     * Running count of selections; it starts at zero and only changes inside the thumbnail click
     * handler, so photos that arrive already selected are not included.
     */
    private int chooseNum;
    private int canChooseNum;
    private int itemWidth;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, int chooseNum);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PhotoGridAdapter(GridView gridView, int canChooseNum) {
        super(gridView);
        this.canChooseNum = canChooseNum;
        // The device width, less 2×2dp and 4×2dp of spacing, is split into four equal columns with
        // integer division; for example, with 1080 px width and 2dp = 6 px, (1080 − 12 − 24) / 4 =
        // 261 px.
        itemWidth = ((FanDineApplication.getDeviceWidth()) - 2 * FanDineApplication.getPxFromDp(2) - 4 * FanDineApplication.getPxFromDp(2)) / 4;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final Photo photo = data.get(i);
        // A view is reused only if it carries a tag; otherwise a fresh cell is inflated and forced
        // to an itemWidth-by-itemWidth square.
        if (view == null || view.getTag() == null) {
            view = mInflater.inflate(R.layout.item_photogrid, parent, false);
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        }
        final ImageView iv_frame = (ImageView) ViewUtils.get(view, R.id.iv_frame);
        final ImageView iv_thumb = (ImageView) ViewUtils.get(view, R.id.iv_thumb);

        Uri uri = PhotoService.getRealUri(new File(photo.getPath()));
        Glide.with(mContext).load(uri).apply(new RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)).into(iv_thumb);

        final int position = i;
        // Keeps the frame drawn above the thumbnail so the selection mark is not hidden by the
        // loaded image.
        iv_frame.bringToFront();
        iv_frame.setVisibility((photo.isSelected()) ? View.VISIBLE : View.GONE);
        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit only deselection is allowed; for example, with canChooseNum 9 and
                // chooseNum 9, tapping an unselected photo shows a toast and changes nothing.
                if (!photo.isSelected() && chooseNum == canChooseNum) {
                    Utils.toast(mContext.getString(R.string.choose_too_more, canChooseNum));
                    return;
                }
                // Stops the count from going below zero when a photo is deselected.
                if ((photo.isSelected()) && chooseNum <= 0) {
                    return;
                }
                if (!photo.isSelected()) {
                    chooseNum++;
                } else {
                    chooseNum--;
                }
                photo.setSelected(!photo.isSelected());
                iv_frame.setVisibility((photo.isSelected()) ? View.VISIBLE : View.GONE);
                iv_frame.bringToFront();
                // The listener is called without a null check, so it must be set before the first
                // tap.
                onItemClickListener.onClick(position, chooseNum);
            }
        });
        return view;
    }
}
