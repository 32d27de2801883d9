/*
 * Binds each category's image and name into a cell whose width comes from the device width. With
 * four or fewer categories, the cells share the width evenly. With more, each cell takes a quarter
 * of the width, so the rest scroll. For example, three categories on a 1080 px screen get 360 px
 * each.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.v2.CategoryData;
import velbeto.fandine.utils.Utils;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketCategoryAdapter extends BaseQuickAdapter<CategoryData, BaseViewHolder> {
    public MarketCategoryAdapter(int layoutResId, List<CategoryData> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, CategoryData item) {
        if (getData().size() <= 4) {
            helper.itemView.getLayoutParams().width = FanDineApplication.getDeviceWidth() / getData().size();
        } else {
            helper.itemView.getLayoutParams().width = FanDineApplication.getDeviceWidth() / 4;
        }
        ImageView iv_product_name = helper.itemView.findViewById(R.id.iv_product_name);
        Utils.loadImage(mContext, item.getImage(), iv_product_name, R.drawable.icon_placeholder);
        helper.setText(R.id.tv_product_title, item.getName());
    }
}
