/*
 * Obtains and renews the app's OAuth access token. getToken sends the stored refresh token to the
 * oauth server; if that is refused, reLogin replays the stored sign-in, where a Base64-stored
 * grant type picks either password login or a WeChat login that may first refresh the WeChat
 * token. Every successful path hands the TokenResponse to storeTokenInfo, so the preferences file
 * from getSharedPrefs holds the current token, refresh token and expiry. When every fallback
 * yields no token, loginListener shows one dialog whose dismissal wipes those entries and logs
 * out. Token calls other than getWechatToken run synchronously on the caller's thread.
 */
package velbeto.fandine.api;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.model.TokenResponse;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.L;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.util.Date;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebService {

    /**
     * Two hours in milliseconds (1000 × 60 × 60 × 2 = 7,200,000); loginByWeChat refreshes only
     * once more than this has elapsed since the stored WeChat time.
     */
    private static final long WECHAT_ACCESS_TOKEN_TIME = 1000L * 60 * 60 * 2;
    /**
     * 24 hours (86,400,000 ms); past this loginByWeChat skips the refresh and reuses the stored
     * WeChat access token as is.
     */
    private static final long WECHAT_REFRESH_TOKEN_TIME = 1000L * 60 * 60 * 24;
    private static final long REFRESH_TOKEN_TIME = 1000L * 60 * 60 * 2;

    /**
     * Retrofit proxy for the oauth host, built once per instance in the constructor; every
     * synchronous token call goes through it.
     */
    public OauthApiService oauthApiService;

    public WebService() {

        OkHttpClient.Builder oauthBuilder = HttpClient.getInstance().getUnsafeOkHttpClient("oauth"+ConstantsNetwork.BASE_URL);
        OkHttpClient oauthOkHttpClient = oauthBuilder.build();

        // Gson turns JSON replies into TokenResponse and other models; the RxJava2 adapter lets
        // OauthApiService declare reactive return types beside the plain Call used here.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //support rxJava
                .baseUrl("https://oauth"+ConstantsNetwork.BASE_URL)
                .client(oauthOkHttpClient)
                .build();

        oauthApiService = retrofit.create(OauthApiService.class);
    }

    /**
     * The single "shared_prefs_key" file; reLogin and the WeChat helpers open it under the same
     * name, so every method here reads and writes the same entries.
     */
    public static SharedPreferences getSharedPrefs() {
        return FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
    }

    /**
     * Stores an absolute expiry in epoch milliseconds: expires_in 7200 saved at a now of 1,000,000
     * ms gives 1,000,000 + 7200 × 1000 = 7,201,000. apply() writes to disk in the background but
     * updates the in-memory values at once, so an immediate read sees them.
     */
    public static void storeTokenInfo(TokenResponse tokenResponse) {
        getSharedPrefs().edit()
                .putString("prefs_token", tokenResponse.getAccess_token())
                .putString("prefs_refresh", tokenResponse.getRefresh_token())
                .putLong("prefs_expire", new Date().getTime() + tokenResponse.getExpires_in() * 1000L)
                .apply();
    }

    /**
     * Synchronized so concurrent callers on this instance refresh one at a time, though each still
     * makes its own request. Returns "" when no refresh token is stored, the new access token on
     * success, and otherwise whatever reLogin yields, which may also be empty; network failures
     * surface as IOException.
     */
    public synchronized String getToken() throws IOException {
        L.i("============== Token overdue ==============");
        String refreshKey = getSharedPrefs().getString("prefs_refresh", "");
        if (TextUtils.isEmpty(refreshKey)) {
            L.i("============== RefreshToken is empty ==============");
            return "";
        }
        L.i("============== Refresh the token  ==============");
        String newToken = "";
        // execute() blocks the calling thread until the oauth server answers; the second argument
        // is the grant type sent with the refresh token.
        Response<TokenResponse> response = oauthApiService.getToken(refreshKey, "refresh_token").execute();
        if (response.isSuccessful()) {
            TokenResponse tokenResponse = response.body();
            L.i("============== Refresh  token success ==============");
            storeTokenInfo(tokenResponse);
            newToken = tokenResponse.getAccess_token();
        } else {
            L.i("============== Refresh  token failed ==============");
            newToken = reLogin();
        }
        return newToken;
    }

    /**
     * Grant type, username and password sit in preferences as Base64 and are decoded before use; a
     * grant type other than "password" or "wechat" leaves the token empty, which loginListener
     * turns into the failure dialog.
     */
    public String reLogin() throws IOException {
        SharedPreferences sp = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
        String grantTypeStr = sp.getString("serialization_key_granttype", "");
        String access_token = "";
        if ("password".equals(new String(Base64.decode(grantTypeStr.getBytes(), Base64.DEFAULT)))) {
            SharedPreferences spUser = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
            String password = spUser.getString("serialization_key_password", "");
            String name = spUser.getString("serialization_key_username", "");
            // Arguments follow loginByPassword's order: grant type, password, then name.
            access_token = loginByPassword(new String(Base64.decode(grantTypeStr.getBytes(), Base64.DEFAULT)),
                    new String(Base64.decode(password.getBytes(), Base64.DEFAULT)),
                    new String(Base64.decode(name.getBytes(), Base64.DEFAULT)));
        } else if ("wechat".equals(new String(Base64.decode(grantTypeStr.getBytes(), Base64.DEFAULT)))) {
            access_token = loginByWeChat();
        }
        return loginListener(access_token);
    }

    // Only one "auto login failed" dialog is shown at a time
    private static boolean isBeingShown;

    /**
     * A non-empty token passes straight through. An empty one returns "" and, unless the dialog is
     * already up, posts a dialog to the UI thread.
     */
    private String loginListener(String access_token) {
        if (TextUtils.isEmpty(access_token)) {
            L.i("============== reLogin failed ==============");
            if (!isBeingShown) {
                // Set before posting rather than inside run(), so a second failure arriving before
                // the dialog appears does not queue another.
                isBeingShown = true;
                FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Attached to the activity that ActivityManager reports as current.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getInstance().currentActivity());
                        builder.setTitle(R.string.hint);
                        builder.setMessage(R.string.auto_login_failed);
                        builder.setPositiveButton(R.string.confirm, null);
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // With both tokens cleared and the expiry set to now, the next
                                // getToken finds no refresh token and returns "" without a network
                                // call.
                                getSharedPrefs().edit()
                                        .putString("prefs_token", "")
                                        .putString("prefs_refresh", "")
                                        .putLong("prefs_expire", new Date().getTime())
                                        .apply();
                                AuthService.getInstance().logOut();
                                // Reset only on dismissal, so another dialog can appear only after
                                // this one is closed.
                                isBeingShown = false;
                            }
                        });
                        builder.show();
                    }
                });
            }
            return "";
        }
        L.i("============== reLogin Success ==============");
        return access_token;
    }

    /**
     * Returns "" on a non-success reply; only a success overwrites the stored tokens.
     */
    private String loginByPassword(String grantType, String password, String name) throws IOException {
        String newToken = "";
        Response<TokenResponse> response = oauthApiService.loginByPassword(grantType, password, name).execute();
        if (response.isSuccessful()) {
            TokenResponse tokenResponse = response.body();
            storeTokenInfo(tokenResponse);
            newToken = tokenResponse.getAccess_token();
            L.i("==============relogin by password success ==============");
        }
        return newToken;
    }

    /**
     * Example: a stored time 3 h ago gives elapsed 10,800,000 ms, above 7,200,000 and within
     * 86,400,000, so the WeChat token is refreshed first; at 1 h or 30 h the refresh is skipped
     * and the stored token is sent as read.
     */
    private String loginByWeChat() throws IOException {
        SharedPreferences sharedPreferences = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("wechat_access_token", "");
        long tokenTime = sharedPreferences.getLong("wechat_expires_in", 0L);
        String refreshToken = sharedPreferences.getString("wechat_refresh_token", "");
        String openId = sharedPreferences.getString("wechat_openid", "");
        boolean isRefresh = false;
        // A missing time reads as 0, so elapsed is the whole epoch time, far past 24 h, and no
        // refresh happens.
        long elapsed = new Date().getTime() - tokenTime;
        if (elapsed > WECHAT_ACCESS_TOKEN_TIME) {
            if (elapsed <= WECHAT_REFRESH_TOKEN_TIME) {
                isRefresh = true;
            }
        }
        if (isRefresh) {
            Request request = new Request.Builder()
                    .url("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token=" + refreshToken)
                    .get()
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okhttp3.Response response = okHttpClient.newCall(request).execute();
            // A non-success reply or a body JSONObject cannot parse leaves the values read from
            // preferences in place, and those are what get sent.
            if (response.isSuccessful()) {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optString and optLong return "" and 0 for absent keys instead of throwing,
                    // so a reply lacking them stores empties over the old values.
                    accessToken = jsonObject.optString("access_token");
                    long oldTokenTime = jsonObject.optLong("expires_in");
                    refreshToken = jsonObject.optString("refresh_token");
                    openId = jsonObject.optString("openid");
                    sharedPreferences.edit()
                            .putString("wechat_access_token", accessToken)
                            .putLong("wechat_expires_in", new Date().getTime() + oldTokenTime)
                            .putString("wechat_refresh_token", refreshToken)
                            .putString("wechat_openid", openId)
                            .apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Releases the connection whether or not the body was read.
            response.close();
        }
        return loginByWeChat(accessToken, openId);
    }

    /**
     * Sends the WeChat access token with a "WEIXIN:" prefix plus the openid. On success it records
     * "wechat" (Base64) as the grant type and blanks the stored username and password, so the next
     * reLogin takes the WeChat branch.
     */
    private String loginByWeChat(String accessToken, String openId) throws IOException {
        String newToken = "";
        Response<TokenResponse> response = oauthApiService.weChatLogin("WEIXIN:" + accessToken,
                openId, "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
        if (response.isSuccessful()) {
            TokenResponse tokenResponse = response.body();
            newToken = tokenResponse.getAccess_token();
            SharedPreferences spUser = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE);
            spUser.edit().putString("serialization_key_granttype", new String(Base64.encode("wechat".getBytes(), Base64.DEFAULT)))
                    .putString("serialization_key_username", "")
                    .putString("serialization_key_password", "")
                    .apply();
            storeTokenInfo(tokenResponse);
            L.i("==============relogin by wechat success ==============");
        }
        return newToken;
    }

    /**
     * Trades a WeChat authorization code for tokens asynchronously: enqueue returns at once and
     * OkHttp runs the callback on its own thread, so storing the result is left to the callback.
     */
    public void getWechatToken(String code, Callback callback) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();
        Request request = builder.build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(callback);
    }

}
