/*
 * Drives password reset: getCaptcha fetches a captcha, getValidCode requests a verification code
 * for the phone using the captcha text and id, and reset submits that code with the new password.
 * Each request runs on an RxJava IO thread and reports to the view on the Android main thread.
 * Both phone-based calls prepend "86" to the number given.
 */
package velbeto.fandine.ui.presenter;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.ui.view.IResetPasswordView;
import velbeto.fandine.utils.L;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordPresenter extends IPresenter<IResetPasswordView> {

    public ResetPasswordPresenter(IResetPasswordView view) {
        super(view);

    }

    public void getValidCode(String phone, String captchaText, String captchaId) {
        // For example "13800000000" is sent as "8613800000000"; reset repeats this prefixing, and
        // the two must stay in step.
        String phoneNumber = "86" + phone;
        HttpClient.getInstance().oauthApiService
                .requestPasswordResetVerificationCode(phoneNumber, captchaText, captchaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        iView.getValidCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getValidCodeFailed(e);
                    }
                });
    }

    public void reset(String phone, String newPassword, String verificationCode) {
        Map<String, String> params = new HashMap<>();
        params.put("verification_code", verificationCode);
        params.put("new_password", newPassword);
        String phoneNumber = "86" + phone;
        // Runs before the request starts; one of resetPasswordSuccess or resetPasswordFailed then
        // follows on the main thread.
        iView.resetPasswordStart();
        HttpClient.getInstance().oauthApiService
                .resetPasswordUsingVerificationCode(phoneNumber, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        iView.resetPasswordSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.resetPasswordFailed(e);
                    }
                });
    }

    public void getCaptcha() {
        // Failures are only logged through L.e, so the view gets no callback for them and must not
        // wait on one.
        HttpClient.getInstance().oauthApiService.getCaptcha("resetPassword")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    iView.getCaptchaSuccess(res);
                }, L::e);
    }
}
