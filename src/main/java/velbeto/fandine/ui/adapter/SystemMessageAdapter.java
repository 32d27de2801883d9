/*
 * Lists system messages in a RecyclerView, using a trailing null entry as a loading row that
 * getItemViewType maps to type 0, while real items get type 1. Each message shows its converted
 * creation time and localized text. A message with a URL shows an arrow and opens, in order of
 * precedence, a menu detail screen if the URL has a menu_id parameter, a restaurant detail screen
 * if it has a restaurant_id parameter, or otherwise a web view of the URL.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.api.model.SystemMessageResponse;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.WebViewActivity;
import velbeto.fandine.utils.DateUtils;
import velbeto.fandine.utils.UrlUtil;
import velbeto.fandine.utils.Utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class SystemMessageAdapter extends ListBaseAdapter<SystemMessageResponse> {
    /**
     * Must equal the 0 returned by getItemViewType for a null entry.
     */
    private final int VIEW_PROGRESS = 0;

    public SystemMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        setHasStableIds(true);
    }

    /**
     * Appends a null entry that is shown as a progress row.
     */
    public void addProgress() {
        addItem(null);
    }

    /**
     * Removes the last item whatever it is, so it should only be called after addProgress.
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
            View view = mInflater.inflate(R.layout.view_system_message_item, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            final SystemMessageResponse promotionMessageResponse = getItem(position);

            // The server creation time is converted to local time and then formatted by DateUtils.
            itemHolder.tv_date.setText(DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(promotionMessageResponse.getCreate_time())));
            itemHolder.tv_content.setText(Utils.getNameOfLocale(promotionMessageResponse.getMessage()));
            // The arrow and the click listener below use the same empty-URL test, so a row shows
            // the arrow exactly when it responds to taps.
            itemHolder.iv_arrow.setVisibility(TextUtils.isEmpty(promotionMessageResponse.getMessage_url()) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(promotionMessageResponse.getMessage_url())) {
                itemHolder.view_system_message_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Query parameters are parsed on every tap. menu_id wins over
                        // restaurant_id, so a URL carrying both opens the menu detail screen.
                        Map<String, String> params = UrlUtil.parse(promotionMessageResponse.getMessage_url()).params;
                        if (params != null && params.get("menu_id") != null) {
                            String menuId = params.get("menu_id");
                            MarketMenuDetailActivity.launch(mContext, menuId, 4);
                        } else if (params != null && params.get("restaurant_id") != null) {
                            // Builds a Restaurant holding only its id, which is all that is passed
                            // to the market detail screen.
                            Restaurant restaurant = new Restaurant();
                            restaurant.set_id(params.get("restaurant_id"));
                            Intent intent = MarketDetailActivity.Companion.getIntent(mContext, restaurant);
                            mContext.startActivity(intent);
                        } else {
                            // Any URL without either parameter, including one whose parameters
                            // could not be parsed, opens in the in-app web view titled with the
                            // message-detail string.
                            WebViewActivity.Companion.launch(mContext, mContext.getString(R.string.message_detail),
                                    promotionMessageResponse.getMessage_url());
                        }
                    }
                });
            } else {
                // recycled views must not keep the listener of a previous message
                itemHolder.view_system_message_item.setOnClickListener(null);
            }
        } else {
            // Loading rows show an indeterminate spinner.
            ProgressHolder progressHolder = (ProgressHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // null marks the loading row; every real message gets view type 1.
        return getItem(position) != null ? 1 : 0;
    }

    class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_loading);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_date;
        private ImageView iv_arrow;
        /**
         * Root row view that receives the tap listener when the message has a URL.
         */
        private View view_system_message_item;

        public ItemHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
            view_system_message_item = view.findViewById(R.id.view_system_message_item);
        }

    }
}
