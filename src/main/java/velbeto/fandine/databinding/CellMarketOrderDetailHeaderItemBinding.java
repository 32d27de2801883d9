/*
 * Binds the order-detail header cell, a layout rooted at a CardView, and exposes its address,
 * delivery information, ID card upload and authentication views. inflate creates the layout and
 * passes the new root to bind, which checks each required id in order and throws a
 * NullPointerException naming the first one absent. The card_note_delivery view is handled
 * differently: instead of being stored directly, it is wrapped by
 * CardPaymentDeliveryNoteBinding.bind, and callers reach its inner views through that nested
 * binding.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMarketOrderDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the nested binding object built from the card_note_delivery view, not the view itself.
   */
  @NonNull
  public final CardPaymentDeliveryNoteBinding cardNoteDelivery;

  @NonNull
  public final RelativeLayout flAddAddress;

  @NonNull
  public final ImageView idCardArrow;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSelectAddress;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llOutOfDelivery;

  @NonNull
  public final LinearLayout llUploadIdCard;

  @NonNull
  public final RelativeLayout rlDeliveryInfo;

  @NonNull
  public final TextView tvAuthentication;

  @NonNull
  public final RelativeLayout uploadIdInfo;

  /**
   * Receives the nested binding already built, so constructing an instance never triggers further
   * lookups.
   */
  private CellMarketOrderDetailHeaderItemBinding(@NonNull CardView rootView,
      @NonNull CardPaymentDeliveryNoteBinding cardNoteDelivery,
      @NonNull RelativeLayout flAddAddress, @NonNull ImageView idCardArrow,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSelectAddress,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llOutOfDelivery,
      @NonNull LinearLayout llUploadIdCard, @NonNull RelativeLayout rlDeliveryInfo,
      @NonNull TextView tvAuthentication, @NonNull RelativeLayout uploadIdInfo) {
    this.rootView = rootView;
    this.cardNoteDelivery = cardNoteDelivery;
    this.flAddAddress = flAddAddress;
    this.idCardArrow = idCardArrow;
    this.ivArrow = ivArrow;
    this.ivSelectAddress = ivSelectAddress;
    this.llInformation = llInformation;
    this.llOutOfDelivery = llOutOfDelivery;
    this.llUploadIdCard = llUploadIdCard;
    this.rlDeliveryInfo = rlDeliveryInfo;
    this.tvAuthentication = tvAuthentication;
    this.uploadIdInfo = uploadIdInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMarketOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMarketOrderDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the CardView root instead of the parent;
    // attaching, when requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_market_order_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMarketOrderDetailHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_note_delivery;
      // Typed as plain View because only the nested binding keeps it; this null check covers only
      // the included root, not the views inside it.
      View cardNoteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardNoteDelivery == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so any exception it raises escapes
      // this method uncaught and surfaces ahead of a missing view further down this list.
      CardPaymentDeliveryNoteBinding binding_cardNoteDelivery = CardPaymentDeliveryNoteBinding.bind(cardNoteDelivery);

      id = R.id.fl_add_address;
      RelativeLayout flAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddAddress == null) {
        break missingId;
      }

      id = R.id.id_card_arrow;
      ImageView idCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (idCardArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_select_address;
      ImageView ivSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAddress == null) {
        break missingId;
      }

      id = R.id.ll_information;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_out_of_delivery;
      LinearLayout llOutOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llOutOfDelivery == null) {
        break missingId;
      }

      id = R.id.ll_upload_id_card;
      LinearLayout llUploadIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llUploadIdCard == null) {
        break missingId;
      }

      id = R.id.rl_delivery_info;
      RelativeLayout rlDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      TextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.upload_id_info;
      RelativeLayout uploadIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadIdInfo == null) {
        break missingId;
      }

      // Casts the root to CardView; a layout whose outermost element is some other view type fails
      // here with ClassCastException even after every lookup has succeeded.
      return new CellMarketOrderDetailHeaderItemBinding((CardView) rootView, binding_cardNoteDelivery,
          flAddAddress, idCardArrow, ivArrow, ivSelectAddress, llInformation, llOutOfDelivery,
          llUploadIdCard, rlDeliveryInfo, tvAuthentication, uploadIdInfo);
    }
    // getResourceName makes the message show the id's resource name rather than its number; an
    // exception thrown inside the nested bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
