/*
 * Binds the order-detail footer cell, a layout whose LinearLayout root holds one required
 * TextView, tvFinalSaleNotice. inflate creates the view and hands its root to bind, which looks up
 * that single id and either builds the binding or throws a NullPointerException carrying the
 * missing resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMarketOrderDetailFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinalSaleNotice;

  private CellMarketOrderDetailFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFinalSaleNotice) {
    this.rootView = rootView;
    this.tvFinalSaleNotice = tvFinalSaleNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMarketOrderDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMarketOrderDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so that bind gets the new root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_market_order_detail_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMarketOrderDetailFooterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_final_sale_notice;
      TextView tvFinalSaleNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalSaleNotice == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's outermost element is not a
      // LinearLayout, even after the lookup has succeeded.
      return new CellMarketOrderDetailFooterItemBinding((LinearLayout) rootView,
          tvFinalSaleNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
