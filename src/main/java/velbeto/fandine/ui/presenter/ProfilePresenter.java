/*
 * Loads and edits the user's profile through a user model, running each model call on an RxJava IO
 * thread and reporting to the profile view on the Android main thread. Each operation first calls
 * the view's started callback, then one success or failure callback. An update with a new avatar
 * first writes a compressed copy into the external cache, then sends that copy's path instead of
 * the picked file.
 */
package velbeto.fandine.ui.presenter;

import velbeto.fandine.model.User;
import velbeto.fandine.services.PhotoService;
import velbeto.fandine.ui.model.IUserModel;
import velbeto.fandine.ui.model.impl.UserModelImpl;
import velbeto.fandine.ui.view.IProfileView;
import velbeto.fandine.utils.L;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter extends IPresenter<IProfileView> {

    private IUserModel userModel;

    public ProfilePresenter(IProfileView view) {
        super(view);
        userModel = new UserModelImpl();
    }

    public void refreshUserInfo() {
        iView.onRefreshUserInfoStarted();

        // A thrown exception reaches onError rather than onNext, and so does a null return, which
        // RxJava 2 rejects with a NullPointerException.
        Observable.fromCallable(() -> userModel.refreshUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<User>() {
                    @Override
                    public void onNext(User value) {
                        iView.onRefreshUserInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.onRefreshUserInfoFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void updateProfile(String name, String bio, String avatar, String originAvatar) {
        iView.onUpdateProfileStarted();

        // Compression and the update call both sit in this callable so that both run on the IO
        // scheduler chosen below.
        Observable<User> observable = Observable.fromCallable(() -> {
            String thumbnailPath = "";
            // With no new avatar, an empty thumbnail path is sent alongside originAvatar.
            if (!TextUtils.isEmpty(avatar)) {
                String cacheDir = mContext.getExternalCacheDir() + "/fanDine/thumb_";
                // The millisecond timestamp gives each thumbnail its own name, so repeated updates
                // do not overwrite each other.
                thumbnailPath = cacheDir + System.currentTimeMillis();
                PhotoService.compressedBitmap(avatar, thumbnailPath, 1280);
            }
            return userModel.updateUser(name, bio, thumbnailPath, originAvatar);
        });

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<User>() {
                    @Override
                    public void onNext(User value) {
                        iView.onUpdateProfileSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.onUpdateProfileFailed(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
