/*
 * Turns the activity_switch_city layout into a holder of typed view references. The two inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and pass
 * it to bind. bind can also be called on a tree inflated elsewhere. bind looks up nine required
 * descendants by id in a fixed order and calls the private constructor only when every one is
 * found. The first id found missing stops the process with a NullPointerException naming that id,
 * so a binding object either holds every view or is never created.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySwitchCityBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
     * contract to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAddress;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final LinearLayout layoutCityAvailable;

    @NonNull
    public final LinearLayout layoutCityUnavailable;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvUnavailableCity;

    @NonNull
    public final TextView tvYourCityText;

    @NonNull
    public final TextView tvYourCityTitle;

    /**
     * Private so that bind is the only way to build an instance; it stores the references without
     * checks, because bind has already confirmed each one is non-null.
     */
    private ActivitySwitchCityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAddress,
                                      @NonNull ImageView ivLocation, @NonNull LinearLayout layoutCityAvailable,
                                      @NonNull LinearLayout layoutCityUnavailable,
                                      @NonNull LinearLayout layoutContainer, @NonNull TextView tvAddress,
                                      @NonNull TextView tvUnavailableCity, @NonNull TextView tvYourCityText,
                                      @NonNull TextView tvYourCityTitle) {
        this.rootView = rootView;
        this.flAddress = flAddress;
        this.ivLocation = ivLocation;
        this.layoutCityAvailable = layoutCityAvailable;
        this.layoutCityUnavailable = layoutCityUnavailable;
        this.layoutContainer = layoutContainer;
        this.tvAddress = tvAddress;
        this.tvUnavailableCity = tvUnavailableCity;
        this.tvYourCityText = tvYourCityText;
        this.tvYourCityTitle = tvYourCityTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a standalone tree: with no parent the inflated root gets no parent-derived
     * layout params and is attached nowhere.
     */
    @NonNull
    public static ActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params. Attaching is done below, which keeps root as the layout's own root; with
        // attachToRoot true, LayoutInflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_switch_city, parent, false);
        // If attachToParent is true while parent is null, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchCityBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; reaching
        // the return means all nine views exist. Because the order is fixed, only the first
        // missing id is reported: if both fl_address and tv_address are absent, the message names
        // fl_address.
        missingId: {
            id = R.id.fl_address;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has this id. A view of a different class under this id
            // fails with ClassCastException at the assignment.
            FrameLayout flAddress = ViewBindings.findChildViewById(rootView, id);
            if (flAddress == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.layout_city_available;
            LinearLayout layoutCityAvailable = ViewBindings.findChildViewById(rootView, id);
            if (layoutCityAvailable == null) {
                break missingId;
            }

            id = R.id.layout_city_unavailable;
            LinearLayout layoutCityUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (layoutCityUnavailable == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_unavailable_city;
            TextView tvUnavailableCity = ViewBindings.findChildViewById(rootView, id);
            if (tvUnavailableCity == null) {
                break missingId;
            }

            id = R.id.tv_your_city_text;
            TextView tvYourCityText = ViewBindings.findChildViewById(rootView, id);
            if (tvYourCityText == null) {
                break missingId;
            }

            id = R.id.tv_your_city_title;
            TextView tvYourCityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvYourCityTitle == null) {
                break missingId;
            }

            // The root is cast only at this point, so a tree whose root is not a FrameLayout
            // passes every lookup and then fails with ClassCastException.
            return new ActivitySwitchCityBinding((FrameLayout) rootView, flAddress, ivLocation,
                    layoutCityAvailable, layoutCityUnavailable, layoutContainer, tvAddress,
                    tvUnavailableCity, tvYourCityText, tvYourCityTitle);
        }
        // Converts the int id to its full resource name. A missing tv_address, for example, yields
        // a message ending in the package-qualified id/tv_address entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
