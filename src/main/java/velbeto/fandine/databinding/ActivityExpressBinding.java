/*
 * Binds the activity_express layout, a LinearLayout root holding a RecyclerView, a LinearLayout
 * container and four TextViews, into an object with final references to each. The inflate
 * overloads build the tree from the resource and defer to bind. bind checks the six children in a
 * fixed order and throws on the first one it cannot find. The resulting fields are meant to be
 * read directly by the screen that shows the layout.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGoIckd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpressCopy;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvGoIckd;

  private ActivityExpressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGoIckd,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvExpressCopy,
      @NonNull TextView tvExpressName, @NonNull TextView tvExpressNo, @NonNull TextView tvGoIckd) {
    this.rootView = rootView;
    this.llGoIckd = llGoIckd;
    this.recyclerView = recyclerView;
    this.tvExpressCopy = tvExpressCopy;
    this.tvExpressName = tvExpressName;
    this.tvExpressNo = tvExpressNo;
    this.tvGoIckd = tvGoIckd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the parent only provides layout params. The root is added to the
    // parent below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides the error. If ll_go_ickd is missing, none of the later ids are
      // checked, so the message names only ll_go_ickd.
      id = R.id.ll_go_ickd;
      LinearLayout llGoIckd = ViewBindings.findChildViewById(rootView, id);
      if (llGoIckd == null) {
        break missingId;
      }

      // In this layout the list's id is R.id.recyclerView in camel case, unlike the recycler_view
      // id used by the switch-city layout. The field name is the same in both bindings.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_express_copy;
      TextView tvExpressCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCopy == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_go_ickd;
      TextView tvGoIckd = ViewBindings.findChildViewById(rootView, id);
      if (tvGoIckd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException
      // after every child has been found.
      return new ActivityExpressBinding((LinearLayout) rootView, llGoIckd, recyclerView,
          tvExpressCopy, tvExpressName, tvExpressNo, tvGoIckd);
    }
    // For example, a missing copy text view yields "Missing required view with ID:
    // velbeto.fandine:id/tv_express_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
