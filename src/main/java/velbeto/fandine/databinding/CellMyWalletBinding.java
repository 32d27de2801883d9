/*
 * Binds a LinearLayout-rooted cell layout to thirteen child views: a button, two image views, a
 * LinearLayout, a RelativeLayout and eight text views. Callers can then fill and wire them without
 * repeated lookups. The inflate overloads only produce the root view and pass it to bind, which is
 * the only place the private constructor is called. bind checks the thirteen ids in field order
 * and throws on the first one absent, naming its resource, and leaves the remaining ids unchecked.
 * Every public field is therefore set once and is non-null.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMyWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting its argument, so a root of another type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivPaypal;

  @NonNull
  public final LinearLayout llWithdraw;

  @NonNull
  public final RelativeLayout rlWithdraw;

  @NonNull
  public final TextView tvAllDollar;

  @NonNull
  public final TextView tvCurrentDollar;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawFeeHint;

  @NonNull
  public final TextView tvWithdrawHint3;

  /**
   * Receives the views in lookup order; swapping two arguments of the same type, such as the title
   * text views, would still compile but bind the wrong views.
   */
  private CellMyWalletBinding(@NonNull LinearLayout rootView, @NonNull Button btnReload,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivPaypal, @NonNull LinearLayout llWithdraw,
      @NonNull RelativeLayout rlWithdraw, @NonNull TextView tvAllDollar,
      @NonNull TextView tvCurrentDollar, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawFeeHint, @NonNull TextView tvWithdrawHint3) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.ivAlipay = ivAlipay;
    this.ivPaypal = ivPaypal;
    this.llWithdraw = llWithdraw;
    this.rlWithdraw = rlWithdraw;
    this.tvAllDollar = tvAllDollar;
    this.tvCurrentDollar = tvCurrentDollar;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawFeeHint = tvWithdrawFeeHint;
    this.tvWithdrawHint3 = tvWithdrawHint3;
  }

  /**
   * Return this view to add the whole cell to a container; the public fields are views found
   * beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static CellMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater can derive layout params for the root; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static CellMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.cell_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyWalletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // With thirteen lookups the first missing view decides the message; if btn_reload is absent,
    // none of the other twelve ids is looked up.
    missingId: {
      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_paypal;
      ImageView ivPaypal = ViewBindings.findChildViewById(rootView, id);
      if (ivPaypal == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      LinearLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.rl_withdraw;
      RelativeLayout rlWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_all_dollar;
      TextView tvAllDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDollar == null) {
        break missingId;
      }

      id = R.id.tv_current_dollar;
      TextView tvCurrentDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDollar == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fee_hint;
      TextView tvWithdrawFeeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFeeHint == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_hint3;
      TextView tvWithdrawHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawHint3 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new CellMyWalletBinding((LinearLayout) rootView, btnReload, ivAlipay, ivPaypal,
          llWithdraw, rlWithdraw, tvAllDollar, tvCurrentDollar, tvTitle1, tvTitle2, tvTitle3,
          tvWithdraw, tvWithdrawFeeHint, tvWithdrawHint3);
    }
    // id holds whichever lookup failed, and getResourceName converts it to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
