/*
 * Lists a blue dollar account. Position 0 is a summary row with the total and current balance and
 * an empty-state panel, and each later position shows one restaurant's balance. setData copies the
 * response's restaurant list into the adapter's own list and keeps the response for the summary,
 * then rebinds. A null or empty list leaves only the summary row. Tapping a restaurant row opens
 * RestaurantDollarListActivity with that restaurant's id and name.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.model.BlueDollarRecordResponse;
import velbeto.fandine.ui.activities.RestaurantDollarListActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 华人币账户记录
 */
public class MyDollarAdapter extends RecyclerView.Adapter {

    private static final int CELL_TYPE_ACCOUNT = 0;
    private static final int CELL_TYPE_LIST = 1;
    /**
     * Read only by the summary row. It is null until setData runs, and while null the summary is
     * left unfilled.
     */
    private BlueDollarRecordResponse blueDollarRecordResponse;

    /**
     * Row p, for p of 1 or more, shows data.get(p - 1), because position 0 is the summary.
     */
    private List<BlueDollarRecordResponse.RestaurantDollarResponse> data = new ArrayList<>();

    /**
     * The response must be non-null. The list is cleared first, so each call replaces the rows
     * rather than appending to them.
     */
    public void setData(BlueDollarRecordResponse blueDollarRecordResponse) {
        this.data.clear();
        if (blueDollarRecordResponse.getRestaurants() !=null && !blueDollarRecordResponse.getRestaurants().isEmpty()) {
            this.data.addAll(blueDollarRecordResponse.getRestaurants());
        }
        this.blueDollarRecordResponse = blueDollarRecordResponse;
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CELL_TYPE_ACCOUNT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cell_my_account, parent, false);
            return new AccountViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cell_my_account_list, parent, false);
            return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 always has the summary view type, so the cast matches the holder created for
        // it.
        if (position == 0) {
            AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
            // Before setData runs, the summary keeps its layout defaults and the empty panel is
            // not toggled.
            if(blueDollarRecordResponse == null ) return;
            accountViewHolder.tv_all_dollar.setText((FanDineApplication.getAppContext().getString(R.string.restaurant_price, blueDollarRecordResponse.getTotal_blue_dollar())));
            accountViewHolder.tv_current_dollar.setText((FanDineApplication.getAppContext().getString(R.string.restaurant_price,blueDollarRecordResponse.getNow_blue_dollar())));
            // The empty panel shows only when there are no restaurant rows.
            accountViewHolder.ll_nodata.setVisibility(data == null || data.isEmpty()?View.VISIBLE: View.GONE);
        } else {
            BlueDollarRecordResponse.RestaurantDollarResponse blueDollar = data.get(position - 1);
            ItemViewHolder itemViewHolder = ((ItemViewHolder) holder);
            // A null photo URL becomes Uri.EMPTY instead of being passed to Uri.parse.
            Uri uri = blueDollar.getRestaurant_photo() != null ? Uri.parse(blueDollar.getRestaurant_photo()) : Uri.EMPTY;
            Glide.with(holder.itemView.getContext())
                    .load(uri)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_placeholder)
                            .error(R.drawable.icon_placeholder))
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(itemViewHolder.iv_thumb);
            itemViewHolder.tv_count.setText((FanDineApplication.getAppContext().getString(R.string.restaurant_price, blueDollar.getBlue_dollar())));
            itemViewHolder.tv_restaurant_name.setText(blueDollar.getRestaurant_name());
        }
    }

    /**
     * One more than the number of restaurants, for the summary row, so an empty account still
     * returns 1.
     */
    @Override
    public int getItemCount() {
        int size = data.size();

        return size + 1;
    }

    @Override public long getItemId(int position) {
        if (getItemViewType(position) != CELL_TYPE_ACCOUNT) {
            return -1;
        } else {
            return data.get(position).hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CELL_TYPE_ACCOUNT;
        }
        return CELL_TYPE_LIST;
    }

    /**
     * One restaurant row. Clicks are handled on the inner relativeLayout, not on the whole item
     * view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_thumb;
        private TextView tv_restaurant_name;
        private TextView tv_count;
        private RelativeLayout relativeLayout;


        public ItemViewHolder(View view) {
            super(view);
            iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            tv_restaurant_name = (TextView) view.findViewById(R.id.tv_restaurant_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Subtracts one from the adapter position to skip the summary row, matching the index
            // used in onBindViewHolder.
            BlueDollarRecordResponse.RestaurantDollarResponse blueDollar = data.get(getAdapterPosition() - 1);

            Intent intent = new Intent(view.getContext(), RestaurantDollarListActivity.class);
            // The detail screen receives the restaurant under the keys restaurant_id and
            // restaurant_name.
            intent.putExtra("restaurant_id", blueDollar.getRestaurant_id());
            intent.putExtra("restaurant_name", blueDollar.getRestaurant_name());

            view.getContext().startActivity(intent);
        }
    }

    /**
     * The empty-state message is set once, when the holder is created; binding only shows or hides
     * its panel.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_all_dollar;
        private TextView tv_current_dollar;
        private ViewGroup ll_nodata;

        public AccountViewHolder(View view) {
            super(view);

            tv_all_dollar = (TextView) view.findViewById(R.id.tv_all_dollar);
            tv_current_dollar = (TextView) view.findViewById(R.id.tv_current_dollar);
            ll_nodata = (ViewGroup) view.findViewById(R.id.ll_nodata);
            TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);

            tv_nodata_message.setText(R.string.no_blue_dollar);
        }
    }
}
