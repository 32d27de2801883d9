/*
 * Binds the search-market layout. inflate builds the tree from R.layout.activity_search_market and
 * hands it to bind. bind checks ten child views by id in a fixed order and returns a holder, or
 * throws naming the first missing id. The layout's root FrameLayout is reachable in two ways:
 * getRoot reads the private rootView_ field, and the public rootView field refers to that same
 * root object. So code that uses either one sees the same view.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySearchMarketBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes it the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final FlexboxLayout fblSearchHistory;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final LinearLayout llSearchContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root FrameLayout itself, not to a child found by id; it is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleSearchHistory;

  @NonNull
  public final TextView tvIntegrate;

  @NonNull
  public final TextView tvPriceSort;

  @NonNull
  public final TextView tvSalesValue;

  @NonNull
  public final NestedScrollView viewSearchInfo;

  /**
   * The first and seventh arguments are the same root view in the calls from bind, given under two
   * parameter names.
   */
  private ActivitySearchMarketBinding(@NonNull FrameLayout rootView_,
      @NonNull Button btnClearHistory, @NonNull FlexboxLayout fblSearchHistory,
      @NonNull FrameLayout flPrice, @NonNull LinearLayout llSearchContent,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull TextView titleSearchHistory, @NonNull TextView tvIntegrate,
      @NonNull TextView tvPriceSort, @NonNull TextView tvSalesValue,
      @NonNull NestedScrollView viewSearchInfo) {
    this.rootView_ = rootView_;
    this.btnClearHistory = btnClearHistory;
    this.fblSearchHistory = fblSearchHistory;
    this.flPrice = flPrice;
    this.llSearchContent = llSearchContent;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleSearchHistory = titleSearchHistory;
    this.tvIntegrate = tvIntegrate;
    this.tvPriceSort = tvPriceSort;
    this.tvSalesValue = tvSalesValue;
    this.viewSearchInfo = viewSearchInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_market, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it receives the root here; the
      // inflate call above passed false so that it only supplied layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMarketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null, so a missing btn_clear_history is reported even if later
    // views are also missing.
    missingId: {
      id = R.id.btn_clear_history;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.fbl_search_history;
      FlexboxLayout fblSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (fblSearchHistory == null) {
        break missingId;
      }

      id = R.id.fl_price;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.ll_search_content;
      LinearLayout llSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here, between the fifth and sixth lookups. A wrong root type throws
      // ClassCastException only when the first five views were found. If one of them is missing,
      // the missing-view error comes first instead.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.title_search_history;
      TextView titleSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_integrate;
      TextView tvIntegrate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrate == null) {
        break missingId;
      }

      id = R.id.tv_price_sort;
      TextView tvPriceSort = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSort == null) {
        break missingId;
      }

      id = R.id.tv_sales_value;
      TextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      id = R.id.view_search_info;
      NestedScrollView viewSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchInfo == null) {
        break missingId;
      }

      // The first argument fills the private rootView_ field and the local rootView_ fills the
      // public rootView field; both are the same root.
      return new ActivitySearchMarketBinding((FrameLayout) rootView, btnClearHistory,
          fblSearchHistory, flPrice, llSearchContent, recyclerView, rootView_, titleSearchHistory,
          tvIntegrate, tvPriceSort, tvSalesValue, viewSearchInfo);
    }
    // id here is whichever lookup set it last before the break, e.g. R.id.tv_price_sort if that
    // was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
