/*
 * Gives typed access to the content_friend_profile layout: its RelativeLayout root and a
 * RecyclerView with id recyclerView. Both inflate overloads go through bind, which looks the
 * RecyclerView up under the root and throws a NullPointerException carrying the id's resource name
 * when it is absent, so a returned binding always has both fields set.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentFriendProfileBinding implements ViewBinding
{

    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;


    private ContentFriendProfileBinding(RelativeLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ContentFriendProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Passing parent to the inflater with attaching off gives the root correct layout params;
     * adding it by hand afterward requires parent to be non-null.
     */
    public static ContentFriendProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_friend_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentFriendProfileBinding bind(View rootView)
    {
        int id;

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout for this cast to succeed.
        return new ContentFriendProfileBinding((RelativeLayout) rootView, recyclerView);
    }
}
