/*
 * Callbacks a presenter uses to report phone binding: registration check, captcha, bind progress
 * and outcome, and merge-code failures.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.api.model.CaptchaResponse;
import velbeto.fandine.model.User;

public interface IBindPhoneView extends IView {

    void hasRegistered(boolean iRegistered);

    void getCaptchaSuccess(CaptchaResponse captchaResponse);

    void bindMobileStart();

    void bindMobileSuccess(User user);

    void bindMobileFailed(Throwable e);

    void mergeCodeFailed(Throwable e);

}
