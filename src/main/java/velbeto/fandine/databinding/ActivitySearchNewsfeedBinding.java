/*
 * Binds the search-newsfeed layout. inflate creates the tree from
 * R.layout.activity_search_newsfeed and bind checks eight child views by id in order. bind returns
 * a holder, or throws NullPointerException with the first missing id. As in other bindings with a
 * rootView field, the root FrameLayout is kept twice: the private rootView_ behind getRoot, and
 * the public rootView, which both point at the same object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySearchNewsfeedBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets it to the same FrameLayout stored in the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final FlexboxLayout fblHotSearch;

  @NonNull
  public final FlexboxLayout fblSearchHistory;

  @NonNull
  public final RelativeLayout itemHotSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the root FrameLayout, not a child looked up by id; it is the object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleHotSearch;

  @NonNull
  public final TextView titleSearchHistory;

  @NonNull
  public final NestedScrollView viewSearchInfo;

  private ActivitySearchNewsfeedBinding(@NonNull FrameLayout rootView_,
      @NonNull Button btnClearHistory, @NonNull FlexboxLayout fblHotSearch,
      @NonNull FlexboxLayout fblSearchHistory, @NonNull RelativeLayout itemHotSearch,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull TextView titleHotSearch, @NonNull TextView titleSearchHistory,
      @NonNull NestedScrollView viewSearchInfo) {
    this.rootView_ = rootView_;
    this.btnClearHistory = btnClearHistory;
    this.fblHotSearch = fblHotSearch;
    this.fblSearchHistory = fblSearchHistory;
    this.itemHotSearch = itemHotSearch;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.titleHotSearch = titleHotSearch;
    this.titleSearchHistory = titleSearchHistory;
    this.viewSearchInfo = viewSearchInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySearchNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the root's layout
    // params, and addView below attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_search_newsfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewsfeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each step sets id first, so if fbl_hot_search is absent the break leaves id at
    // R.id.fbl_hot_search and the last four lookups never run.
    missingId: {
      id = R.id.btn_clear_history;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.fbl_hot_search;
      FlexboxLayout fblHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (fblHotSearch == null) {
        break missingId;
      }

      id = R.id.fbl_search_history;
      FlexboxLayout fblSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (fblSearchHistory == null) {
        break missingId;
      }

      id = R.id.item_hot_search;
      RelativeLayout itemHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemHotSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after the first five lookups; a non-FrameLayout root throws
      // ClassCastException only if those five views exist.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.title_hot_search;
      TextView titleHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleHotSearch == null) {
        break missingId;
      }

      id = R.id.title_search_history;
      TextView titleSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchHistory == null) {
        break missingId;
      }

      id = R.id.view_search_info;
      NestedScrollView viewSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchInfo == null) {
        break missingId;
      }

      // The cast root goes to the private rootView_ field and the local rootView_ goes to the
      // public rootView field, so both hold the same view.
      return new ActivitySearchNewsfeedBinding((FrameLayout) rootView, btnClearHistory,
          fblHotSearch, fblSearchHistory, itemHotSearch, recyclerView, rootView_, titleHotSearch,
          titleSearchHistory, viewSearchInfo);
    }
    // getResourceName turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
