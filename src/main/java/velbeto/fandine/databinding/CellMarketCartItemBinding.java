/*
 * Binds the cell_market_cart_item layout: a FrameLayout root holding a SwipeLayout, delete
 * controls, a checkbox, the item image and title, price and member views, a divider and an
 * included count layout. The inflate overloads produce the view tree and end in bind, which looks
 * up sixteen children by id in a fixed order. Fifteen are stored as found. layout_add_remove is
 * found as a plain View and passed to ViewCartCountActionBinding.bind, so its field holds that
 * nested binding. Only a full set of successful lookups reaches the private constructor; the first
 * missing id aborts with an exception naming it.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

public final class CellMarketCartItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CheckBox cbCellMyMarketItem;

    public final ImageView cellMyCartImage;

    public final AppCompatTextView cellMyCartTitle;

    /**
     * Holds the binding built from the layout_add_remove view, not the view itself, so that
     * layout's children are reached through this object.
     */
    public final ViewCartCountActionBinding layoutAddRemove;

    public final LinearLayout llDelete;

    public final RelativeLayout rlCellItemCb;

    public final ConstraintLayout rlItemView;

    public final SwipeLayout swipeLayout;

    public final ImageView tvDelete;

    public final ConstraintLayout vMember;

    public final AppCompatImageView vMemberImg;

    public final AppCompatTextView vMoneyJiao;

    public final AppCompatTextView vMoneySymbol;

    public final AppCompatTextView vMoneyYuan;

    public final AppCompatTextView vOriginalPrice;

    /**
     * Typed as plain View, so any widget class can carry view_divider in the layout.
     */
    public final View viewDivider;

    /**
     * Takes one argument per field in declaration order, and bind passes them in the same order. A
     * new child therefore needs a field, a parameter, an assignment, a lookup and a constructor
     * argument that all line up.
     */
    private CellMarketCartItemBinding(FrameLayout rootView, CheckBox cbCellMyMarketItem,
            ImageView cellMyCartImage, AppCompatTextView cellMyCartTitle,
            ViewCartCountActionBinding layoutAddRemove, LinearLayout llDelete,
            RelativeLayout rlCellItemCb, ConstraintLayout rlItemView, SwipeLayout swipeLayout,
            ImageView tvDelete, ConstraintLayout vMember, AppCompatImageView vMemberImg,
            AppCompatTextView vMoneyJiao, AppCompatTextView vMoneySymbol,
            AppCompatTextView vMoneyYuan, AppCompatTextView vOriginalPrice, View viewDivider) {
        this.rootView = rootView;
        this.cbCellMyMarketItem = cbCellMyMarketItem;
        this.cellMyCartImage = cellMyCartImage;
        this.cellMyCartTitle = cellMyCartTitle;
        this.layoutAddRemove = layoutAddRemove;
        this.llDelete = llDelete;
        this.rlCellItemCb = rlCellItemCb;
        this.rlItemView = rlItemView;
        this.swipeLayout = swipeLayout;
        this.tvDelete = tvDelete;
        this.vMember = vMember;
        this.vMemberImg = vMemberImg;
        this.vMoneyJiao = vMoneyJiao;
        this.vMoneySymbol = vMoneySymbol;
        this.vMoneyYuan = vMoneyYuan;
        this.vOriginalPrice = vOriginalPrice;
        this.viewDivider = viewDivider;
    }

    /**
     * Exposes the root as FrameLayout, the type that the cast in bind produces.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CellMarketCartItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellMarketCartItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout params here. The row is attached below only if
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cell_market_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellMarketCartItemBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // The order here decides the report when several children are absent. With both the
            // checkbox and the title missing, the checkbox id is the one named.
            id = R.id.cb_cell_my_market_item;
            CheckBox cbCellMyMarketItem = ViewBindings.findChildViewById(rootView, id);
            if (cbCellMyMarketItem == null) {
                break missingId;
            }

            id = R.id.cell_my_cart_image;
            ImageView cellMyCartImage = ViewBindings.findChildViewById(rootView, id);
            if (cellMyCartImage == null) {
                break missingId;
            }

            id = R.id.cell_my_cart_title;
            AppCompatTextView cellMyCartTitle = ViewBindings.findChildViewById(rootView, id);
            if (cellMyCartTitle == null) {
                break missingId;
            }

            id = R.id.layout_add_remove;
            // Looked up as a plain View because it is not stored directly; only its presence is
            // checked before the nested bind.
            View layoutAddRemove = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddRemove == null) {
                break missingId;
            }
            // The nested bind runs before the remaining twelve lookups, so any exception it raises
            // surfaces ahead of a missing ll_delete or any later id.
            ViewCartCountActionBinding binding_layoutAddRemove = ViewCartCountActionBinding.bind(layoutAddRemove);

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.rl_cell_item_cb;
            RelativeLayout rlCellItemCb = ViewBindings.findChildViewById(rootView, id);
            if (rlCellItemCb == null) {
                break missingId;
            }

            id = R.id.rl_item_view;
            ConstraintLayout rlItemView = ViewBindings.findChildViewById(rootView, id);
            if (rlItemView == null) {
                break missingId;
            }

            id = R.id.swipeLayout;
            SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.vMember;
            ConstraintLayout vMember = ViewBindings.findChildViewById(rootView, id);
            if (vMember == null) {
                break missingId;
            }

            id = R.id.vMemberImg;
            AppCompatImageView vMemberImg = ViewBindings.findChildViewById(rootView, id);
            if (vMemberImg == null) {
                break missingId;
            }

            id = R.id.vMoneyJiao;
            AppCompatTextView vMoneyJiao = ViewBindings.findChildViewById(rootView, id);
            if (vMoneyJiao == null) {
                break missingId;
            }

            id = R.id.vMoneySymbol;
            AppCompatTextView vMoneySymbol = ViewBindings.findChildViewById(rootView, id);
            if (vMoneySymbol == null) {
                break missingId;
            }

            id = R.id.vMoneyYuan;
            AppCompatTextView vMoneyYuan = ViewBindings.findChildViewById(rootView, id);
            if (vMoneyYuan == null) {
                break missingId;
            }

            id = R.id.vOriginalPrice;
            AppCompatTextView vOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (vOriginalPrice == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor below means all sixteen children were found.
            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The FrameLayout cast matches getRoot's return type; a root of another class throws
            // ClassCastException here.
            return new CellMarketCartItemBinding((FrameLayout) rootView, cbCellMyMarketItem,
                    cellMyCartImage, cellMyCartTitle, binding_layoutAddRemove, llDelete,
                    rlCellItemCb, rlItemView, swipeLayout, tvDelete, vMember, vMemberImg,
                    vMoneyJiao, vMoneySymbol, vMoneyYuan, vOriginalPrice, viewDivider);
        }
        // For example, if only vMoneyYuan is absent, control breaks out after thirteen successful
        // lookups and the message ends with the vMoneyYuan resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
