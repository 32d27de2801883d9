/*
 * Binds the bottom_sheet_picker layout: a FrameLayout root containing a title header, a content
 * layout, a title TextView, an OK TextView and a SingleDateAndTimePicker from the app's view
 * package. inflate creates the tree and hands it to bind. bind takes the root as the background
 * view, then looks up five children by id in order. The first missing child ends binding with a
 * NullPointerException naming its id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.SingleDateAndTimePicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetPickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by id: bind assigns the root itself, so this field and getRoot() are the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout bottomSheetBackground;

    @NonNull
    public final TextView buttonOk;

    @NonNull
    public final SingleDateAndTimePicker picker;

    @NonNull
    public final FrameLayout pickerTitleHeader;

    @NonNull
    public final LinearLayout sheetContentLayout;

    @NonNull
    public final TextView sheetTitle;

    /**
     * Reached only from bind; bottomSheetBackground and rootView arrive as the same object.
     */
    private BottomSheetPickerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
            @NonNull SingleDateAndTimePicker picker, @NonNull FrameLayout pickerTitleHeader,
            @NonNull LinearLayout sheetContentLayout, @NonNull TextView sheetTitle) {
        this.rootView = rootView;
        this.bottomSheetBackground = bottomSheetBackground;
        this.buttonOk = buttonOk;
        this.picker = picker;
        this.pickerTitleHeader = pickerTitleHeader;
        this.sheetContentLayout = sheetContentLayout;
        this.sheetTitle = sheetTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the FrameLayout itself; attaching is done
        // next, and a null parent with a true flag throws NullPointerException there.
        View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPickerBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check breaks here with id set to that lookup, skipping construction.
        missingId: {
            // Cast before any lookup, so a root of another class fails at once with
            // ClassCastException rather than the missing-id message.
            FrameLayout bottomSheetBackground = (FrameLayout) rootView;

            // These ids are camelCase resource names, used exactly as declared in the layout.
            id = R.id.buttonOk;
            TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.picker;
            // The lookup result is cast to SingleDateAndTimePicker; a view of another class under
            // this id throws ClassCastException.
            SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.pickerTitleHeader;
            FrameLayout pickerTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (pickerTitleHeader == null) {
                break missingId;
            }

            id = R.id.sheetContentLayout;
            LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (sheetContentLayout == null) {
                break missingId;
            }

            id = R.id.sheetTitle;
            TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (sheetTitle == null) {
                break missingId;
            }

            // The root is cast again to the same FrameLayout already held in
            // bottomSheetBackground.
            return new BottomSheetPickerBinding((FrameLayout) rootView, bottomSheetBackground,
                    buttonOk, picker, pickerTitleHeader, sheetContentLayout, sheetTitle);
        }
        // For example, if sheetTitle is absent, id holds R.id.sheetTitle, and the message ends in
        // that entry's package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
