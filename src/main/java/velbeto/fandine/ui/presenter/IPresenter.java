package velbeto.fandine.ui.presenter;

import velbeto.fandine.ui.view.IView;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters. It holds the view it drives, the activity that shows it (the view
 * itself, or the activity of a fragment view) and the requests it has started, which onDestroy
 * disposes.
 */
public class IPresenter<V extends IView> {

    protected V iView;

    protected Activity mContext;

    protected CompositeDisposable disposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public IPresenter(IView iView) {
        this.iView = (V) iView;
        if (iView instanceof Activity) {
            mContext = (Activity) iView;
        } else if (iView instanceof Fragment) {
            mContext = ((Fragment) iView).getActivity();
        }
    }

    public void onCreate() {
    }

    public void onDestroy() {
        disposable.dispose();
    }
}
