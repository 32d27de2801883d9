/*
 * Gives typed access to the tip panel: a seek bar inside its indicator container, the tip row, an
 * update row, and the amount, hint and update texts. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by id in a fixed order and throws with the name
 * of the first id it cannot find. layoutTips needs no lookup, so getRoot() and layoutTips return
 * the same LinearLayout.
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

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public final class ViewBillTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorStayLayout indicatorLayout;

  /**
   * This is the same object as rootView, so a change made through layoutTips, such as visibility
   * or padding, applies to the whole inflated panel.
   */
  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlUpdateTip;

  @NonNull
  public final IndicatorSeekBar seekBarTip;

  @NonNull
  public final TextView tvTipAmount;

  @NonNull
  public final TextView tvTipHint;

  @NonNull
  public final TextView tvTipUpdate;

  private ViewBillTipBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorStayLayout indicatorLayout, @NonNull LinearLayout layoutTips,
      @NonNull LinearLayout llTip, @NonNull RelativeLayout rlUpdateTip,
      @NonNull IndicatorSeekBar seekBarTip, @NonNull TextView tvTipAmount,
      @NonNull TextView tvTipHint, @NonNull TextView tvTipUpdate) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.layoutTips = layoutTips;
    this.llTip = llTip;
    this.rlUpdateTip = rlUpdateTip;
    this.seekBarTip = seekBarTip;
    this.tvTipAmount = tvTipAmount;
    this.tvTipHint = tvTipHint;
    this.tvTipUpdate = tvTipUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so this call returns its root. When attachToParent is true
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_bill_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so the error below names the view that stopped the
    // search. For example, if indicator_layout is found but ll_tip is missing, id holds
    // R.id.ll_tip and the later ids are never checked.
    missingId: {
      id = R.id.indicator_layout;
      IndicatorStayLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // The root view itself is the tips layout
      LinearLayout layoutTips = (LinearLayout) rootView;

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rl_update_tip;
      RelativeLayout rlUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateTip == null) {
        break missingId;
      }

      id = R.id.seekBarTip;
      IndicatorSeekBar seekBarTip = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_amount;
      TextView tvTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAmount == null) {
        break missingId;
      }

      id = R.id.tv_tip_hint;
      TextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      id = R.id.tv_tip_update;
      TextView tvTipUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipUpdate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and earlier for layoutTips. A root of any other type
      // fails with ClassCastException at the earlier cast.
      return new ViewBillTipBinding((LinearLayout) rootView, indicatorLayout, layoutTips, llTip,
          rlUpdateTip, seekBarTip, tvTipAmount, tvTipHint, tvTipUpdate);
    }
    // This line runs only after a break. The numeric id becomes a package:id/entry name so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
