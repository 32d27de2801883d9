/*
 * Holds typed references to the views of the fragment_me layout: a SwipeRefreshLayout root, plus
 * twenty-one child views found by id. The inflate overloads build the view tree from
 * R.layout.fragment_me and pass its root to bind. bind looks up each required child and hands them
 * all to the private constructor, so every public field is set once and never reassigned. If any
 * child is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind stores this same object here and
   * in swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgVipTag;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llMyDollar;

  @NonNull
  public final LinearLayout llMyWallet;

  @NonNull
  public final LinearLayout llPaymentInfo;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final AppCompatTextView rlInvitationCode;

  @NonNull
  public final AppCompatTextView rlInviteFriend;

  @NonNull
  public final AppCompatTextView rlInviteRestaurant;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvHangout;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvMyBlueDollar;

  @NonNull
  public final TextView tvMyDeliveryAddress;

  @NonNull
  public final TextView tvMyGoldDollar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Many parameters share a type, such as nine TextViews in a row, so the argument order in bind
   * must match this list exactly; a swap would still compile and bind the wrong view to a field.
   */
  private FragmentMeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView imgVipTag,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llMyDollar, @NonNull LinearLayout llMyWallet,
      @NonNull LinearLayout llPaymentInfo, @NonNull RelativeLayout rlAvatar,
      @NonNull AppCompatTextView rlInvitationCode, @NonNull AppCompatTextView rlInviteFriend,
      @NonNull AppCompatTextView rlInviteRestaurant, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvGiftCard,
      @NonNull TextView tvHangout, @NonNull TextView tvMembership, @NonNull TextView tvMyBlueDollar,
      @NonNull TextView tvMyDeliveryAddress, @NonNull TextView tvMyGoldDollar,
      @NonNull TextView tvNickname, @NonNull TextView tvReviews, @NonNull TextView tvSettings,
      @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.imgVipTag = imgVipTag;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.llMyDollar = llMyDollar;
    this.llMyWallet = llMyWallet;
    this.llPaymentInfo = llPaymentInfo;
    this.rlAvatar = rlAvatar;
    this.rlInvitationCode = rlInvitationCode;
    this.rlInviteFriend = rlInviteFriend;
    this.rlInviteRestaurant = rlInviteRestaurant;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvGiftCard = tvGiftCard;
    this.tvHangout = tvHangout;
    this.tvMembership = tvMembership;
    this.tvMyBlueDollar = tvMyBlueDollar;
    this.tvMyDeliveryAddress = tvMyDeliveryAddress;
    this.tvMyGoldDollar = tvMyGoldDollar;
    this.tvNickname = tvNickname;
    this.tvReviews = tvReviews;
    this.tvSettings = tvSettings;
    this.tvTitleHint = tvTitleHint;
  }

  /**
   * Returns the root SwipeRefreshLayout, which is also the object held in swipeRefreshLayout.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and leaves it detached; the
   * caller decides where to add it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because inflating with attach set to true returns
   * the parent rather than the layout root, and bind needs the root. A non-null parent still lets
   * the inflater build layout params for the root.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is tried in a fixed order inside the labelled block. Every miss breaks out with id
   * still holding the lookup that failed, and the code after the block turns that id into a name
   * for the exception. For example, if tv_nickname is absent, every id before it matches, id is
   * left at R.id.tv_nickname, and the message ends with the resource name package:id/tv_nickname.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.img_vip_tag;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root is never found this way and is cast instead below.
      ImageView imgVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_my_dollar;
      LinearLayout llMyDollar = ViewBindings.findChildViewById(rootView, id);
      if (llMyDollar == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet;
      LinearLayout llMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (llMyWallet == null) {
        break missingId;
      }

      id = R.id.ll_payment_info;
      LinearLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_invitation_code;
      AppCompatTextView rlInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (rlInvitationCode == null) {
        break missingId;
      }

      id = R.id.rl_invite_friend;
      AppCompatTextView rlInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteFriend == null) {
        break missingId;
      }

      id = R.id.rl_invite_restaurant;
      AppCompatTextView rlInviteRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteRestaurant == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a layout whose root is not a SwipeRefreshLayout
      // fails here with ClassCastException, not with the missing-view exception.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_gift_card;
      TextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tv_hangout;
      TextView tvHangout = ViewBindings.findChildViewById(rootView, id);
      if (tvHangout == null) {
        break missingId;
      }

      id = R.id.tv_membership;
      TextView tvMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      id = R.id.tv_my_blue_dollar;
      TextView tvMyBlueDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBlueDollar == null) {
        break missingId;
      }

      id = R.id.tv_my_delivery_address;
      TextView tvMyDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_gold_dollar;
      TextView tvMyGoldDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGoldDollar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root is cast again for the
      // rootView parameter, giving the same object as swipeRefreshLayout.
      return new FragmentMeBinding((SwipeRefreshLayout) rootView, imgVipTag, ivAvatar, linearLayout,
          llMyDollar, llMyWallet, llPaymentInfo, rlAvatar, rlInvitationCode, rlInviteFriend,
          rlInviteRestaurant, scrollView, swipeRefreshLayout, tvGiftCard, tvHangout, tvMembership,
          tvMyBlueDollar, tvMyDeliveryAddress, tvMyGoldDollar, tvNickname, tvReviews, tvSettings,
          tvTitleHint);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name, so the
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
