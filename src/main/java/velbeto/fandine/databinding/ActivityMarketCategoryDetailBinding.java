/*
 * Gives typed, final references to the views of the activity_market_category_detail layout, whose
 * root is a SwipeRefreshLayout. An inflate overload inflates the layout and passes its root to
 * bind, or a caller can pass an existing root to bind. bind looks up eight ids in order and throws
 * on the first one missing. It takes the swipeRefreshLayout field by casting the root, then builds
 * the binding through the private constructor.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.TopSheetView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means instances are created only inside bind.
 */
public final class ActivityMarketCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout flClassify;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TopSheetView topSheet;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPriceSort;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSalesValue;

  /**
   * Stores the views bind found; it performs no checks itself.
   */
  private ActivityMarketCategoryDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout flClassify, @NonNull FrameLayout flPrice,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TopSheetView topSheet, @NonNull TextView tvFilter, @NonNull TextView tvPriceSort,
      @NonNull TextView tvRecommend, @NonNull TextView tvSalesValue) {
    this.rootView = rootView;
    this.flClassify = flClassify;
    this.flPrice = flPrice;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topSheet = topSheet;
    this.tvFilter = tvFilter;
    this.tvPriceSort = tvPriceSort;
    this.tvRecommend = tvRecommend;
    this.tvSalesValue = tvSalesValue;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root unattached.
   */
  @NonNull
  public static ActivityMarketCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, because attach is always false.
   * With attachToParent true, addView attaches the root and throws NullPointerException on a null
   * parent.
   */
  @NonNull
  public static ActivityMarketCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id. Example: if tv_filter is absent, fl_classify,
   * fl_price, recyclerView and top_sheet are found first. id is left at R.id.tv_filter when the
   * block exits, and the message names it.
   */
  @NonNull
  public static ActivityMarketCategoryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_classify;
      FrameLayout flClassify = ViewBindings.findChildViewById(rootView, id);
      if (flClassify == null) {
        break missingId;
      }

      id = R.id.fl_price;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, before top_sheet and the later ids are checked. A root of another
      // type therefore throws ClassCastException, not the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.top_sheet;
      TopSheetView topSheet = ViewBindings.findChildViewById(rootView, id);
      if (topSheet == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_price_sort;
      TextView tvPriceSort = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSort == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sales_value;
      TextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root fills both the first
      // argument and swipeRefreshLayout.
      return new ActivityMarketCategoryDetailBinding((SwipeRefreshLayout) rootView, flClassify,
          flPrice, recyclerView, swipeRefreshLayout, topSheet, tvFilter, tvPriceSort, tvRecommend,
          tvSalesValue);
    }
    // Resolves the id to its name, for example "velbeto.fandine:id/fl_price", so the error says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
