package velbeto.fandine.ui.fragments;

import velbeto.fandine.helpers.UIHelper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: a UIHelper on the host activity for progress and no-data views,
 * ready from onAttach until onDestroy.
 */
public class SuperFragment extends Fragment {

    public UIHelper uiHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        uiHelper = UIHelper.attachToActivity(requireActivity());
    }

    @Override
    public void onDestroy() {
        uiHelper.destroy();
        super.onDestroy();
    }
}
