/*
 * Binds a shop item cell rooted at a RelativeLayout: item image, name, price, count, comment text,
 * and a rating value inside a FrameLayout. Both inflate overloads end in bind, which finds the
 * seven children among the root's descendants in declaration order. It builds the binding only
 * when all of them exist, and otherwise throws with the resource name of the first absent ID.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellChinaShopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container for the rating; tvRate is bound separately by its own ID rather than through this
   * field.
   */
  @NonNull
  public final FrameLayout flRate;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvRate;

  private CellChinaShopItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRate,
      @NonNull ImageView ivItem, @NonNull TextView tvComment, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.flRate = flRate;
    this.ivItem = ivItem;
    this.tvComment = tvComment;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChinaShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChinaShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the manual addView below controls attachment; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_china_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChinaShopItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // This is the break-out target. For example, a layout lacking tv_item_count leaves id at
    // tv_item_count after fl_rate, iv_item and tv_comment were found, so that name appears in the
    // message.
    missingId: {
      id = R.id.fl_rate;
      FrameLayout flRate = ViewBindings.findChildViewById(rootView, id);
      if (flRate == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only here. A root of another type that still holds
      // every child therefore fails with ClassCastException instead of the missing-view message.
      return new CellChinaShopItemBinding((RelativeLayout) rootView, flRate, ivItem, tvComment,
          tvItemCount, tvItemName, tvItemPrice, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
