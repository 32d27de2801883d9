/*
 * Holds typed references to the order-detail screen's views so callers can use them without
 * repeated id lookups. Callers either inflate the order-detail layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both routes end in bind, which
 * resolves every required id in a fixed order and then calls the private constructor with the
 * results. The view under layout_payment_type is wrapped in its own nested ItemPaymentTypeBinding
 * rather than kept as a plain view. If any id is absent, bind stops at that id and throws, so a
 * returned instance never has a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The inflated layout root itself, which is also what getRoot returns; bind casts the passed
   * view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbWallet;

  @NonNull
  public final ImageView goToLoad;

  @NonNull
  public final ImageView ivWalletPayInfo;

  /**
   * A nested binding rather than a view, so the included view is reached through its getRoot and
   * its children through its own fields.
   */
  @NonNull
  public final ItemPaymentTypeBinding layoutPaymentType;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final RelativeLayout llWalletPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvPrePayHint;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletEmpty;

  @NonNull
  public final ImageView vGoMember;

  @NonNull
  public final AppCompatTextView vMemberBenefits;

  @NonNull
  public final AppCompatTextView vMemberBenefitsTag;

  @NonNull
  public final AppCompatTextView vPrice;

  @NonNull
  public final AppCompatTextView vPriceTag;

  @NonNull
  public final View viewWalletDivider;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored as given.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbWallet, @NonNull ImageView goToLoad,
      @NonNull ImageView ivWalletPayInfo, @NonNull ItemPaymentTypeBinding layoutPaymentType,
      @NonNull LinearLayout llOrderInfo, @NonNull RelativeLayout llWalletPay,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvPrePayHint, @NonNull TextView tvWalletAmount,
      @NonNull TextView tvWalletEmpty, @NonNull ImageView vGoMember,
      @NonNull AppCompatTextView vMemberBenefits, @NonNull AppCompatTextView vMemberBenefitsTag,
      @NonNull AppCompatTextView vPrice, @NonNull AppCompatTextView vPriceTag,
      @NonNull View viewWalletDivider) {
    this.rootView = rootView;
    this.cbWallet = cbWallet;
    this.goToLoad = goToLoad;
    this.ivWalletPayInfo = ivWalletPayInfo;
    this.layoutPaymentType = layoutPaymentType;
    this.llOrderInfo = llOrderInfo;
    this.llWalletPay = llWalletPay;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tvPrePayHint = tvPrePayHint;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletEmpty = tvWalletEmpty;
    this.vGoMember = vGoMember;
    this.vMemberBenefits = vMemberBenefits;
    this.vMemberBenefitsTag = vMemberBenefitsTag;
    this.vPrice = vPrice;
    this.vPriceTag = vPriceTag;
    this.viewWalletDivider = viewWalletDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place getRoot into a hierarchy
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because a true value would make inflate return the parent
    // instead of the layout root, and bind needs the layout root; the parent is still passed so
    // that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added before bind
      // runs, so a later bind failure still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup breaks out of this block on null, so reaching the return inside it means all
    // seventeen views were found.
    missingId: {
      id = R.id.cb_wallet;
      // Searches the descendants of rootView for the id and returns null when no match exists,
      // which triggers the break.
      AppCompatCheckBox cbWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbWallet == null) {
        break missingId;
      }

      id = R.id.go_to_load;
      ImageView goToLoad = ViewBindings.findChildViewById(rootView, id);
      if (goToLoad == null) {
        break missingId;
      }

      id = R.id.iv_wallet_pay_info;
      ImageView ivWalletPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletPayInfo == null) {
        break missingId;
      }

      id = R.id.layout_payment_type;
      View layoutPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentType == null) {
        break missingId;
      }
      // Binds the included layout at once; its own bind can throw for an id missing inside that
      // layout, even before the outer lookups have finished.
      ItemPaymentTypeBinding binding_layoutPaymentType = ItemPaymentTypeBinding.bind(layoutPaymentType);

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_wallet_pay;
      RelativeLayout llWalletPay = ViewBindings.findChildViewById(rootView, id);
      if (llWalletPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_pre_pay_hint;
      TextView tvPrePayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePayHint == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_empty;
      TextView tvWalletEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletEmpty == null) {
        break missingId;
      }

      id = R.id.vGoMember;
      ImageView vGoMember = ViewBindings.findChildViewById(rootView, id);
      if (vGoMember == null) {
        break missingId;
      }

      id = R.id.vMemberBenefits;
      AppCompatTextView vMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vMemberBenefits == null) {
        break missingId;
      }

      id = R.id.vMemberBenefitsTag;
      AppCompatTextView vMemberBenefitsTag = ViewBindings.findChildViewById(rootView, id);
      if (vMemberBenefitsTag == null) {
        break missingId;
      }

      id = R.id.vPrice;
      AppCompatTextView vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      id = R.id.vPriceTag;
      AppCompatTextView vPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (vPriceTag == null) {
        break missingId;
      }

      id = R.id.view_wallet_divider;
      View viewWalletDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, cbWallet, goToLoad,
          ivWalletPayInfo, binding_layoutPaymentType, llOrderInfo, llWalletPay, recyclerView,
          swipeContainer, tvPrePayHint, tvWalletAmount, tvWalletEmpty, vGoMember, vMemberBenefits,
          vMemberBenefitsTag, vPrice, vPriceTag, viewWalletDivider);
    }
    // Turns the failed id into its resource name; for example, if ll_wallet_pay is absent, id
    // still holds R.id.ll_wallet_pay and the name ends in "id/ll_wallet_pay".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first missing id in lookup order; any later missing ids are not
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
