/*
 * Callbacks ResetPasswordPresenter calls for captcha, verification-code requests and the reset
 * itself; code requests have no start callback.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.api.model.CaptchaResponse;

public interface IResetPasswordView extends IView {
    void getValidCodeSuccess();

    void getValidCodeFailed(Throwable throwable);

    void resetPasswordStart();
    void resetPasswordSuccess();

    void resetPasswordFailed(Throwable e);

    void getCaptchaSuccess(CaptchaResponse captchaResponse);
}
