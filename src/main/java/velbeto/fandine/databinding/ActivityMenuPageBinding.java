/*
 * Gives typed access to the activity_menu_page layout, a FrameLayout root holding an app bar, an
 * included toolbar layout, a PercentFrameLayout, three RecyclerViews and two TextViews. inflate
 * builds the tree and passes its root to bind. bind resolves each child by id in declaration order
 * and wraps the included toolbar in ToolBarBinding; only after all lookups succeed does it call
 * the private constructor. The root is stored twice, as rootView_ for getRoot and as the public
 * rootView, and both are the same object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMenuPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Binding of the included toolbar layout; the toolbar's views are reached through it.
   */
  @NonNull
  public final ToolBarBinding layoutToolBar;

  @NonNull
  public final PercentFrameLayout llMenu;

  @NonNull
  public final RecyclerView recyclerCatalogue;

  @NonNull
  public final RecyclerView recyclerMeals;

  @NonNull
  public final RecyclerView recyclerSearchMeals;

  /**
   * Same object that getRoot returns. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public final TextView tvTip;

  private ActivityMenuPageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ToolBarBinding layoutToolBar, @NonNull PercentFrameLayout llMenu,
      @NonNull RecyclerView recyclerCatalogue, @NonNull RecyclerView recyclerMeals,
      @NonNull RecyclerView recyclerSearchMeals, @NonNull FrameLayout rootView2,
      @NonNull TextView tvHintBottom, @NonNull TextView tvTip) {
    this.rootView_ = rootView;
    this.appbar = appbar;
    this.layoutToolBar = layoutToolBar;
    this.llMenu = llMenu;
    this.recyclerCatalogue = recyclerCatalogue;
    this.recyclerMeals = recyclerMeals;
    this.recyclerSearchMeals = recyclerSearchMeals;
    this.rootView = rootView2;
    this.tvHintBottom = tvHintBottom;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the layout root. A true attachToParent adds the
    // view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }
      // The include's children are resolved by ToolBarBinding.bind; this block checks only the
      // include root.
      ToolBarBinding binding_layoutToolBar = ToolBarBinding.bind(layoutToolBar);

      id = R.id.ll_menu;
      PercentFrameLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recycler_catalogue;
      RecyclerView recyclerCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCatalogue == null) {
        break missingId;
      }

      id = R.id.recycler_meals;
      RecyclerView recyclerMeals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMeals == null) {
        break missingId;
      }

      id = R.id.recycler_search_meals;
      RecyclerView recyclerSearchMeals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchMeals == null) {
        break missingId;
      }

      // The cast comes after recycler_search_meals. A missing appbar, layoutToolBar, ll_menu or
      // any of the three lists is therefore reported before the root's type is checked.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.tv_hint_bottom;
      TextView tvHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBottom == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityMenuPageBinding((FrameLayout) rootView, appbar, binding_layoutToolBar,
          llMenu, recyclerCatalogue, recyclerMeals, recyclerSearchMeals, rootView2, tvHintBottom,
          tvTip);
    }
    // id still holds the last value assigned, which is the failed lookup. For example, a missing
    // tv_tip leaves R.id.tv_tip, and getResourceName gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
