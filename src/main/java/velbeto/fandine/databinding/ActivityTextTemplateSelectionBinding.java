/*
 * Wraps the activity_text_template_selection layout in a holder of typed references: a
 * RelativeLayout root with an EditText, a RecyclerView and two TextViews. inflate creates the tree
 * and delegates to bind. bind resolves the four children by id in a fixed order and calls the
 * private constructor only once all four are present. The first absent id ends the lookup with a
 * NullPointerException carrying that id's resource name.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTextTemplateSelectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references as given; it is reached only from bind, after every lookup has
     * returned non-null.
     */
    private ActivityTextTemplateSelectionBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etContent, @NonNull RecyclerView recyclerView, @NonNull TextView tvNum,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.recyclerView = recyclerView;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTextTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the flag below decides attachment, and a true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_text_template_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextTemplateSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides the error text. If both et_content and tv_num are missing, only
        // et_content is reported, because the break happens at its check.
        missingId: {
            id = R.id.et_content;
            // Returns null when no view under rootView has this id, and throws ClassCastException
            // if the view found is not an EditText.
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast runs last, so a wrong root type surfaces only after all four
            // children were found.
            return new ActivityTextTemplateSelectionBinding((RelativeLayout) rootView, etContent,
                    recyclerView, tvNum, tvTitle);
        }
        // id still holds the value set just before the failed check, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
