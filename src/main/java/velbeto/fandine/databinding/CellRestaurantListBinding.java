/*
 * Binds the cell_restaurant_list layout, whose root is a CardView, to typed fields for its twelve
 * looked-up children plus the root itself. The inflate overloads inflate the layout and pass the
 * root to bind, which looks each child up in a fixed order inside a labeled block; the first
 * lookup that fails breaks out, and the resource name of that id becomes the exception message. A
 * returned binding therefore has every field non-null, and cardView and rootView refer to the same
 * root object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellRestaurantListBinding implements ViewBinding
{

    private final androidx.cardview.widget.CardView rootView;

    public final androidx.cardview.widget.CardView cardRatingScore;

    /**
     * Not looked up by id: bind assigns the root CardView here, so this field and getRoot() return
     * the same view.
     */
    public final androidx.cardview.widget.CardView cardView;

    public final ImageView ivRestaurantIcon;

    public final LinearLayout llMarketInfo;

    public final LinearLayout rlRestaurant;

    public final TextView tvInfo;

    public final TextView tvMarketCity;

    public final TextView tvMarketDeliveryFree;

    public final TextView tvMarketStrategy;

    public final TextView tvOpeningHour;

    public final TextView tvPriorityType;

    public final TextView tvRatingScore;

    public final TextView tvRestaurantName;


    /**
     * Private so instances come only from bind, which has already checked each argument for null.
     */
    private CellRestaurantListBinding(androidx.cardview.widget.CardView rootView,
            androidx.cardview.widget.CardView cardRatingScore,
            androidx.cardview.widget.CardView cardView, ImageView ivRestaurantIcon,
            LinearLayout llMarketInfo, LinearLayout rlRestaurant, TextView tvInfo,
            TextView tvMarketCity, TextView tvMarketDeliveryFree, TextView tvMarketStrategy,
            TextView tvOpeningHour, TextView tvPriorityType, TextView tvRatingScore,
            TextView tvRestaurantName) {
        this.rootView = rootView;
        this.cardRatingScore = cardRatingScore;
        this.cardView = cardView;
        this.ivRestaurantIcon = ivRestaurantIcon;
        this.llMarketInfo = llMarketInfo;
        this.rlRestaurant = rlRestaurant;
        this.tvInfo = tvInfo;
        this.tvMarketCity = tvMarketCity;
        this.tvMarketDeliveryFree = tvMarketDeliveryFree;
        this.tvMarketStrategy = tvMarketStrategy;
        this.tvOpeningHour = tvOpeningHour;
        this.tvPriorityType = tvPriorityType;
        this.tvRatingScore = tvRatingScore;
        this.tvRestaurantName = tvRestaurantName;
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static CellRestaurantListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Inflating with attachToParent false lets parent provide layout params without adding the
     * view; it is added explicitly afterward, which needs parent non-null when attachToParent is
     * true.
     */
    public static CellRestaurantListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_restaurant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellRestaurantListBinding bind(View rootView)
    {
        // Declared outside the labeled block so its last assigned value is still readable after a
        // break.
        int id;

        // Any missing child leaves this block with its id set for the error below
        missingId: {
            id = R.id.card_rating_score;
            // The generic result is cast to the declared type on assignment, so a view of the
            // wrong type under this id fails with ClassCastException rather than returning null.
            androidx.cardview.widget.CardView cardRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (cardRatingScore == null)
            {
                break missingId;
            }

            // The root itself serves as cardView; this cast runs only after card_rating_score is
            // found, so a missing child is reported before a wrong root type would raise
            // ClassCastException.
            androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) rootView;

            // Example: if iv_restaurant_icon is absent, id still holds R.id.iv_restaurant_icon
            // when the break fires, and the exception names that resource.
            id = R.id.iv_restaurant_icon;
            ImageView ivRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRestaurantIcon == null)
            {
                break missingId;
            }

            id = R.id.ll_market_info;
            LinearLayout llMarketInfo = ViewBindings.findChildViewById(rootView, id);
            if (llMarketInfo == null)
            {
                break missingId;
            }

            id = R.id.rl_restaurant;
            LinearLayout rlRestaurant = ViewBindings.findChildViewById(rootView, id);
            if (rlRestaurant == null)
            {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null)
            {
                break missingId;
            }

            id = R.id.tv_market_city;
            TextView tvMarketCity = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketCity == null)
            {
                break missingId;
            }

            id = R.id.tv_market_delivery_free;
            TextView tvMarketDeliveryFree = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketDeliveryFree == null)
            {
                break missingId;
            }

            id = R.id.tv_market_strategy;
            TextView tvMarketStrategy = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketStrategy == null)
            {
                break missingId;
            }

            id = R.id.tv_opening_hour;
            TextView tvOpeningHour = ViewBindings.findChildViewById(rootView, id);
            if (tvOpeningHour == null)
            {
                break missingId;
            }

            id = R.id.tv_priority_type;
            TextView tvPriorityType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityType == null)
            {
                break missingId;
            }

            id = R.id.tv_rating_score;
            TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingScore == null)
            {
                break missingId;
            }

            id = R.id.tv_restaurant_name;
            TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
            if (tvRestaurantName == null)
            {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the arguments must follow the
            // constructor's parameter order, since many adjacent parameters share the TextView
            // type and a swap would compile silently.
            return new CellRestaurantListBinding((androidx.cardview.widget.CardView) rootView, cardRatingScore, cardView, ivRestaurantIcon, llMarketInfo, rlRestaurant, tvInfo, tvMarketCity, tvMarketDeliveryFree, tvMarketStrategy, tvOpeningHour, tvPriorityType, tvRatingScore, tvRestaurantName);
        }
        // Runs only after a break; id names the first missing child in lookup order, so with
        // several absent views only the earliest is reported.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
