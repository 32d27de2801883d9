/*
 * Binds cell_suggestion, a layout whose root is a single TextView, so no child lookup happens:
 * bind casts the root and stores that one view as both rootView and text1.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CellSuggestionBinding implements ViewBinding
{

    private final TextView rootView;

    public final TextView text1;


    private CellSuggestionBinding(TextView rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CellSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static CellSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellSuggestionBinding bind(View rootView)
    {
        // Explicit check because casting null succeeds in Java; without it a null root would yield
        // a binding with two null fields instead of failing here.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        TextView textView = (TextView) rootView;

        return new CellSuggestionBinding(textView, textView);
    }
}
