/*
 * Callbacks the main screen receives for menu refresh, city and location results, new-message
 * state, user info and app configuration.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.model.AppConfigure;
import velbeto.fandine.model.User;

public interface IMainView extends IView {

    void invalidateOptionsMenu();

    void onSwitchDefaultCity();

    void onGetLocationSuccess();

    void onGetLocationFailed();

    void hasNewMessage(boolean b);

    void getUserInfoSuccess(User user);

    void getAppConfigureSuccess(AppConfigure appConfigure);

    void getAppConfigureFailed();

}
