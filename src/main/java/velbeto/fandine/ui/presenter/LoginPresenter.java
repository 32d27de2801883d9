/*
 * Signs the user in by password, WeChat or Facebook and reports each outcome to the login view.
 * Password logins call the OAuth API, store the token, load the user and mark the session logged
 * in. WeChat results arrive as WeChatLoginEvent over EventBus, which the presenter listens to only
 * between onCreate and onDestroy. The Facebook helper is looked up by reflection, and the object
 * returned by its init is kept so onActivityResult can pass the activity result to it.
 */
package velbeto.fandine.ui.presenter;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.api.model.TokenResponse;
import velbeto.fandine.event.WeChatLoginEvent;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.view.ILoginView;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends IPresenter<ILoginView> {

  /**
   * Holds the helper created by facebookLogin. It stays null until that call succeeds, and
   * onActivityResult uses it as the receiver of its reflective call.
   */
  private Object fackbookLoginHelper;

  public LoginPresenter(ILoginView iView) {
    super(iView);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WeChatLoginEvent event) {
    // Codes 0, 1 and 2 mean start, success and failure, and any other code is ignored. On success
    // the presenter marks AuthService logged in and passes the view the user that AuthService
    // holds.
    switch (event.getCode()) {
      // start
      case 0:
        iView.loginStart();
        break;
      // success
      case 1:
        AuthService.getInstance().loggedIn();
        iView.loginSuccess(AuthService.getInstance().getUser());
        break;
      // failed
      case 2:
        iView.loginFailed(null);
        break;
    }
  }

  /**
   * 手机号登录
   * @param account 账号（手机号）
   * @param password 密码
   */
  public void mobileLogin(String account, String password) {
    // Phone logins use the password grant with the account written as MOBILE:86 plus the number;
    // for example, 5551234 becomes MOBILE:865551234.
    login("password", "MOBILE:86" + account, password);
  }

  /**
   * 第三方平台登录
   * @param grantType Oauth2 认证方式
   * @param account 手机号/第三方平台用户ID
   * @param password 密码/第三方平台的授权令牌
   */
  public void login(String grantType, String account, String password) {
    iView.loginStart();
    // The service takes the password before the account, the reverse of this method's parameter
    // order.
    disposable.add(HttpClient.getInstance().oauthApiService
        .login(grantType, password, account)
        .flatMap(new Function<TokenResponse, ObservableSource<User>>() {
          @Override
          public ObservableSource<User> apply(TokenResponse tokenResponse) throws Exception {
            // Stores the token first, then chains into the user info request, so onNext receives
            // the user and not the token.
            WebService.storeTokenInfo(tokenResponse);
            FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).edit()
                .putString("serialization_key_granttype", new String(android.util.Base64.encode("password".getBytes(), android.util.Base64.DEFAULT)))
                .putString("serialization_key_username", new String(android.util.Base64.encode(account.getBytes(), android.util.Base64.DEFAULT)))
                .putString("serialization_key_password", new String(android.util.Base64.encode(password.getBytes(), android.util.Base64.DEFAULT)))
                .apply();
            return AuthService.getInstance().getUserInfo();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<User>() {
          @Override
          public void onNext(User tokenResponse) {
            // The session is marked logged in only after both the token and the user info have
            // arrived.
            AuthService.getInstance().loggedIn();
            iView.loginSuccess(tokenResponse);
          }

          @Override
          public void onError(Throwable e) {
            // Errors are logged, shown to the user as a hint and passed to the view.
            L.e(e);
            Utils.showErrorHint(e);
            iView.loginFailed(e);
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  /**
   * 唤起微信授权登录
   */
  public void wechatLogin() {
    // Asks the WeChat app for authorization with the snsapi_userinfo scope. This call only sends
    // the request and returns; nothing here waits for the reply.
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "none";
    FanDineApplication.getAppContext().wxApi.sendReq(req);
  }

  public void facebookLogin() {
    // The helper class is found by name at run time. Its init receives the presenter's context and
    // this presenter, and the object it returns is the helper that login is then called on. Any
    // reflective failure, such as the class not being found, is printed and the login does nothing
    // further.
    try {
      Class<?> aClass = Class.forName("velbeto.fandine.helpers.FacebookHelper");
      Method init = aClass.getDeclaredMethod("init", Activity.class, LoginPresenter.class);
      fackbookLoginHelper = init.invoke(aClass, mContext, this);
      Method login = aClass.getDeclaredMethod("login");
      login.invoke(fackbookLoginHelper);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Passes the result to the helper kept by facebookLogin. If that method never succeeded, the
    // helper is null, and the resulting exception is printed and swallowed.
    try {
      Class<?> aClass = Class.forName("velbeto.fandine.helpers.FacebookHelper");
      Method login = aClass.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
      login.invoke(fackbookLoginHelper, requestCode, resultCode, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
