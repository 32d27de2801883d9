/*
 * Binds the cell_order_detail_header_item layout: four direct views plus three included note
 * cards, each wrapped in its own binding type. inflate builds the layout and calls bind. bind
 * finds every child by id in order and wraps each card view with the matching nested binding's
 * bind right after finding it. It throws a NullPointerException naming the first id that is
 * missing. The result exposes the nested bindings rather than the raw card views, so callers reach
 * the cards' contents through them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellOrderDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, built by CardPaymentDeliveryNoteBinding.bind from the
   * view found under card_note_delivery.
   */
  @NonNull
  public final CardPaymentDeliveryNoteBinding cardNoteDelivery;

  @NonNull
  public final CardPaymentPreOrderNoteBinding cardNotePreOrder;

  @NonNull
  public final CardPaymentTakeoutNoteBinding cardRemarksTakeout;

  /**
   * A CardView despite the ll prefix of its name; the lookup throws ClassCastException if the
   * layout puts another type under ll_information.
   */
  @NonNull
  public final CardView llInformation;

  @NonNull
  public final RelativeLayout rlRestaurant;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private CellOrderDetailHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardPaymentDeliveryNoteBinding cardNoteDelivery,
      @NonNull CardPaymentPreOrderNoteBinding cardNotePreOrder,
      @NonNull CardPaymentTakeoutNoteBinding cardRemarksTakeout, @NonNull CardView llInformation,
      @NonNull RelativeLayout rlRestaurant, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardNoteDelivery = cardNoteDelivery;
    this.cardNotePreOrder = cardNotePreOrder;
    this.cardRemarksTakeout = cardRemarksTakeout;
    this.llInformation = llInformation;
    this.rlRestaurant = rlRestaurant;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams from it while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.cell_order_detail_header_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.card_note_delivery;
      // Found as a plain View because only the nested binding needs its concrete type.
      View cardNoteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardNoteDelivery == null) {
        break missingId;
      }
      // Called before the next id is set, so whatever the nested bind raises surfaces before any
      // later id is checked.
      CardPaymentDeliveryNoteBinding binding_cardNoteDelivery = CardPaymentDeliveryNoteBinding.bind(cardNoteDelivery);

      id = R.id.card_note_pre_order;
      View cardNotePreOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardNotePreOrder == null) {
        break missingId;
      }
      CardPaymentPreOrderNoteBinding binding_cardNotePreOrder = CardPaymentPreOrderNoteBinding.bind(cardNotePreOrder);

      id = R.id.card_remarks_takeout;
      View cardRemarksTakeout = ViewBindings.findChildViewById(rootView, id);
      if (cardRemarksTakeout == null) {
        break missingId;
      }
      CardPaymentTakeoutNoteBinding binding_cardRemarksTakeout = CardPaymentTakeoutNoteBinding.bind(cardRemarksTakeout);

      id = R.id.ll_information;
      CardView llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.rl_restaurant;
      RelativeLayout rlRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Passes the nested bindings, not the found card views, because the constructor and fields
      // take the binding types; the root must be a LinearLayout for the cast.
      return new CellOrderDetailHeaderItemBinding((LinearLayout) rootView,
          binding_cardNoteDelivery, binding_cardNotePreOrder, binding_cardRemarksTakeout,
          llInformation, rlRestaurant, tvCount, tvName);
    }
    // Reached only through a break; id holds the failing lookup, e.g. card_remarks_takeout if that
    // card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
