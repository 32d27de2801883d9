/*
 * Holds typed references to the fourteen id-bearing child views of the dialog_open_member layout,
 * plus its ConstraintLayout root, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each view in a fixed order and either builds the instance
 * through the private constructor or throws, naming the first id it could not find. Every field is
 * final and set once, so an instance does not change after construction.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOpenMemberBinding implements ViewBinding {
  /**
   * Root of the inflated or bound hierarchy, kept private and exposed only through getRoot with
   * its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout msAliPay;

  @NonNull
  public final ConstraintLayout msCardItem;

  @NonNull
  public final TextView msCardItemDes;

  @NonNull
  public final ImageView msCardItemImg;

  @NonNull
  public final TextView msCardItemPrice;

  @NonNull
  public final TextView msCardItemQuantity;

  @NonNull
  public final LinearLayout msPayment;

  @NonNull
  public final AppCompatTextView msPrice;

  @NonNull
  public final AppCompatTextView msPriceTag;

  @NonNull
  public final TextView msTitle;

  @NonNull
  public final AppCompatTextView msUserAgreement;

  @NonNull
  public final AppCompatCheckBox msUserAgreementCheck;

  @NonNull
  public final View msWalletDivider;

  @NonNull
  public final LinearLayout msWechatPay;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that no
   * argument is null before calling here.
   */
  private DialogOpenMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout msAliPay, @NonNull ConstraintLayout msCardItem,
      @NonNull TextView msCardItemDes, @NonNull ImageView msCardItemImg,
      @NonNull TextView msCardItemPrice, @NonNull TextView msCardItemQuantity,
      @NonNull LinearLayout msPayment, @NonNull AppCompatTextView msPrice,
      @NonNull AppCompatTextView msPriceTag, @NonNull TextView msTitle,
      @NonNull AppCompatTextView msUserAgreement, @NonNull AppCompatCheckBox msUserAgreementCheck,
      @NonNull View msWalletDivider, @NonNull LinearLayout msWechatPay) {
    this.rootView = rootView;
    this.msAliPay = msAliPay;
    this.msCardItem = msCardItem;
    this.msCardItemDes = msCardItemDes;
    this.msCardItemImg = msCardItemImg;
    this.msCardItemPrice = msCardItemPrice;
    this.msCardItemQuantity = msCardItemQuantity;
    this.msPayment = msPayment;
    this.msPrice = msPrice;
    this.msPriceTag = msPriceTag;
    this.msTitle = msTitle;
    this.msUserAgreement = msUserAgreement;
    this.msUserAgreementCheck = msUserAgreementCheck;
    this.msWalletDivider = msWalletDivider;
    this.msWechatPay = msWechatPay;
  }

  /**
   * Returns the same view that was handed to bind, narrowed to ConstraintLayout, so callers need
   * no cast to use it as a dialog's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; without a parent the inflater has no container to build
   * LayoutParams from, so the root's layout_width and layout_height are not applied until it is
   * added somewhere.
   */
  @NonNull
  public static DialogOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams matching its type, but attaching
    // is always left false here and done by hand below, so the same View object is both added and
    // bound.
    View root = inflater.inflate(R.layout.dialog_open_member, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the ConstraintLayout root of this layout, or the cast at
   * construction throws ClassCastException even when every child is found.
   */
  @NonNull
  public static DialogOpenMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent only the first one, starting
      // from ms_ali_pay, is named in the exception.
      id = R.id.ms_ali_pay;
      LinearLayout msAliPay = ViewBindings.findChildViewById(rootView, id);
      if (msAliPay == null) {
        break missingId;
      }

      id = R.id.ms_card_item;
      ConstraintLayout msCardItem = ViewBindings.findChildViewById(rootView, id);
      if (msCardItem == null) {
        break missingId;
      }

      id = R.id.ms_card_item_des;
      TextView msCardItemDes = ViewBindings.findChildViewById(rootView, id);
      if (msCardItemDes == null) {
        break missingId;
      }

      id = R.id.ms_card_item_img;
      ImageView msCardItemImg = ViewBindings.findChildViewById(rootView, id);
      if (msCardItemImg == null) {
        break missingId;
      }

      id = R.id.ms_card_item_price;
      TextView msCardItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (msCardItemPrice == null) {
        break missingId;
      }

      id = R.id.ms_card_item_quantity;
      TextView msCardItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (msCardItemQuantity == null) {
        break missingId;
      }

      id = R.id.ms_payment;
      LinearLayout msPayment = ViewBindings.findChildViewById(rootView, id);
      if (msPayment == null) {
        break missingId;
      }

      // These ids are mixed case (ms_Price, ms_PriceTag) while the fields are msPrice and
      // msPriceTag, so a search of the layout XML must use the id spelling.
      id = R.id.ms_Price;
      AppCompatTextView msPrice = ViewBindings.findChildViewById(rootView, id);
      if (msPrice == null) {
        break missingId;
      }

      id = R.id.ms_PriceTag;
      AppCompatTextView msPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (msPriceTag == null) {
        break missingId;
      }

      id = R.id.ms_title;
      TextView msTitle = ViewBindings.findChildViewById(rootView, id);
      if (msTitle == null) {
        break missingId;
      }

      id = R.id.ms_user_agreement;
      AppCompatTextView msUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (msUserAgreement == null) {
        break missingId;
      }

      id = R.id.ms_user_agreement_check;
      AppCompatCheckBox msUserAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (msUserAgreementCheck == null) {
        break missingId;
      }

      id = R.id.ms_wallet_divider;
      View msWalletDivider = ViewBindings.findChildViewById(rootView, id);
      if (msWalletDivider == null) {
        break missingId;
      }

      id = R.id.ms_wechat_pay;
      LinearLayout msWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (msWechatPay == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new DialogOpenMemberBinding((ConstraintLayout) rootView, msAliPay, msCardItem,
          msCardItemDes, msCardItemImg, msCardItemPrice, msCardItemQuantity, msPayment, msPrice,
          msPriceTag, msTitle, msUserAgreement, msUserAgreementCheck, msWalletDivider,
          msWechatPay);
    }
    // Turns the numeric id into its full resource name for the message; for example, an absent
    // ms_card_item gives text ending in :id/ms_card_item.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means inflate and bind never hand back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
