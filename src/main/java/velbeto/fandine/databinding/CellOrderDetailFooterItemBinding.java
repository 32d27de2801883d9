/*
 * Binds the cell_order_detail_footer_item layout to six typed child views under a LinearLayout
 * root. inflate builds the layout and calls bind. bind looks up each child by id, throws a
 * NullPointerException naming the first id that is missing, and only then constructs the binding,
 * so no field is ever null.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellOrderDetailFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlYuebaAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYuebaOtherPayAmount;

  @NonNull
  public final TextView tvYuebaPayAmount;

  @NonNull
  public final TextView tvYuebaPayAmountTitle;

  /**
   * The id view_divider_tax is also bound by CellOrderDetailFooter2ItemBinding; each binding
   * searches only under its own root, so the two never collide.
   */
  @NonNull
  public final View viewDividerTax;

  private CellOrderDetailFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlYuebaAmount, @NonNull TextView tvPrice,
      @NonNull TextView tvYuebaOtherPayAmount, @NonNull TextView tvYuebaPayAmount,
      @NonNull TextView tvYuebaPayAmountTitle, @NonNull View viewDividerTax) {
    this.rootView = rootView;
    this.rlYuebaAmount = rlYuebaAmount;
    this.tvPrice = tvPrice;
    this.tvYuebaOtherPayAmount = tvYuebaOtherPayAmount;
    this.tvYuebaPayAmount = tvYuebaPayAmount;
    this.tvYuebaPayAmountTitle = tvYuebaPayAmountTitle;
    this.viewDividerTax = viewDividerTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment, when requested, is done by addView
    // so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cell_order_detail_footer_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderDetailFooterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // Checks run top to bottom: if both rl_yueba_amount and tv_price are missing, the lookup
      // stops here and only rl_yueba_amount is reported.
      id = R.id.rl_yueba_amount;
      RelativeLayout rlYuebaAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlYuebaAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_yueba_other_pay_amount;
      TextView tvYuebaOtherPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebaOtherPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_yueba_pay_amount;
      TextView tvYuebaPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebaPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_yueba_pay_amount_title;
      TextView tvYuebaPayAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebaPayAmountTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_tax;
      View viewDividerTax = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTax == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new CellOrderDetailFooterItemBinding((LinearLayout) rootView, rlYuebaAmount, tvPrice,
          tvYuebaOtherPayAmount, tvYuebaPayAmount, tvYuebaPayAmountTitle, viewDividerTax);
    }
    // Reached only through a break; id then holds the last id tried. For example, if tv_price
    // failed, the message names tv_price's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
