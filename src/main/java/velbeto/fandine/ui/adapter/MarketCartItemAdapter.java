/*
 * Shows a shopping cart as one list that mixes restaurant header rows (view type 2) and dish rows
 * (view type 0), all held as CartMultiItem entries in the adapter's data. Header rows count their
 * restaurant's selected dishes and switch selection for every entry with that restaurant id. Dish
 * rows show the price, quantity controls and a checkbox. Quantity increases go through
 * AddDishStrategy, and decreases go through OrderService.removeDish, both updating the menu item's
 * ordered count. After most changes the adapter rebinds its rows and calls refreshHeaderAndFooter
 * so the IMyCartView can redraw what sits outside the list, while refreshData reloads the whole
 * list from Utils.getLocalCartData.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.order.AddDishCallback;
import velbeto.fandine.services.order.AddDishData;
import velbeto.fandine.services.order.AddDishStrategy;
import velbeto.fandine.services.order.CartMultiItem;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.view.IMyCartView;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class MarketCartItemAdapter
        extends BaseCartAdapter {

    /**
     * Gets onRefreshHeaderAndFooter after each selection or quantity change, so the screen outside
     * the list can recompute its totals.
     */
    private IMyCartView iMyCartView;


    public MarketCartItemAdapter(List<CartMultiItem> data, IMyCartView view) {
        super(data);
        iMyCartView = view;
        // type 0: cart item, type 2: restaurant header
        addItemType(0, R.layout.cell_market_cart_item);
        addItemType(2, R.layout.activity_my_market_cart_item);
    }

    /**
     * Only types 0 and 2 are bound; a row of any other type is left as inflated.
     */
    @Override protected void convert(BaseViewHolder helper, CartMultiItem item) {
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 0:
                loadCommonItem(helper, item);
                break;
            case 2:
                loadRestaurantData(helper, item);
                break;
        }
    }


    /**
     * Binds a header row. The split line is hidden only above the first adapter position, and the
     * category card shows only for overseas shops.
     */
    private void loadRestaurantData(BaseViewHolder helper, CartMultiItem item) {
        TextView tv_restaurant_name =
                (TextView) helper.getView(R.id.tv_restaurant_name);
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        CardView card_category = helper.getView(R.id.card_category);
        CheckBox cb_restaurant_name = helper.getView(R.id.cb_restaurant_name);
        RelativeLayout rl_restaurant_name = helper.getView(R.id.rl_restaurant_name);
        View view_item_split = helper.getView(R.id.view_item_split);
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            view_item_split.setVisibility(View.GONE);
        } else {
            view_item_split.setVisibility(View.VISIBLE);
        }
        if (item.restaurant.getOversea_shop()) {
            card_category.setVisibility(View.VISIBLE);
        } else {
            card_category.setVisibility(View.GONE);
        }
        tv_restaurant_name.setText(Utils.getName(item.restaurant.getLongNames()));
        // Counts over the whole list, not only the rows next to this header. Header entries are
        // skipped because their restaurantMenuItem is null. For example, three dishes of this
        // restaurant with two selected show 2.
        int restaurantItemCount = 0;
        for (CartMultiItem i : getData()) {
            if (i.restaurantMenuItem != null) {
                if (item.restaurant.get_id()
                                .equals(i.restaurantMenuItem.getRestaurantId()) && i.isSelected()) {
                    restaurantItemCount++;
                }
            }
        }
        tv_count.setText(String.valueOf(restaurantItemCount));
        helper.getView(R.id.layout_header_content).setOnClickListener(v -> mContext.startActivity(
                MarketDetailActivity.Companion.getIntent(mContext, item.restaurant)));
        cb_restaurant_name.setChecked(item.isSelected());
        // Flips the header checkbox and copies the new state onto every entry with the same
        // restaurant id, the header included. It then rebinds all rows so the dish checkboxes and
        // the count follow.
        rl_restaurant_name.setOnClickListener(v -> {
            cb_restaurant_name.setChecked(!cb_restaurant_name.isChecked());
            item.setSelected(cb_restaurant_name.isChecked());
            for (CartMultiItem i : getData()) {
                if (item.restaurant.get_id().equals(i.restaurant.get_id())) {
                    i.setSelected(cb_restaurant_name.isChecked());
                }
            }
            notifyDataSetChanged();
            refreshHeaderAndFooter();
        });
    }

    /**
     * Binds a dish row, so item.restaurantMenuItem must be non-null here.
     */
    private void loadCommonItem(BaseViewHolder helper, CartMultiItem item) {
        ImageView iv_product_thumb = (ImageView) helper.getView(R.id.cell_my_cart_image);
        TextView tv_product_title = (TextView) helper.getView(R.id.cell_my_cart_title);
        View layout_add_remove = helper.getView(R.id.layout_add_remove);
        View view_divider = helper.getView(R.id.view_divider);
        EditText et_current_count = layout_add_remove.findViewById(R.id.et_current_count);
        ImageView btn_minus = layout_add_remove.findViewById(R.id.btn_minus);
        ImageView btn_add = layout_add_remove.findViewById(R.id.btn_add);
        CheckBox cb_cell_my_market_item = helper.getView(R.id.cb_cell_my_market_item);
        ConstraintLayout rl_item_view = helper.getView(R.id.rl_item_view);
        RelativeLayout rl_cell_item_cb = helper.getView(R.id.rl_cell_item_cb);
        ImageView tv_delete = helper.getView(R.id.tv_delete);
        RestaurantMenuItem restaurantMenuItem = item.restaurantMenuItem;
        layout_add_remove.setVisibility(View.VISIBLE);
        // Rows are recycled, so the watcher from an earlier bind, kept in the view tag under
        // et_current_count, is removed first. Otherwise the setText below would fire that old
        // watcher for the old item.
        Object oldWatcher = et_current_count.getTag(R.id.et_current_count);
        if (oldWatcher instanceof TextWatcher) {
            et_current_count.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et_current_count.setText(String.valueOf(restaurantMenuItem.getOrderedCount()));
        Glide.with(mContext)
                .load(restaurantMenuItem.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_product_thumb);
        tv_product_title.setText(restaurantMenuItem.getNameBySystemLocale());
        if (restaurantMenuItem.isUseMemberPriceFlg()) {
            // Locale.US makes the decimal separator a dot, so the split yields a whole part and a
            // two-digit fraction. For example, 12.5 formats as " 12.50", which splits into " 12"
            // (leading space kept) and "50", shown as " 12" and ".50".
            String str[] = String.format(Locale.US, " %.2f", restaurantMenuItem.getMemberPrice()).split("\\.");
            helper.setText(R.id.vOriginalPrice,
                    "\u00a5" + String.format(" %.2f", restaurantMenuItem.getBasePrice())
                            + "  "
                            + mContext.getString(R.string.mycart_original_price))
                    .setText(R.id.vMoneySymbol, "\u00a5")
                    .setText(R.id.vMoneyYuan, str[0])
                    .setText(R.id.vMoneyJiao, "." + str[1]);
            helper.setTextColor(R.id.vMoneySymbol,
                    ContextCompat.getColor(mContext, R.color.font_red_1))
                    .setTextColor(R.id.vMoneyYuan,
                            ContextCompat.getColor(mContext, R.color.font_red_1))
                    .setTextColor(R.id.vMoneyJiao,
                            ContextCompat.getColor(mContext, R.color.font_red_1));
            // The flag is true in this branch and false in the other, so the original price and
            // the member badge switch together with member pricing.
            helper.setGone(R.id.vOriginalPrice, true)
                    .setGone(R.id.vMemberImg, true);
        } else {
            String str[] = String.format(Locale.US, " %.2f", restaurantMenuItem.getBasePrice()).split("\\.");

            helper.setText(R.id.vMoneySymbol, "\u00a5")
                    .setText(R.id.vMoneyYuan, str[0])
                    .setText(R.id.vMoneyJiao, "." + str[1]);
            helper.setTextColor(R.id.vMoneySymbol,
                    ContextCompat.getColor(mContext, R.color.rich_font_color15))
                    .setTextColor(R.id.vMoneyYuan,
                            ContextCompat.getColor(mContext, R.color.rich_font_color15))
                    .setTextColor(R.id.vMoneyJiao,
                            ContextCompat.getColor(mContext, R.color.rich_font_color15));
            helper.setGone(R.id.vOriginalPrice, false)
                    .setGone(R.id.vMemberImg, false);
        }
        // The divider is hidden only when this row is at the last adapter position.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == getItemCount() - 1) {
            view_divider.setVisibility(View.GONE);
        } else {
            view_divider.setVisibility(View.VISIBLE);
        }
        cb_cell_my_market_item.setChecked(item.isSelected());
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                minusOneItem(helper, item);
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                addOneItem(helper, item);
            }
        });
        // The whole checkbox area toggles the dish. The item's selection follows the checkbox's
        // new state.
        rl_cell_item_cb.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                boolean checked = cb_cell_my_market_item.isChecked();
                cb_cell_my_market_item.setChecked(!checked);
                item.setSelected(cb_cell_my_market_item.isChecked());
                if (!item.isSelected()) {
                    // deselect the first entry of the same restaurant
                    for (CartMultiItem i : getData()) {
                        if (item.restaurant.get_id().equals(i.restaurant.get_id())) {
                            i.setSelected(false);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    refreshHeaderAndFooter();
                    return;
                }
                // On selecting, the restaurant's header entry is marked selected only when every
                // dish entry of that restaurant is now selected. The loop stops at the first
                // unselected dish it finds.
                boolean isSelectedAll = true;
                CartMultiItem parentBottom = null;
                String id = item.restaurant.get_id();
                for (CartMultiItem multiItem : getData()) {
                    if (multiItem.restaurant.get_id().equals(id)
                            && multiItem.restaurantMenuItem == null) {
                        parentBottom = multiItem;
                    }
                    if (multiItem.restaurant.get_id().equals(id)
                            && multiItem.restaurantMenuItem != null) {
                        if (!multiItem.isSelected()) {
                            isSelectedAll = false;
                            break;
                        }
                    }
                }
                if (isSelectedAll) {
                    if (parentBottom != null) {
                        parentBottom.setSelected(true);
                    }
                }
                notifyDataSetChanged();
                refreshHeaderAndFooter();
            }
        });
        // Removes the dish's whole ordered count at once, using the same path as the minus button.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                minusItemByCount(item, item.restaurantMenuItem.getOrderedCount());
            }
        });
        TextView.OnEditorActionListener actionListener =
                new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action hides the keyboard. Returning false lets the
                        // default editor handling run as well.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            ViewUtils.hiddenKeyBoard(
                                    ActivityManager.getInstance().currentActivity());  // 收起键盘
                        }
                        return false;
                    }
                };
        EditText finalEt_current_count = et_current_count;
        et_current_count.setOnEditorActionListener(actionListener);
        // When the field loses focus, the text is reset to the ordered count of the item now at
        // this holder's position, so typed values that were never applied (empty or 0) are
        // discarded. A negative position means the row is no longer in the adapter.
        et_current_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (getData().isEmpty()) {
                        return;
                    }
                    if (helper.getAdapterPosition() < 0) {
                        return;
                    }
                    CartMultiItem item = getItem(helper.getAdapterPosition());
                    if (item.restaurantMenuItem != null) {
                        finalEt_current_count.setText(
                                String.valueOf(item.restaurantMenuItem.getOrderedCount()));
                    }
                }
            }
        });
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and 0 are ignored. Changes count only while the field has focus, so
                // the setText calls made during binding and on focus loss do not change the order.
                if (!TextUtils.isEmpty(s)) {
                    if (Integer.parseInt(s.toString()) == 0) {
                        return;
                    }
                    if (finalEt_current_count.hasFocus()) {
                        int currentCount =
                                Integer.parseInt(s.toString());
                        setMealItemCount(helper, item, currentCount);
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        };
        et_current_count.addTextChangedListener(countWatcher);
        // Stored in the tag so that the next bind of this recycled view can remove it.
        et_current_count.setTag(R.id.et_current_count, countWatcher);
    }

    /**
     * Replaces the whole list with the locally stored cart, then notifies the view.
     */
    public void refreshData() {
        setNewData(Utils.getLocalCartData());
        refreshHeaderAndFooter();
    }

    /**
     * The quantity is capped at 99, so with 99 ordered the add button does nothing. The local
     * count rises only in the success callback, so an add that never succeeds leaves the row
     * unchanged.
     */
    private void addOneItem(BaseViewHolder helper, CartMultiItem item) {
        if (item.restaurantMenuItem.getOrderedCount() + 1 > 99) {
            return;
        }
        AddDishStrategy.create(new AddDishData.Builder().restaurant(item.restaurant)
                .restaurantMenuItem(item.restaurantMenuItem)
                .orderType(OrderService.getInstance().getOrderType())
                .callback(new AddDishCallback() {
                    @Override
                    public void onAddDishSuccess(RestaurantMenuItem addedItem) {
                        item.restaurantMenuItem.setOrderedCount(
                                item.restaurantMenuItem.getOrderedCount() + 1);
                        MarketCartItemAdapter.this.notifyDataSetChanged();
                        refreshHeaderAndFooter();
                    }
                }).build()).addDish();
    }

    private void minusOneItem(BaseViewHolder helper, CartMultiItem item) {
        minusItemByCount(item, 1);
    }

    /**
     * Lowers the local count first, then asks OrderService to remove the same number. An entry
     * that reaches zero or below is dropped from the list. Finally refreshData reloads the list
     * and notifies the view.
     */
    private void minusItemByCount(CartMultiItem item, int count) {
        item.restaurantMenuItem.setOrderedCount(item.restaurantMenuItem.getOrderedCount() - count);
        OrderService.getInstance().removeDish(item.restaurantMenuItem, count);
        if (item.restaurantMenuItem.getOrderedCount() <= 0) {
            getData().remove(item);
        }
        int index = -1;
        int orderedCount = 0;
        String id = item.restaurant.get_id();
        for (CartMultiItem i : getData()) {
            index++;
            if (i.restaurant.get_id().equals(id)) {
                orderedCount++;
            }
        }
        if (orderedCount == 1) {
            getData().remove(index);
        }
        refreshData();
    }


    /**
     * Applies a typed quantity by its difference from the current count. For example, with 3
     * ordered, typing 5 asks AddDishStrategy to add 2, and typing 1 removes 2 at once. Equal
     * counts do nothing.
     */
    private void setMealItemCount(BaseViewHolder helper, CartMultiItem item, int currentMealCount) {
        RestaurantMenuItem restaurantMenuItem = item.restaurantMenuItem;
        int oldMealCount = restaurantMenuItem.getOrderedCount();
        if (oldMealCount > currentMealCount) {
            restaurantMenuItem.setOrderedCount(currentMealCount);
            OrderService.getInstance()
                    .removeDish(restaurantMenuItem, oldMealCount - currentMealCount);
            if (restaurantMenuItem.getOrderedCount() <= 0) {
                getData().remove(item);
            }
            refreshHeaderAndFooter();
        } else if (oldMealCount < currentMealCount) {
            // The restaurant is fetched from OrderService by id rather than taken from the cart
            // entry.
            AddDishStrategy.create(new AddDishData.Builder().restaurant(OrderService.getInstance()
                    .getRestaurant(item.restaurant.get_id()))
                    .restaurantMenuItem(restaurantMenuItem)
                    .orderType(OrderService.getInstance().getOrderType())
                    .count(currentMealCount - oldMealCount)
                    .callback(new AddDishCallback() {
                        @Override
                        public void onAddDishSuccess(RestaurantMenuItem addedItem) {
                            restaurantMenuItem.setOrderedCount(currentMealCount);
                            notifyDataSetChanged();
                        }

                        // When the dish is sold out, the count goes back to its old value. The
                        // rebind then rewrites the field with that value.
                        @Override
                        public void onDishSoldOut(int orderedCount) {
                            super.onDishSoldOut(orderedCount);
                            restaurantMenuItem.setOrderedCount(oldMealCount);
                            notifyDataSetChanged();
                        }
                    })
                    .build()).addDish();
            refreshHeaderAndFooter();
        }
    }

    private void refreshHeaderAndFooter() {
        iMyCartView.onRefreshHeaderAndFooter();
    }

    /**
     * Counts the selected dish entries across all restaurants and skips header entries; an empty
     * cart gives 0.
     */
    public int getPlaceOrderCount() {
        int count = 0;
        for (CartMultiItem i : getData()) {
            if (i.restaurantMenuItem != null) {
                if (i.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }
}
