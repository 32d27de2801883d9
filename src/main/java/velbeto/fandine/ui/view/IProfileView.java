/*
 * Paired started, success and failure callbacks that ProfilePresenter calls for user refresh and
 * profile update.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.model.User;

public interface IProfileView extends IView {

    void onRefreshUserInfoStarted();

    void onRefreshUserInfoSuccess(User user);

    void onRefreshUserInfoFailed(Throwable e);

    void onUpdateProfileStarted();

    void onUpdateProfileSuccess(User user);

    void onUpdateProfileFailed(Throwable e);

}
