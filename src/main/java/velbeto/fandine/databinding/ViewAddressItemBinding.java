/*
 * Gives typed access to the views of the address list item layout: edit and next icons, the delete
 * area, the name row, the radio button, the content panel, the swipe container and the name,
 * address and default-address texts. Both inflate overloads inflate the layout and pass its root
 * to bind. Code that already holds an inflated view can call bind directly. bind finds every child
 * by id, in a fixed order, and throws at the first one it cannot find. After construction the
 * instance holds only final view references.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

public final class ViewAddressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RadioButton rbChoose;

  @NonNull
  public final RelativeLayout rlViewContent;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefaultAddress;

  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvName;

  private ViewAddressItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivNext, @NonNull LinearLayout llDelete, @NonNull LinearLayout llName,
      @NonNull RadioButton rbChoose, @NonNull RelativeLayout rlViewContent,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvDefaultAddress, @NonNull ImageView tvDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivNext = ivNext;
    this.llDelete = llDelete;
    this.llName = llName;
    this.rbChoose = rbChoose;
    this.rlViewContent = rlViewContent;
    this.swipeLayout = swipeLayout;
    this.tvAddress = tvAddress;
    this.tvDefaultAddress = tvDefaultAddress;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, because no container type is known to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout root, so bind gets the right
    // view; the parent is only used to build layout params. Attaching is then done by hand, and
    // the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id is stored in id, so a break leaves id set to the view that was not
    // found. For example, if iv_edit exists but iv_next does not, id holds R.id.iv_next and the
    // ll_delete lookup and later ones never run.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rb_choose;
      RadioButton rbChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbChoose == null) {
        break missingId;
      }

      id = R.id.rl_view_content;
      RelativeLayout rlViewContent = ViewBindings.findChildViewById(rootView, id);
      if (rlViewContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_default_address;
      TextView tvDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultAddress == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type makes this cast throw
      // ClassCastException, not the missing-view exception below.
      return new ViewAddressItemBinding((FrameLayout) rootView, ivEdit, ivNext, llDelete, llName,
          rbChoose, rlViewContent, swipeLayout, tvAddress, tvDefaultAddress, tvDelete, tvName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
