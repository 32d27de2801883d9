/*
 * Shows an error as an alert dialog with an OK button. newInstance stores the title resource id
 * and the message text in the arguments, and onCreateDialog reads them back, so the dialog can be
 * rebuilt from its arguments alone.
 */
package velbeto.fandine.ui.fragments;

import velbeto.fandine.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    public static ErrorDialogFragment newInstance(int title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // These keys must match the ones written in newInstance; a fragment made without
        // newInstance has no arguments to read.
        int title = getArguments().getInt("titleId");
        String message = getArguments().getString("message");

        // The OK button only dismisses the dialog; no result goes back to the caller.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }
                )
                .create();
    }
}
