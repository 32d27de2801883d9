/*
 * Binds the activity_my_market_cart layout and exposes fourteen of its descendant views as typed
 * final fields on a FrameLayout root. The inflate overloads produce the tree and pass it to bind.
 * bind looks up each id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. When every lookup succeeds, bind hands all the found views to the
 * private constructor, so a binding never exists with a null field.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyMarketCartBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed as FrameLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMyCartSubmit;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView footerMyCartSubtotal;

  @NonNull
  public final ImageView ivEmptyCart;

  @NonNull
  public final ImageView ivOpenhouring;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlOpeninghours;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final TextView tvOpenhourMessage;

  @NonNull
  public final TextView tvSubtotalName;

  @NonNull
  public final RelativeLayout vMemberLayout;

  @NonNull
  public final AppCompatTextView vOpenMember;

  @NonNull
  public final AppCompatTextView vOpenMemberTag;

  /**
   * Only stores references and does no lookup or checking of its own, so bind is responsible for
   * ensuring that none of these arguments is null.
   */
  private ActivityMyMarketCartBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMyCartSubmit, @NonNull CheckBox cbSelectAll,
      @NonNull TextView footerMyCartSubtotal, @NonNull ImageView ivEmptyCart,
      @NonNull ImageView ivOpenhouring, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlOpeninghours,
      @NonNull RelativeLayout rlSelectAll, @NonNull TextView tvOpenhourMessage,
      @NonNull TextView tvSubtotalName, @NonNull RelativeLayout vMemberLayout,
      @NonNull AppCompatTextView vOpenMember, @NonNull AppCompatTextView vOpenMemberTag) {
    this.rootView = rootView;
    this.btnMyCartSubmit = btnMyCartSubmit;
    this.cbSelectAll = cbSelectAll;
    this.footerMyCartSubtotal = footerMyCartSubtotal;
    this.ivEmptyCart = ivEmptyCart;
    this.ivOpenhouring = ivOpenhouring;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rlOpeninghours = rlOpeninghours;
    this.rlSelectAll = rlSelectAll;
    this.tvOpenhourMessage = tvOpenhourMessage;
    this.tvSubtotalName = tvSubtotalName;
    this.vMemberLayout = vMemberLayout;
    this.vOpenMember = vOpenMember;
    this.vOpenMemberTag = vOpenMemberTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMarketCartBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent at hand: the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMarketCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it;
    // the root is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_market_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMarketCartBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming exactly the
    // view that failed. For example, if cb_select_all is missing, id holds R.id.cb_select_all and
    // the twelve later lookups never run.
    missingId: {
      id = R.id.btn_my_cart_submit;
      // The target type comes from the variable's declared type, so a view with this id but of
      // another class fails with ClassCastException here rather than with the missing-view
      // message.
      Button btnMyCartSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCartSubmit == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.footer_my_cart_subtotal;
      TextView footerMyCartSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (footerMyCartSubtotal == null) {
        break missingId;
      }

      id = R.id.iv_empty_cart;
      ImageView ivEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCart == null) {
        break missingId;
      }

      id = R.id.iv_openhouring;
      ImageView ivOpenhouring = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenhouring == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The id recyclerView is also used by other layouts' bindings; the lookup searches only
      // beneath this rootView, so the same name elsewhere does not interfere.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_openinghours;
      RelativeLayout rlOpeninghours = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeninghours == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_openhour_message;
      TextView tvOpenhourMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenhourMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtotal_name;
      TextView tvSubtotalName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalName == null) {
        break missingId;
      }

      id = R.id.vMemberLayout;
      RelativeLayout vMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vMemberLayout == null) {
        break missingId;
      }

      id = R.id.vOpenMember;
      AppCompatTextView vOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (vOpenMember == null) {
        break missingId;
      }

      id = R.id.vOpenMemberTag;
      AppCompatTextView vOpenMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (vOpenMemberTag == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityMyMarketCartBinding((FrameLayout) rootView, btnMyCartSubmit, cbSelectAll,
          footerMyCartSubtotal, ivEmptyCart, ivOpenhouring, llContent, recyclerView,
          rlOpeninghours, rlSelectAll, tvOpenhourMessage, tvSubtotalName, vMemberLayout,
          vOpenMember, vOpenMemberTag);
    }
    // Reached only through a break, with id set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
