/*
 * Lets the user configure a combination meal as a horizontally paged list of option groups, then
 * returns the configured item with RESULT_OK. The item arrives either as a serialized extra for
 * editing or is fetched from the API by menu id. Either way, the top-level combinations feed the
 * adapter, and nested modifier groups are inserted as pages right after their parent group. The
 * adapter reports clicks, cart refreshes and page advances through CombinationAdapterListener.
 * Clicks add or remove modifier pages, and cart refreshes recheck minimum quantities and reprice.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.helpers.ComboTreeProcessor;
import velbeto.fandine.model.Name;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.adapter.CombinationAdapter;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.PageIndicator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CombinationActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_background;
    private TextView tv_text;
    private RelativeLayout rl_cart;
    private PageIndicator indicator;
    private ProgressBar pb_loading;
    private RecyclerViewPager recyclerViewPager;
    private TextView tv_price;

    /**
     * Extra key for the serialized item, used for the input intent, the returned result and saved
     * state.
     */
    public static final String RESTAURANT_MENU_ITEM = "RESTAURANT_MENU_ITEM";
    public static final int REQUEST_CODE = 1;

    private static final String MENU_ID = "MENU_ID";
    private static final String MENU_NAME = "MENU_NAME";
    private static final String MENU_IMAGE_URL = "MENU_IMAGE_URL";

    private String menu_id;
    private String menu_name;
    private String menu_image_url;
    private Call<RestaurantMenuItem> getMenuCombinationsCall;
    private RestaurantMenuItem restaurantMenuItem;
    private CombinationAdapter combinationAdapter;
    /**
     * True when recreated from saved state; it stops initData from subtracting option prices
     * again, since the saved base price already had them removed.
     */
    private boolean restoredState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_combination);

        if (savedInstanceState == null) {
            menu_id = getIntent().getStringExtra(MENU_ID);
            menu_name = getIntent().getStringExtra(MENU_NAME);
            menu_image_url = getIntent().getStringExtra(MENU_IMAGE_URL);
            restaurantMenuItem = (RestaurantMenuItem) getIntent().getSerializableExtra(RESTAURANT_MENU_ITEM);
        } else {
            menu_id = savedInstanceState.getString(MENU_ID);
            menu_name = savedInstanceState.getString(MENU_NAME);
            menu_image_url = getIntent().getStringExtra(MENU_IMAGE_URL);
            restaurantMenuItem = (RestaurantMenuItem) savedInstanceState.getSerializable(RESTAURANT_MENU_ITEM);
            restoredState = true;
        }
        // Falls back to the item's localized long name when no menu name was passed, as happens
        // with the item overload of launch.
        if (TextUtils.isEmpty(menu_name) && restaurantMenuItem != null) {
            getSupportActionBar().setTitle(Utils.getNameOfLocale(restaurantMenuItem.getLongNames()));
        } else {
            getSupportActionBar().setTitle(menu_name);
        }

        iv_background = findViewById(R.id.iv_background);
        tv_text = findViewById(R.id.tv_text);
        tv_price = findViewById(R.id.tv_price);
        rl_cart = findViewById(R.id.rl_cart);
        indicator = findViewById(R.id.indicator);
        pb_loading = findViewById(R.id.pb_loading);
        recyclerViewPager = findViewById(R.id.viewpager);

        recyclerViewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        combinationAdapter = new CombinationAdapter(recyclerViewPager);
        combinationAdapter.setCombinationAdapterListener(new CombinationAdapterListener() {
            @Override
            public void onCombinationItemClicked(int position, CombinationEntity model) {
                // Page index of the clicked group; pages opened for its options are placed at
                // level + 1.
                int level = combinationAdapter.getData().indexOf(model);

                final CombinationEntity itemModel = model.getItems().get(position);
                //移除已作为二级结构加入布局的modifier
                if (combinationAdapter.getData().size() > level + 1) {
                    ComboTreeProcessor comboTreeProcessor = new ComboTreeProcessor(model.getItems());
                    Set<CombinationEntity> combinationEntities = comboTreeProcessor.getEntitiesStack().keySet();
                    List<String> modifierIds = new ArrayList<>();
                    for (CombinationEntity entity : combinationEntities) {
                        if ("MODIFIER".equals(entity.getType())) {
                            modifierIds.add(entity.get_id());
                        }
                    }

                    List<CombinationEntity> removeModels = new ArrayList<CombinationEntity>();
                    for (int i = level + 1; i < combinationAdapter.getData().size(); i++) {
                        CombinationEntity model4r = combinationAdapter.getItem(i);
                        if (modifierIds.contains(model4r.get_id())) {
                            removeModels.add(model4r);
                        }
                    }
                    for (CombinationEntity m : removeModels) {
                        combinationAdapter.removeItem(m);
                    }
                }

                //加入二级结构
                if (itemModel.getItems() != null && !itemModel.getItems().isEmpty()) {
                    for (int i = 0; i < itemModel.getItems().size(); i++) {

                        //判断combinationAdapter.getData()中是否含有itemModel.getItems()下的实体和数据;
                        //判断item下的实体的type是否是"MODIFIER",
                        //判断是否有父节点
                        if (!combinationAdapter.getData().contains(itemModel.getItems().get(i))
                                && "MODIFIER".equals(itemModel.getItems().get(i).getType())
                                && itemModel.get_id() != null) {
                            combinationAdapter.addItem(level + 1, itemModel.getItems().get(i));
                            recyclerViewPager.smoothScrollToPosition(level + 1);
                        }
                    }
                }
                // Rebinds the indicator so its page count matches the changed adapter.
                indicator.setViewPager(recyclerViewPager);
            }

            @Override
            public void onCartRefresh() {
                cartRefresh();
            }

            @Override
            public void nextPage() {
                int currentPosition = recyclerViewPager.getCurrentPosition();
                // Advances one page only when the current page is not the last.
                if (recyclerViewPager.getCurrentPosition() < combinationAdapter.getItemCount() - 1) {
                    recyclerViewPager.smoothScrollToPosition(++currentPosition);
                }
            }
        });
        recyclerViewPager.setHasFixedSize(true);
        recyclerViewPager.setAdapter(combinationAdapter);

        initData();
        rl_cart.setOnClickListener(this);
        updateBackgroundImage(menu_image_url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getMenuCombinationsCall!=null){
            getMenuCombinationsCall.cancel();
        }
    }

    /**
     * Adds price × quantity for each entity plus, recursively, its children's total, summing in
     * BigDecimal and returning a double. Example: a 5.0 entity of quantity 2 with one 1.5 child of
     * quantity 1 gives 10.0 + 1.5 = 11.5.
     */
    private double calculatePrice(List<CombinationEntity> combinationEntities) {
        BigDecimal price = new BigDecimal(0);
        for (CombinationEntity combinationEntity : combinationEntities) {
            BigDecimal parentPrice = new BigDecimal(combinationEntity.getPrice() * combinationEntity.getQuantity());
            price = price.add(parentPrice);
            if (combinationEntity.getItems() != null) {
                BigDecimal childPrice = new BigDecimal(calculatePrice(combinationEntity.getItems()));
                price = price.add(childPrice);
            }
        }
        return price.doubleValue();
    }

    /**
     * Shows the cart button only when every top-level group with minimum_value of at least 1 has
     * quantity of at least 1. It then shows the base price plus the current option total.
     */
    private void cartRefresh() {
        //任一minimum_value >= 1的项quantity < 1时无效
        boolean sucess = true;
        for (int i = 0, combinationsSize = restaurantMenuItem.getCombinations().size(); i < combinationsSize; i++) {
            CombinationEntity combination = restaurantMenuItem.getCombinations().get(i);
            if (combination.getMinimum_value() >= 1 && combination.getQuantity() < 1) {
                sucess = false;
                break;
            }
        }
        //验证条件是否完成==选中的数量是否符合>=
        rl_cart.setVisibility(sucess ? View.VISIBLE : View.INVISIBLE);

        final double ingredientPrice = calculatePrice(this.restaurantMenuItem.getCombinations());
        final double realPrice = this.restaurantMenuItem.getBasePrice() + ingredientPrice;

        // The text is set through the application's delayed UI-thread runner with a delay argument
        // of 5.
        FanDineApplication.getAppContext().runOnUiThreadDelay(
                new Runnable() {
                    @Override
                    public void run() {
                        // The currency sign is prefixed to the restaurant_price format string
                        // before the double is formatted into it.
                        tv_price.setText(String.format("¥"+getString(R.string.restaurant_price), realPrice));
                    }
                }
                , 5
        );
    }

    @Override
    protected void initData() {
        // A passed-in item is edited without a network call; otherwise the menu is fetched by
        // menu_id.
        if (restaurantMenuItem != null) {
            tv_text.setText(R.string.edit_to_cart);
            //扣减价格
            if (!restoredState) {
                // The incoming base price includes the chosen options; subtracting them lets
                // cartRefresh and onClick add the current option total back. Example: base 30 with
                // 8 in options becomes 22, and options then totalling 10 show 32.
                this.restaurantMenuItem.setBasePrice(this.restaurantMenuItem.getBasePrice() - calculatePrice(this.restaurantMenuItem.getCombinations()));
            }

            //激活第一个页面数据+选中数据集合
            combinationAdapter.setData(this.restaurantMenuItem.getCombinations());

            //激活第二个页面数据
            for (int i = 0; i < this.restaurantMenuItem.getCombinations().size(); i++) {
                CombinationEntity entity = this.restaurantMenuItem.getCombinations().get(i);
                for (CombinationEntity item : entity.getItems()) {
                    if (item.getQuantity() > 0
                            && item.getItems() != null
                            && !item.getItems().isEmpty()) {
                        for (CombinationEntity item2 : item.getItems()) {
                            if (item2.getQuantity() > 0
                                    && item2.getItems() != null
                                    && !item2.getItems().isEmpty()) {
                                combinationAdapter.addItem(combinationAdapter.getData().indexOf(entity) + 1, item2);
                                break;
                            }
                        }
                    }
                }
            }

            indicator.setViewPager(recyclerViewPager);
            cartRefresh();

            indicator.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            recyclerViewPager.setVisibility(View.VISIBLE);
        } else {
            // Kept in a field so onDestroy can cancel it if the screen closes first.
            getMenuCombinationsCall = HttpClient.getInstance().restaurantApiService.getMenuCombinations(menu_id);
            getMenuCombinationsCall.enqueue(new Callback<RestaurantMenuItem>() {
                @Override
                public void onResponse(Call<RestaurantMenuItem> call, Response<RestaurantMenuItem> response) {
                    if (!response.isSuccessful()) {
                        fail();
                        Utils.showErrorHint(response);
                        return;
                    }

                    pb_loading.setVisibility(View.GONE);
                    indicator.setVisibility(View.VISIBLE);
                    recyclerViewPager.setVisibility(View.VISIBLE);

                    //服务器数据
                    restaurantMenuItem = response.body();
                    // Marks the fetched item as a combination; the cart update in onClick only
                    // matches order entries carrying this flag.
                    restaurantMenuItem.setIs_combinations(true);

                    //激活第一个页面数据
                    combinationAdapter.setData(restaurantMenuItem.getCombinations());

                    //激活第二个页面数据
                    for (int i = 0; i < restaurantMenuItem.getCombinations().size(); i++) {
                        CombinationEntity entity = restaurantMenuItem.getCombinations().get(i);
                        // For groups needing exactly one pick (maximum 1, minimum above 0), the
                        // first option's children are added as pages after the group page.
                        if (entity.getMaximum_value() == 1
                                && entity.getMinimum_value() > 0
                                && entity.getItems().get(0).getItems() != null
                                && !entity.getItems().get(0).getItems().isEmpty()) {
                            for (CombinationEntity item : entity.getItems().get(0).getItems()) {
                                combinationAdapter.addItem(combinationAdapter.getData().indexOf(entity) + 1, item);
                            }
                        }
                    }

                    indicator.setViewPager(recyclerViewPager);
                }

                // Hides both the loading and the content views on an HTTP error or a failed call,
                // leaving only the error hint.
                private void fail() {
                    indicator.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.GONE);
                    recyclerViewPager.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<RestaurantMenuItem> call, Throwable t) {
                    fail();
                    Utils.showErrorHint(t);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MENU_ID, menu_id);
        outState.putString(MENU_NAME, menu_name);
        outState.putString(MENU_IMAGE_URL, menu_image_url);
        outState.putSerializable(RESTAURANT_MENU_ITEM, restaurantMenuItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        outState.putString(MENU_ID, menu_id);
        outState.putString(MENU_NAME, menu_name);
        outState.putSerializable(RESTAURANT_MENU_ITEM, restaurantMenuItem);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving only if some top-level group has a positive
        // quantity; otherwise it closes at once.
        boolean combinationEmpty = true;
        if (restaurantMenuItem != null && restaurantMenuItem.getCombinations() != null) {
            for (int i = 0; i < restaurantMenuItem.getCombinations().size(); i++) {
                if (restaurantMenuItem.getCombinations().get(i).getQuantity() > 0) {
                    combinationEmpty = false;
                    break;
                }
            }
        }
        if (!combinationEmpty) {
            Utils.buildDialogConfirm(
                    this,
                    getString(R.string.combination_exit_message),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button finishes the activity; any other button
                            // keeps the screen open.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                finish();
                            }
                        }
                    }
            ).show();
        } else {
            finish();
        }
    }

    /**
     * Every launch overload starts for result with REQUEST_CODE. The menu-id overloads make
     * initData fetch from the API, while the item overload passes the item and leaves menu_id
     * unset.
     */
    public static void launch(Activity sender, String menuId, String menu_name, String menuImageUrl) {
        Intent intent = new Intent(sender, CombinationActivity.class);
        intent.putExtra(MENU_ID, menuId);
        intent.putExtra(MENU_NAME, menu_name);
        intent.putExtra(MENU_IMAGE_URL,menuImageUrl);
        sender.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Fragment sender, String menuId, String menu_name, String menuImageUrl) {
        // The intent is built against the current activity from ActivityManager, but the fragment
        // starts it, so the result is delivered to the fragment.
        Activity mActivity = ActivityManager.getInstance().currentActivity();
        Intent intent = new Intent(mActivity, CombinationActivity.class);
        intent.putExtra(MENU_ID, menuId);
        intent.putExtra(MENU_NAME, menu_name);
        intent.putExtra(MENU_IMAGE_URL,menuImageUrl);
        sender.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Activity sender, RestaurantMenuItem restaurantMenuItem) {
        Intent intent = new Intent(sender, CombinationActivity.class);
        intent.putExtra(RESTAURANT_MENU_ITEM, restaurantMenuItem);
        intent.putExtra(MENU_IMAGE_URL,restaurantMenuItem.getImageUrl());
        sender.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cart:
                //添加描述
                ArrayList<Name> descriptions = new ArrayList<>();
                // Rebuilds the item's description from the current combinations and adds the
                // option total back onto the base price before returning it.
                CombinationEntity.description(descriptions, restaurantMenuItem.getCombinations());
                restaurantMenuItem.setDescription(descriptions);
                restaurantMenuItem.setBasePrice(
                        restaurantMenuItem.getBasePrice()
                                + calculatePrice(restaurantMenuItem.getCombinations()));

                //购物车操作：更新OrderList中对应的项
                if (TextUtils.isEmpty(menu_id)) {
                    for (int i = 0; i < OrderService.getInstance().getMyOrderList().size(); i++) {
                        RestaurantMenuItem orderMenuItem = OrderService.getInstance().getMyOrderList().get(i);
                        if (orderMenuItem.is_combinations()
                                && restaurantMenuItem.getCombination_id().equals(orderMenuItem.getCombination_id())) {
                            orderMenuItem.setBasePrice(restaurantMenuItem.getBasePrice());
                            orderMenuItem.setCombinations(restaurantMenuItem.getCombinations());
                            orderMenuItem.setDescription(restaurantMenuItem.getDescriptions());
                            break;
                        }
                    }
                }

                Intent intent = new Intent();
                // The caller receives the fully priced item under RESTAURANT_MENU_ITEM.
                intent.putExtra(RESTAURANT_MENU_ITEM, restaurantMenuItem);
                setResult(Activity.RESULT_OK, intent);

                finish();
                break;
        }
    }

    //模糊背景图
    public void updateBackgroundImage(String aUrl) {
        // Shows the image blurred behind the pages, with bg_default as the placeholder while it
        // loads.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation())
                .placeholder(R.drawable.bg_default);
        Glide.with(mContext).asBitmap()
                .load(aUrl)
                .apply(options)
                .into(iv_background);

    }
    /**
     * Callbacks the adapter uses to report option clicks, cart refreshes and requests to move to
     * the next page.
     */
    public interface CombinationAdapterListener {
        void onCombinationItemClicked(int position, CombinationEntity model);
        void onCartRefresh();
        void nextPage();
    }
}
