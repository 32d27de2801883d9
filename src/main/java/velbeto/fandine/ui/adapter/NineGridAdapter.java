/*
 * Shows image URLs in a grid of square cells itemWidth pixels wide, loading each one with Glide.
 * By default the width fits four cells across the screen after 32 dp of side space and three 8 dp
 * gaps. setItemWidth changes the size used for cells laid out and loaded after the call.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class NineGridAdapter extends BaseGridAdapter<String> {

    /**
     * For example, on a 1080 px wide screen at 3 px per dp, (1080 - 96 - 72) / 4 gives 228 px per
     * cell.
     */
    private int itemWidth = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(32) - FanDineApplication.getPxFromDp(8) * 3) / 4;

    public NineGridAdapter(GridView gridView) {

        super(gridView);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = data.get(position);
        // A view is reused only when it carries a tag. Otherwise a new cell is inflated and given
        // square layout params, while a reused view keeps the size it already has.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.item_ninegrid, parent, false);
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(itemWidth, itemWidth));
        }
        ImageView iv_thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
        // override(itemWidth) asks Glide to size the image to the cell width in both dimensions.
        Glide.with(convertView.getContext())
                .load(item)
                .apply(new RequestOptions().placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .override(itemWidth))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_thumb);
        return convertView;
    }
}
