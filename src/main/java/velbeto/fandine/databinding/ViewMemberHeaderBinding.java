/*
 * Binds view_member_header, a ConstraintLayout root with ten required descendants: four image
 * views, three text views, two nested ConstraintLayouts and an included separator. The separator
 * is wrapped in its own SeparatorGrayHorizontalBinding. inflate builds the views and passes the
 * root to bind, which looks up each ID in a fixed order. bind stops at the first absent view and
 * throws an exception naming it; when all ten are found it stores them in public final fields.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMemberHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vCardIcon;

  @NonNull
  public final ConstraintLayout vEquityLayout;

  @NonNull
  public final AppCompatImageView vIcon;

  @NonNull
  public final AppCompatImageView vInsuredPrice;

  /**
   * Holds a nested binding built from the vLineH view, not the view itself.
   */
  @NonNull
  public final SeparatorGrayHorizontalBinding vLineH;

  @NonNull
  public final AppCompatTextView vMemberCardDes;

  @NonNull
  public final ConstraintLayout vMemberCardLayout;

  @NonNull
  public final AppCompatTextView vMemberPrice;

  @NonNull
  public final AppCompatTextView vRenew;

  @NonNull
  public final AppCompatImageView vVipPrice;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewMemberHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vCardIcon, @NonNull ConstraintLayout vEquityLayout,
      @NonNull AppCompatImageView vIcon, @NonNull AppCompatImageView vInsuredPrice,
      @NonNull SeparatorGrayHorizontalBinding vLineH, @NonNull AppCompatTextView vMemberCardDes,
      @NonNull ConstraintLayout vMemberCardLayout, @NonNull AppCompatTextView vMemberPrice,
      @NonNull AppCompatTextView vRenew, @NonNull AppCompatImageView vVipPrice) {
    this.rootView = rootView;
    this.vCardIcon = vCardIcon;
    this.vEquityLayout = vEquityLayout;
    this.vIcon = vIcon;
    this.vInsuredPrice = vInsuredPrice;
    this.vLineH = vLineH;
    this.vMemberCardDes = vMemberCardDes;
    this.vMemberCardLayout = vMemberCardLayout;
    this.vMemberPrice = vMemberPrice;
    this.vRenew = vRenew;
    this.vVipPrice = vVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; addView below requires it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_member_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemberHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in this order and the first miss wins; for example, with both vIcon and vRenew
    // absent, only vIcon is named in the exception.
    missingId: {
      id = R.id.vCardIcon;
      // Yields null when no descendant has this ID; a view of another type fails the assignment
      // with ClassCastException.
      AppCompatImageView vCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCardIcon == null) {
        break missingId;
      }

      id = R.id.vEquityLayout;
      ConstraintLayout vEquityLayout = ViewBindings.findChildViewById(rootView, id);
      if (vEquityLayout == null) {
        break missingId;
      }

      id = R.id.vIcon;
      AppCompatImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vInsuredPrice;
      AppCompatImageView vInsuredPrice = ViewBindings.findChildViewById(rootView, id);
      if (vInsuredPrice == null) {
        break missingId;
      }

      id = R.id.vLineH;
      // Typed as plain View because it is passed to the nested binding's bind below rather than
      // stored.
      View vLineH = ViewBindings.findChildViewById(rootView, id);
      if (vLineH == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if a later view is missing, the nested binding made
      // here is dropped along with the exception. Exceptions thrown by this call are not caught in
      // this method.
      SeparatorGrayHorizontalBinding binding_vLineH = SeparatorGrayHorizontalBinding.bind(vLineH);

      id = R.id.vMemberCardDes;
      AppCompatTextView vMemberCardDes = ViewBindings.findChildViewById(rootView, id);
      if (vMemberCardDes == null) {
        break missingId;
      }

      id = R.id.vMemberCardLayout;
      ConstraintLayout vMemberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vMemberCardLayout == null) {
        break missingId;
      }

      id = R.id.vMemberPrice;
      AppCompatTextView vMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (vMemberPrice == null) {
        break missingId;
      }

      id = R.id.vRenew;
      AppCompatTextView vRenew = ViewBindings.findChildViewById(rootView, id);
      if (vRenew == null) {
        break missingId;
      }

      id = R.id.vVipPrice;
      // Last lookup; reaching the return below means all ten required views were found.
      AppCompatImageView vVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vVipPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewMemberHeaderBinding((ConstraintLayout) rootView, vCardIcon, vEquityLayout,
          vIcon, vInsuredPrice, binding_vLineH, vMemberCardDes, vMemberCardLayout, vMemberPrice,
          vRenew, vVipPrice);
    }
    // id holds whichever ID was being searched when the break happened, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
