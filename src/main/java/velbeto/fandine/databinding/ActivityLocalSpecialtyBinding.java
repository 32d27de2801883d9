/*
 * Gives typed, final references to the views of the activity_local_specialty layout, whose root is
 * a SwipeRefreshLayout. Both inflate overloads inflate that layout and pass the root to bind; bind
 * also accepts a root the caller inflated elsewhere. bind looks up each required view by id in a
 * fixed order. It then either builds the object through the private constructor or throws, naming
 * the first id it could not find. Fields are set once, so a binding keeps pointing at the views it
 * was built from.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.StickyScrollView;
import velbeto.fandine.view.TopSheetView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class ActivityLocalSpecialtyBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; the swipeRefreshLayout field below holds this same
   * instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flClassify;

  @NonNull
  public final FrameLayout flEmptyTip;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final LinearLayout llTitleClassify;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewShops;

  @NonNull
  public final StickyScrollView stickyScrollView;

  /**
   * This view is not looked up by id. bind casts the root to this type, so this field and getRoot
   * give the same view.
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

  @NonNull
  public final TextView tvTabLeft;

  @NonNull
  public final TextView tvTabRight;

  @NonNull
  public final View viewDivider;

  /**
   * Stores views that bind has already found and checked for null; it does no checks of its own.
   */
  private ActivityLocalSpecialtyBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View emptyView,
      @NonNull FrameLayout flClassify, @NonNull FrameLayout flEmptyTip,
      @NonNull FrameLayout flPrice, @NonNull LinearLayout llClassify,
      @NonNull LinearLayout llTitleClassify, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewShops, @NonNull StickyScrollView stickyScrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TopSheetView topSheet,
      @NonNull TextView tvFilter, @NonNull TextView tvPriceSort, @NonNull TextView tvRecommend,
      @NonNull TextView tvSalesValue, @NonNull TextView tvTabLeft, @NonNull TextView tvTabRight,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flClassify = flClassify;
    this.flEmptyTip = flEmptyTip;
    this.flPrice = flPrice;
    this.llClassify = llClassify;
    this.llTitleClassify = llTitleClassify;
    this.recyclerView = recyclerView;
    this.recyclerViewShops = recyclerViewShops;
    this.stickyScrollView = stickyScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topSheet = topSheet;
    this.tvFilter = tvFilter;
    this.tvPriceSort = tvPriceSort;
    this.tvRecommend = tvRecommend;
    this.tvSalesValue = tvSalesValue;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root has no container and no
   * layout params from one until the caller places it.
   */
  @NonNull
  public static ActivityLocalSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it, with attach
   * always false. When attachToParent is true, the root is added here with addView. That call
   * throws NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityLocalSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_specialty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the binding once every required view under rootView is found; otherwise it throws
   * NullPointerException. Example: if fl_price is absent, the lookups for empty_view, fl_classify
   * and fl_empty_tip succeed. id is left at R.id.fl_price, the block is exited, and that id's name
   * goes into the message.
   */
  @NonNull
  public static ActivityLocalSpecialtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the views beneath rootView, not rootView itself, which is why
      // the root alias further down is taken by cast instead of by lookup.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_classify;
      FrameLayout flClassify = ViewBindings.findChildViewById(rootView, id);
      if (flClassify == null) {
        break missingId;
      }

      id = R.id.fl_empty_tip;
      FrameLayout flEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyTip == null) {
        break missingId;
      }

      id = R.id.fl_price;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.ll_classify;
      LinearLayout llClassify = ViewBindings.findChildViewById(rootView, id);
      if (llClassify == null) {
        break missingId;
      }

      id = R.id.ll_title_classify;
      LinearLayout llTitleClassify = ViewBindings.findChildViewById(rootView, id);
      if (llTitleClassify == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_shops;
      RecyclerView recyclerViewShops = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShops == null) {
        break missingId;
      }

      id = R.id.sticky_scrollView;
      StickyScrollView stickyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stickyScrollView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, not with the missing-view
      // message. That happens before top_sheet and the later ids are checked.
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

      id = R.id.tv_tab_left;
      TextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      id = R.id.tv_tab_right;
      TextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This is reached only when all 17 lookups returned non-null. The root is cast again for the
      // first argument, so rootView and swipeRefreshLayout end up as one object.
      return new ActivityLocalSpecialtyBinding((SwipeRefreshLayout) rootView, emptyView, flClassify,
          flEmptyTip, flPrice, llClassify, llTitleClassify, recyclerView, recyclerViewShops,
          stickyScrollView, swipeRefreshLayout, topSheet, tvFilter, tvPriceSort, tvRecommend,
          tvSalesValue, tvTabLeft, tvTabRight, viewDivider);
    }
    // Turns the numeric id into its full resource name, such as "velbeto.fandine:id/top_sheet", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resolved name; no binding is built on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
