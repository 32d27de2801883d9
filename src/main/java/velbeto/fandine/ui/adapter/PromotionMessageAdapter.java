/*
 * Shows promotions in a RecyclerView, using a trailing null entry as a loading row.
 * getItemViewType maps null to 0 (progress) and any real item to 1, and both onCreateViewHolder
 * and onBindViewHolder branch on that. Each item card shows the start date and image, plus a
 * "clickable" label when its promotion page has a URL; tapping such a card opens that promotion in
 * a web view. addProgress and removeProgress work as a pair around a page load.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.model.GetPromotionsResponse;
import velbeto.fandine.model.Promotion;
import velbeto.fandine.utils.DateUtils;
import velbeto.fandine.utils.ViewUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class PromotionMessageAdapter extends ListBaseAdapter<GetPromotionsResponse> {
    /**
     * Must equal the 0 that getItemViewType returns for a null entry, or loading rows would be
     * inflated as promotion cards.
     */
    private final int VIEW_PROGRESS = 0;

    public PromotionMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        setHasStableIds(true);
    }

    /**
     * Appends a null entry, which getItemViewType turns into a progress row.
     */
    public void addProgress() {
        addItem(null);
    }

    /**
     * Removes whatever is last, so it should only follow addProgress; otherwise it drops a real
     * promotion.
     */
    public void removeProgress() {
        removeItem(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_progress, parent, false);
            return new ProgressHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.view_promotion_message_item, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            GetPromotionsResponse promotionsResponse = getItem(position);

            // The server start time is converted to local time and then formatted by DateUtils for
            // the date label.
            itemHolder.tv_date.setText(DateUtils.getShortShowTimeNoTime(DateUtils.turnServerTimeToLocal(promotionsResponse.getStart_time())));
            // The label is shown under the same condition that makes a tap do something: the
            // promotion page has a non-empty URL.
            itemHolder.tv_clickable.setVisibility(TextUtils.isEmpty(promotionsResponse.getPromotion_page().getUrl()) ? View.GONE : View.VISIBLE);

            Glide.with(mContext).load(promotionsResponse.getPromotion_page().getImage())
                    .apply(new RequestOptions().placeholder(R.color.bg_grey).error(R.color.bg_grey))
                    .transition(new DrawableTransitionOptions().crossFade()).into(itemHolder.iv_image);
        } else {
            ProgressHolder progressHolder = (ProgressHolder) holder;
            // A loading row has no known progress, so the bar spins indefinitely.
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) != null ? 1 : 0;
    }

    private class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_loading);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_image;
        private TextView tv_date;
        private TextView tv_clickable;
        private CardView cardView;

        ItemHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_clickable = (TextView) view.findViewById(R.id.tv_clickable);

            cardView = (CardView) view.findViewById(R.id.cardView);
            cardView.setOnClickListener(this);

            // Lifts the image by 1dp, converted to pixels for the current screen density.
            ViewCompat.setElevation(iv_image, FanDineApplication.getPxFromDp(1));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cardView: {
                    // Reads the item at the holder's current adapter position when tapped, rather
                    // than a position captured at bind time.
                    GetPromotionsResponse response = getItem(getAdapterPosition());
                    Promotion promotion = response.getPromotion_page();
                    // A promotion without a URL ignores the tap, matching the hidden "clickable"
                    // label.
                    if (TextUtils.isEmpty(promotion.getUrl())) return;

                    ViewUtils.launchPromotionWebview(mContext, R.string.activity_details, promotion);
                }
            }
        }
    }
}
