/*
 * Shows a ProgressDialog whose message is a string resource id. newInstance stores the id in the
 * arguments, and onCreateDialog reads it back and resolves it through the activity's resources, so
 * the id must name an existing string.
 */
package velbeto.fandine.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance(int msgId) {
        ProgressDialogFragment frag = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("msgId", msgId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int msgId = getArguments().getInt("msgId");
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(getActivity().getResources().getString(msgId));
        return pd;
    }
}
