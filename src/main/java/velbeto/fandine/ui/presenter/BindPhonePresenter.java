/*
 * Drives the phone binding screen. It fetches an image captcha, uses that captcha to check whether
 * a phone number is already registered, and binds the number and a password to a user. Each
 * request runs on the io scheduler, reports to the view on the main thread, and is added to the
 * inherited disposable so the presenter tracks it.
 */
package velbeto.fandine.ui.presenter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.view.IBindPhoneView;
import velbeto.fandine.utils.L;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends IPresenter<IBindPhoneView> {

  public BindPhonePresenter(IBindPhoneView iView) {
    super(iView);
  }

  /**
   * 查询手机号是否在我们的系统中注册
   *
   * @param phoneNumber 手机号
   * @param captcha     验证码
   * @param jsessionId  用于校验captcha
   */
  public void mergeCode(String phoneNumber, String captcha, String jsessionId) {
    // The number is sent with 86 prepended, so callers pass it without that prefix; any error goes
    // to mergeCodeFailed.
    disposable.add(
        HttpClient.getInstance().oauthApiService.mergeCode("86" + phoneNumber, captcha, jsessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                user -> iView.hasRegistered(user.isHas_registered()),
                throwable -> iView.mergeCodeFailed(throwable)
            )
    );
  }

  /**
   * 绑定手机
   * @param userId 用户ID
   * @param phoneNumber 用户手机号
   * @param password 密码
   * @param captcha 验证码
   */
  public void bindMobile(String userId, String phoneNumber, String password, String captcha) {
    // The mobile field gets the same 86 prefix as in mergeCode, so both calls send the same
    // number.
    Map<String, String> params = new HashMap<>();
    params.put("user_id", userId);
    params.put("mobile", "86" + phoneNumber);
    params.put("password", password);
    params.put("verification_code", captcha);
    // Called synchronously before subscribing, so the view enters its busy state even if the
    // request fails at once.
    iView.bindMobileStart();
    disposable.add(
        HttpClient.getInstance().oauthApiService.bindMobile(params)
            .flatMap(tokenResponse -> {
              WebService.storeTokenInfo(tokenResponse.getToken());
              FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).edit()
                  .putString("serialization_key_granttype", new String(android.util.Base64.encode("password".getBytes(), android.util.Base64.DEFAULT)))
                  .putString("serialization_key_username", new String(android.util.Base64.encode(phoneNumber.getBytes(), android.util.Base64.DEFAULT)))
                  .putString("serialization_key_password", new String(android.util.Base64.encode(password.getBytes(), android.util.Base64.DEFAULT)))
                  .apply();
              return AuthService.getInstance().getUserInfo();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                user -> iView.bindMobileSuccess(user),
                throwable -> iView.bindMobileFailed(throwable)
            )
    );
  }

  /**
   * 获取图形验证码
   */
  public void getCaptcha() {
    // Requests a captcha for the merge flow; failures are only logged, so the view gets no
    // callback on error.
    disposable.add(HttpClient.getInstance().oauthApiService
        .getCaptcha("merge")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            captchaResponse -> iView.getCaptchaSuccess(captchaResponse),
            throwable -> L.e(throwable)
        ));
  }


}
