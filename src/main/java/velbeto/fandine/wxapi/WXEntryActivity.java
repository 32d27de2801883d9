/*
 * Receives results WeChat sends back to the app and turns a successful authorization into an app
 * login. The application's shared WeChat API object parses each incoming intent and calls back
 * onResp, which saves the auth code; for a successful SendAuth response it then runs a chain. The
 * chain exchanges the code for a WeChat access token over HTTP, saves the token fields in shared
 * preferences, logs in to the app's OAuth service with them, and then fetches user info. Progress
 * goes out through EventBus as WeChatLoginEvent: code 0 when the exchange starts, 1 with the user
 * id on success, and 2 on most failures. The activity finishes itself after every response, on any
 * touch, and on back.
 */
package velbeto.fandine.wxapi;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.api.model.TokenResponse;
import velbeto.fandine.event.WeChatLoginEvent;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles WeChat login responses and messages from WeChat.
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    // Auth Code
    private String authCode;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // Passing the launch intent to the SDK is what leads to onReq or onResp being called;
        // without it a result from WeChat would be ignored.
        handleIntent(getIntent());
    }
    
    private void handleIntent(Intent intent) {
    	
		// Uses the API object held by the application instead of creating one, so the application
		// must have built it before WeChat results arrive.
		IWXAPI weChat = FanDineApplication.getAppContext().wxApi;
		weChat.handleIntent(intent, this);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
    	// Any touch closes the activity
    	this.finish();
    	// Returning true marks the touch as consumed.
    	return true;
	}

	/**
	 * Requests started by WeChat are ignored here; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
		String result;

        // The code is kept in a field so wechatLogin can read it; responses of other types leave
        // any earlier value in place.
        if (resp instanceof SendAuth.Resp) {

            authCode = ((SendAuth.Resp) resp).code; // Get Auth Code from respond
        }
        else if(resp instanceof GetAccessToken.Resp) {

            Utils.toast("Access token response received");
        }

		// Cancel, denial and any other error code each post WeChatLoginEvent(2); ERR_OK posts
		// nothing here and starts the login only for a SendAuth response.
		switch (resp.errCode) {
		
			case BaseResp.ErrCode.ERR_OK:
				
				result = "ERR_OK";

		        if (resp instanceof SendAuth.Resp) {

                    wechatLogin();
		        }
				
				break;
				
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				
				result = "ERR_CANCEL";
				
				EventBus.getDefault().post(new WeChatLoginEvent(2));
				
				break;
				
			// A denial posts the failure event and shows no toast; it is also logged below.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				
				result = "ERR_DENIED";
				
				EventBus.getDefault().post(new WeChatLoginEvent(2));
				
				break;
				
			default:
				
				result = "ERR_UNKNOWN";
				
				EventBus.getDefault().post(new WeChatLoginEvent(2));
				
				break;

		}

		// result is used only for this log line.
		L.i("onResp==result:" + result);
		
		// Terminate current activity
		this.finish();
	}

    /**
     * Exchanges the saved auth code for a WeChat token and then logs in to the app with it,
     * reporting each outcome through WeChatLoginEvent and a toast on failure.
     */
    private void wechatLogin() {

        // An empty or null code only shows a toast; unlike the other failures, no WeChatLoginEvent
        // is posted on this path.
        if (TextUtils.isEmpty(authCode)) {

            Utils.toast(R.string.wechat_login_failed);
        }
        else {

            L.i("code received");

            // Code 0 tells listeners the exchange has begun, before any network work.
            EventBus.getDefault().post(new WeChatLoginEvent(0));

            WebService webService = new WebService();
            webService.getWechatToken(authCode, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {

                    // Network failures report code 2 and a toast, the same as a bad HTTP status.
                    EventBus.getDefault().post(new WeChatLoginEvent(2));

                    Utils.toast(R.string.wechat_login_failed);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // A non-success status closes the response to release it; the success branch
                    // reads the body with string(), which consumes and closes it.
                    if (!response.isSuccessful()) {

                        response.close();

                        // Error
                        EventBus.getDefault().post(new WeChatLoginEvent(2));

                        Utils.toast(R.string.wechat_login_failed);
                    }

                    else {

                        // Success
                        final SharedPreferences sharedPreferences = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);

                        String access_token = null;
                        String openid = null;

                        // Process returned value
                        String resultStr = response.body().string();

                        try {

                            // optString and optLong give an empty string or 0 for missing keys
                            // instead of throwing, so only unparseable JSON reaches the catch
                            // block; a reply without access_token is saved as an empty string and
                            // the login below still runs.
                            JSONObject jsonObject = new JSONObject(resultStr);

                            // access_token
                            access_token = jsonObject.optString("access_token");
                            // expires_in
                            long expires_in_days = jsonObject.optLong("expires_in");
                            // refresh_token
                            String refresh_token = jsonObject.optString("refresh_token");
                            // openid
                            openid = jsonObject.optString("openid");

                            // Each value is written with its own edit and apply, so the four keys
                            // are saved as separate edits.
                            sharedPreferences.edit().putString("wechat_access_token", access_token).apply();

                            // The expiry time: current Date + expires_in
                            Date date = new Date();
                            long expires_in = date.getTime() + expires_in_days;
                            sharedPreferences.edit().putLong("wechat_expires_in", expires_in).apply();

                            sharedPreferences.edit().putString("wechat_refresh_token", refresh_token).apply();
                            sharedPreferences.edit().putString("wechat_openid", openid).apply();
                        }
                        catch (JSONException e) {

                            e.printStackTrace();

                            EventBus.getDefault().post(new WeChatLoginEvent(2));

                            Utils.toast(R.string.wechat_login_failed);

                            // Returning here skips the app login, so nothing follows this code 2
                            // event.
                            return;
                        }

                        L.i("access_token received");
                        L.i("openid:" + openid);

                        // Store Access Token and login FanDine

                        HttpClient.getInstance().oauthApiService.loginByWeChat("WEIXIN:" + access_token, openid, "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                                .subscribeOn(Schedulers.io())
                                .map(new Function<TokenResponse, User>() {
                                    @Override
                                    public User apply(TokenResponse tokenResponse) throws Exception {

                                        // Runs on the io scheduler: saves the grant type as
                                        // "wechat" in Base64, clears the username and password
                                        // keys, and stores the token info before the next step.
                                        sharedPreferences.edit().putString("serialization_key_granttype", new String(Base64.encode("wechat".getBytes(), Base64.DEFAULT)))
                                                .putString("serialization_key_username", "")
                                                .putString("serialization_key_password", "").apply();

                                        // Store Auth information
                                        WebService.storeTokenInfo(tokenResponse);
                                        // This User carries no data; flatMap replaces it with the
                                        // user-info result.
                                        return new User();
                                    }
                                })
                                .flatMap(new Function<User, ObservableSource<User>>() {
                                    // The placeholder is swapped for the stream from getUserInfo,
                                    // so onNext below receives the users it emits.
                                    @Override
                                    public ObservableSource<User> apply(User user) throws Exception {

                                        // Read remaining user info and store: role etc.
                                        return AuthService.getInstance().getUserInfo();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<User>() {
                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                        // Errors from either the login call or the user-info fetch
                                        // arrive here and report code 2 with a toast.
                                        L.e(throwable);

                                        EventBus.getDefault().post(new WeChatLoginEvent(2));

                                        Utils.toast(R.string.wechat_login_failed);
                                    }

                                    @Override
                                    public void onNext(User user) {

                                        // Each emitted user posts a success event (code 1)
                                        // carrying that user's id; onComplete adds nothing.
                                        final WeChatLoginEvent event = new WeChatLoginEvent(1);
                                        event.setUserId(user.getId());

                                        EventBus.getDefault().post(event);
                                    }
                                });
                    }

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        
        // setIntent keeps getIntent pointing at the newest intent before it is handled, since this
        // activity instance can receive a later WeChat result.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {

        // Back only finishes the activity.
        finish();
    }

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		
		// A message request from WeChat opens the app's launch activity; msg is not read.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		
		// Only app-extend messages with a media object are shown, as a short toast of their
		// extInfo; all others are ignored.
		if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
			
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
