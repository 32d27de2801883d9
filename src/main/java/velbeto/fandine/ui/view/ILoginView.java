/*
 * Callbacks for a login attempt: started, then success with the user or failure.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.model.User;

public interface ILoginView extends IView {

    void loginStart();

    void loginSuccess(User user);

    void loginFailed(Throwable e);
}
