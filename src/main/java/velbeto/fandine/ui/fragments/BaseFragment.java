/*
 * Base for fragments that inflate their layout once and reuse it. The first onCreateView call with
 * a positive layout id inflates the layout, then runs initView and then setListener, so listeners
 * can use the views initView looked up. Later calls return that same root view.
 */
package velbeto.fandine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends SuperFragment {

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of zero or below inflates nothing, so the method returns null.
        if (mRootView == null && getLayoutId() > 0){
            mRootView = inflater.inflate(getLayoutId(),container,false);
            initView(savedInstanceState);
            setListener();
        }
        return mRootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract int getLayoutId();
}
