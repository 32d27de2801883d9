/*
 * Binds the cart screen's rows in three view types: a plain dish with plus, minus and an editable
 * count; a combination dish with copy and remove; and a restaurant header showing its order type
 * and summed dish count. Count changes go to the order service. Additions go through an add-dish
 * strategy and change the local count only in its success callback, while removals change the
 * local count first and then call removeDish. After each change the rows are redrawn and the
 * hosting cart view is asked to refresh its header and footer. Rows whose count falls to zero are
 * dropped.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.order.AddDishCallback;
import velbeto.fandine.services.order.AddDishData;
import velbeto.fandine.services.order.AddDishStrategy;
import velbeto.fandine.services.order.IAddDishStrategy;
import velbeto.fandine.services.order.CartMultiItem;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.activities.CombinationActivity;
import velbeto.fandine.ui.view.IMyCartView;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CartItemAdapter extends BaseCartAdapter {
    /**
     * The hosting cart view; it is used only to refresh its header and footer after count changes.
     */
    private IMyCartView iMyCartView;
    /**
     * Used by copyItem to scroll to the newly inserted copy.
     */
    private RecyclerView mRecyclerView;

    public CartItemAdapter(List<CartMultiItem> data, IMyCartView iMyCartView, RecyclerView recyclerView) {
        super(data);
        this.iMyCartView = iMyCartView;
        this.mRecyclerView = recyclerView;
        // View type codes: 0 is a plain dish, 1 is a combination dish and 2 is a restaurant header
        // row.
        addItemType(0, R.layout.cell_cart_item);
        addItemType(1, R.layout.cell_cart_combination_item);
        addItemType(2, R.layout.activity_my_cart_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartMultiItem item) {
        // Dispatches on the registered view type. A type with no case here leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
                loadCommonItem(helper, item);
                break;
            case 1:
                loadCombinationItem(helper, item);
                break;
            case 2:
                loadRestaurantData(helper, item);
                break;
        }
    }

    private void loadRestaurantData(BaseViewHolder helper, CartMultiItem item) {
        TextView tv_restaurant_name = helper.getView(R.id.tv_restaurant_name);
        TextView tv_count = helper.getView(R.id.tv_count);

        // The suffix stays empty for any order type other than the three checked, so the name then
        // appears alone.
        int orderType = OrderService.getInstance().getOrderType();
        String orderTypeTitle = "";
        if (orderType == OrderService.ORDER_TYPE_TAKE_OUT) {
            if (OrderService.getInstance().isGoods()) {
                orderTypeTitle = "(" + FanDineApplication.getResourceString(R.string.takeout_goods_short) + ")";
            } else {
                orderTypeTitle = "(" + FanDineApplication.getResourceString(R.string.restaurant_take_out) + ")";
            }
        } else if (orderType == OrderService.ORDER_TYPE_PRE_ORDER){
            orderTypeTitle = "(" + FanDineApplication.getResourceString(R.string.title_preorder) + ")";
        } else if (orderType == OrderService.ORDER_TYPE_YUEBA) {
            orderTypeTitle = "(" + FanDineApplication.getResourceString(R.string.eat_together) + ")";
        }
        tv_restaurant_name.setText(Utils.getName(item.restaurant.getLongNames()));
        // The span covers the whole bracketed suffix, so only that text takes the accent colour
        // after the plain name.
        SpannableString ss = new SpannableString(orderTypeTitle);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent));
        ss.setSpan(foregroundColorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_restaurant_name.append(ss);

        // Sums ordered counts over every row of this restaurant, skipping rows without a menu
        // item. For example, two dish rows ordered 2 and 3 show 5.
        int mealCount = 0;
        for (CartMultiItem cartMultiItem : getData()) {
            if (cartMultiItem.restaurantMenuItem != null && item.restaurant.get_id().equals(cartMultiItem.restaurantMenuItem.getRestaurantId())) {
                mealCount += cartMultiItem.restaurantMenuItem.getOrderedCount();
            }
        }
        tv_count.setText(String.valueOf(mealCount));
    }

    private void loadCommonItem(final BaseViewHolder helper, final CartMultiItem item) {
        final ImageView ivImage = helper.getView(R.id.cell_my_cart_image);
        final TextView tvTitle = helper.getView(R.id.cell_my_cart_title);
        final TextView tvCost = helper.getView(R.id.cell_my_cart_cost);
        View layout_add_remove = helper.getView(R.id.layout_add_remove);
        View viewDivider = helper.getView(R.id.view_divider);

        final EditText et_current_count = (EditText) layout_add_remove.findViewById(R.id.et_current_count);
        ImageView btnMinus = (ImageView) layout_add_remove.findViewById(R.id.btn_minus);
        ImageView btnAdd = (ImageView) layout_add_remove.findViewById(R.id.btn_add);

        final RestaurantMenuItem restaurantMenuItem = item.restaurantMenuItem;
        layout_add_remove.setVisibility(View.VISIBLE);
        // Views are recycled, so the watcher an earlier bind stored on this EditText is removed
        // before setText. Otherwise it would still act for the previous item.
        Object oldWatcher = et_current_count.getTag(R.id.et_current_count);
        if (oldWatcher instanceof TextWatcher) {
            et_current_count.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // This setText cannot change the order: the new watcher is not attached yet, and it
        // ignores changes while the field lacks focus.
        et_current_count.setText(String.valueOf(restaurantMenuItem.getOrderedCount()));

        Glide.with(mContext).load(restaurantMenuItem.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(ivImage);
        tvTitle.setText(restaurantMenuItem.getNameBySystemLocale());
        // Shows the base price with two decimals in the default locale; for example, 12.5 becomes
        // "¥ 12.50".
        tvCost.setText("¥" + String.format(" %.2f", restaurantMenuItem.getBasePrice()));

        // The divider is hidden only under the adapter's last row.
        viewDivider.setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusOneItem(helper, item);
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOneItem(helper, item);
            }
        });

        et_current_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    ViewUtils.hiddenKeyBoard(currentActivity);
                }

                // Returning false lets the editor go on with its default handling after the
                // keyboard is hidden.
                return false;
            }
        });
        et_current_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the field is reset to the stored count, which undoes text left
                // empty or zero that the watcher ignored.
                if (!hasFocus) {
                    // The adapter position is -1 while the row is being removed, so it is checked
                    // before getItem.
                    if (!getData().isEmpty() && helper.getAdapterPosition() >= 0) {
                        CartMultiItem item = getItem(helper.getAdapterPosition());
                        if (item.restaurantMenuItem != null) {
                            et_current_count.setText(String.valueOf(item.restaurantMenuItem.getOrderedCount()));
                        }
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
                // Only non-empty, non-zero text changes the order, and only while the field has
                // focus. Text set by binding or by the focus reset is ignored.
                if (!TextUtils.isEmpty(s) && Integer.valueOf(s.toString()) != 0) {
                    if (!et_current_count.hasFocus()) {
                        return;
                    }
                    int textCount = Integer.valueOf(s.toString());
                    // Each accepted keystroke applies at once, so typing "12" into an empty field
                    // applies 1 and then 12.
                    setMealItemCount(helper, item, textCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_current_count.addTextChangedListener(countWatcher);
        // Stored as a tag under the field's own id, so the next bind of this recycled view can
        // find and remove it.
        et_current_count.setTag(R.id.et_current_count, countWatcher);
    }

    private void loadCombinationItem(BaseViewHolder helper, final CartMultiItem item) {
        View viewDivider = helper.getView(R.id.view_divider);
        final ImageView ivImage = helper.getView(R.id.cell_my_cart_image);
        final TextView tvTitle = helper.getView(R.id.cell_my_cart_title);
        final TextView tvDescription = helper.getView(R.id.cell_my_cart_description);
        final TextView tvCopy = helper.getView(R.id.tv_copy);
        final TextView tvCost = helper.getView(R.id.cell_my_cart_cost);
        final TextView tvRemove = (TextView) helper.itemView.findViewById(R.id.tv_remove);
        final RestaurantMenuItem restaurantMenuItem = item.restaurantMenuItem;

        Glide.with(mContext).load(restaurantMenuItem.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(ivImage);
        tvTitle.setText(restaurantMenuItem.getNameBySystemLocale());
        tvDescription.setText(restaurantMenuItem.getDescription());
        tvCost.setText("¥" + String.format(" %.2f", restaurantMenuItem.getBasePrice()));

        // The divider is hidden only under the adapter's last row.
        viewDivider.setVisibility(helper.getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyItem(helper, item);
            }
        });
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minusOneItem(helper, item);
            }
        });
        // A tap elsewhere on a combination row opens the combination screen for that menu item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CombinationActivity.launch(ActivityManager.getInstance().currentActivity(), restaurantMenuItem);
            }
        });
    }

    public void refreshData() {
        // Replaces all rows with the locally stored cart.
        setNewData(Utils.getLocalCartData());
    }

    private void addOneItem(BaseViewHolder helper, final CartMultiItem item) {
        // Caps a dish at 99: a tap at 99 does nothing, and a tap at 98 may reach 99.
        if (item.restaurantMenuItem.getOrderedCount() + 1 > 99) {
            return;
        }

        // Uses the row's own restaurant, unlike setMealItemCount and copyItem, which use the order
        // service's current restaurant.
        IAddDishStrategy addDishStrategy = AddDishStrategy.create(new AddDishData.Builder()
                .restaurant(item.restaurant)
                .restaurantMenuItem(item.restaurantMenuItem)
                .orderType(OrderService.getInstance().getOrderType())
                .callback(new AddDishCallback() {
                    @Override
                    public void onAddDishSuccess(RestaurantMenuItem restaurantMenuItem) {
                        // The count rises only in the success callback, so if the add never
                        // succeeds the shown count stays as it was.
                        item.restaurantMenuItem.setOrderedCount(item.restaurantMenuItem.getOrderedCount() + 1);
                        notifyDataSetChanged();
                        refreshHeaderAndFooter();
                    }
                }).build());
        addDishStrategy.addDish();
    }

    private void minusOneItem(BaseViewHolder helper, CartMultiItem item) {
        // Removal is applied locally and in the order service straight away, with no callback.
        item.restaurantMenuItem.setOrderedCount(item.restaurantMenuItem.getOrderedCount() - 1);
        OrderService.getInstance().removeDish(item.restaurantMenuItem);

        if (item.restaurantMenuItem.getOrderedCount() <= 0) {
            // A row at zero is dropped, matched through List.remove(Object).
            getData().remove(item);
        }
        // Counts this restaurant's remaining rows, header included, and keeps the index of the
        // last one found. For example, with a header and one dish ordered 1, after the dish row
        // goes the count is 1 and restaurantRow points at the header.
        String restaurantId = item.restaurant.get_id();
        int restaurantItemCount = 0;
        int i = -1;
        int restaurantRow = -1;
        for (CartMultiItem cartMultiItem : getData()) {
            i++;
            // Every row, header included, is read through restaurant, so each row needs a non-null
            // restaurant.
            if (cartMultiItem.restaurant.get_id().equals(restaurantId)) {
                restaurantItemCount++;
                restaurantRow = i;
            }
        }
        // the restaurant's one row left is its header
        if (restaurantItemCount == 1) {
            getData().remove(restaurantRow);
        }

        // A full redraw, since rows may have been removed and header totals change.
        notifyDataSetChanged();
        refreshHeaderAndFooter();
    }

    /**
     * Applies a typed count by its difference from the stored one. Going from 5 to 2 removes 3 at
     * once; going from 2 to 5 asks the add strategy for 3.
     */
    private void setMealItemCount(BaseViewHolder helper, CartMultiItem item, int currentMealCount) {
        final RestaurantMenuItem restaurantMenuItem = item.restaurantMenuItem;
        final int oldMealCount = restaurantMenuItem.getOrderedCount();
        if (oldMealCount > currentMealCount) {
            // Lowering is applied locally first, then reported to the order service with the
            // amount removed.
            restaurantMenuItem.setOrderedCount(currentMealCount);
            OrderService.getInstance().removeDish(restaurantMenuItem, oldMealCount - currentMealCount);
            if (restaurantMenuItem.getOrderedCount() <= 0) {
                getData().remove(item);
            }
            refreshHeaderAndFooter();
        } else if (oldMealCount < currentMealCount) {
            // Raising asks for only the difference, and the stored count changes only when the
            // strategy reports success.
            IAddDishStrategy addDishStrategy = AddDishStrategy.create(new AddDishData.Builder()
                    .restaurant(OrderService.getInstance().getRestaurant())
                    .restaurantMenuItem(restaurantMenuItem)
                    .orderType(OrderService.getInstance().getOrderType())
                    .count(currentMealCount - oldMealCount)
                    .callback(new AddDishCallback() {
                        @Override
                        public void onAddDishSuccess(RestaurantMenuItem addedMenuItem) {
                            // No redraw here, because the field already shows the typed number.
                            restaurantMenuItem.setOrderedCount(currentMealCount);
                        }

                        @Override
                        public void onDishSoldOut(int dishStatus) {
                            // When the dish is sold out, the old count is restored and the rows
                            // are redrawn, so the field shows the old number again.
                            super.onDishSoldOut(dishStatus);

                            restaurantMenuItem.setOrderedCount(oldMealCount);
                            notifyDataSetChanged();
                        }
                    }).build());
            addDishStrategy.addDish();

            // Runs as soon as addDish returns, whether or not a callback has run by then.
            refreshHeaderAndFooter();
        }
    }

    private void copyItem(final BaseViewHolder helper, final CartMultiItem item) {
        // The copy is added as a dish of its own. On success a new row holding it is inserted just
        // below the row that was copied.
        final RestaurantMenuItem newRestaurantMenuItem = RestaurantMenuItem.copy(item.restaurantMenuItem);
        IAddDishStrategy addDishStrategy = AddDishStrategy.create(new AddDishData.Builder()
                .restaurant(OrderService.getInstance().getRestaurant())
                .restaurantMenuItem(newRestaurantMenuItem)
                .orderType(OrderService.getInstance().getOrderType())
                .callback(new AddDishCallback() {
                    @Override
                    public void onAddDishSuccess(RestaurantMenuItem restaurantMenuItem) {
                        CartMultiItem newCartItem = new CartMultiItem(1, item.restaurant, newRestaurantMenuItem);
                        // Uses the holder's position at callback time; for example, copying the
                        // row at 3 inserts the new row at 4.
                        getData().add(helper.getAdapterPosition() + 1, newCartItem);
                        notifyDataSetChanged();
                        refreshHeaderAndFooter();

                        // Scrolls so the new copy comes into view.
                        mRecyclerView.smoothScrollToPosition(helper.getAdapterPosition() + 1);
                    }
                }).build());
        addDishStrategy.addDish();
    }

    private void refreshHeaderAndFooter() {
        iMyCartView.onRefreshHeaderAndFooter();
    }
}
