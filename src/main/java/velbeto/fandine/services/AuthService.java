/*
 * Holds login state and the current user. The logged-in flag lives in private shared preferences,
 * while the user is cached in memory and saved as JSON through WebService preferences. getUserInfo
 * fetches the user, stores it, sets the flag and notifies listeners. logOut sends a logout
 * request, stops order and push work, clears the flag and launcher badge, finishes every tracked
 * activity except MainActivity, and posts a LogoutEvent.
 */
package velbeto.fandine.services;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.event.DirectLoginEvent;
import velbeto.fandine.event.LogoutEvent;
import velbeto.fandine.model.User;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.services.push.MqttManager;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthService {

  public interface AuthListener {
    void onUserInfoReceived();
  }

  private static final String PREFS_KEY_USER_LOGGED_IN = "user_logged_in";
  private static final String LAUNCHER_BADGE_COUNT = "launcher_badge_count";

  /**
   * Created lazily on the first getInstance call, without locking.
   */
  private static AuthService ourInstance;
  private ArrayList<AuthListener> listeners = new ArrayList<>();
  private User user;

  public static AuthService getInstance() {
    if (ourInstance == null) {
      ourInstance = new AuthService();
    }
    return ourInstance;
  }

  private AuthService() {
  }

  private static SharedPreferences getSharedPrefs() {
    return FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context
        .MODE_PRIVATE);
  }

  private void setUserLoggedIn(boolean loggedIn) {
    getSharedPrefs().edit().putBoolean(PREFS_KEY_USER_LOGGED_IN, loggedIn).apply();
  }

  /**
   * False when the key has never been written.
   */
  public static boolean isUserLoggedIn() {
    return getSharedPrefs().getBoolean(PREFS_KEY_USER_LOGGED_IN, false);
  }

  public void loggedIn() {
    MqttManager.getInstance().startWork();
  }

  public void logOut() {
    HashMap<String, String> params = new HashMap<>();
    // Missing tokens default to empty strings, and the request is still sent with them.
    String access_token = getSharedPrefs().getString("prefs_token", "");
    String refresh_token = getSharedPrefs().getString("prefs_refresh", "");
    params.put("access_token", access_token);
    params.put("refresh_token", refresh_token);

    // Asynchronous: the local cleanup below runs at once without waiting for the reply, so a
    // failed request only shows an error hint.
    HttpClient.getInstance().oauthApiService.logout(params).enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        if (!response.isSuccessful()) {
          Utils.showErrorHint(response);
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        t.printStackTrace();
        Utils.showErrorHint(t);
      }
    });
    OrderService.getInstance().onLogout();
    // Called while the flag is still true, so getUser returns the stored user and its id. After
    // setUserLoggedIn(false), getUser would return a fresh empty User.
    MqttManager.getInstance().stopWork(getUser().getId());
    setUserLoggedIn(false);
    getSharedPrefs().edit().putInt(LAUNCHER_BADGE_COUNT, 0).apply();
    ShortcutBadger.removeCount(FanDineApplication.getAppContext());
    ActivityManager manager = ActivityManager.getInstance();
    // MainActivity instances stay open; every other tracked activity is finished.
    for (Activity activity : manager.getActivityStack()) {
      if (activity instanceof MainActivity) {
        continue;
      }
      activity.finish();
    }
    EventBus.getDefault().post(new LogoutEvent());
  }


  /**
   * Any tracked LoginActivity finishes with RESULT_OK, so whatever started it for a result sees
   * success, then the JSON is posted to subscribers.
   */
  public void directLoginSuccess(String json) {
    for (Activity activity : ActivityManager.getInstance().getActivityStack()) {
      if (activity instanceof LoginActivity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      }
    }
    EventBus.getDefault().post(new DirectLoginEvent(json));
  }

  public Observable<User> getUserInfo() {
    // The side effects in map run only when the request is subscribed and emits a user: store,
    // mark logged in, then notify listeners, on the thread that delivers the result.
    return HttpClient.getInstance().oauthApiService.getUser()
        .map(new Function<User, User>() {
          @Override
          public User apply(User user) throws Exception {
            storeUser(user);
            AuthService.this.setUserLoggedIn(true);
            AuthService.this.notifyUserInfoReceived();
            return user;
          }
        });
  }

  public void storeUser(User user) {
    this.user = user;
    Gson mGson = new GsonBuilder().create();
    WebService.getSharedPrefs().edit().putString("serialization_user",
        mGson.toJson(user)).apply();
  }

  public User getStoredUser() {
    Gson mGson = new GsonBuilder().create();
    String user = WebService.getSharedPrefs().getString("serialization_user", "");
    // With nothing stored, this gives an empty User rather than null.
    return TextUtils.isEmpty(user) ? new User() : mGson.fromJson(user, User.class);
  }

  /**
   * When logged out, each call replaces the cache with a new empty User; when logged in, the
   * stored user is loaded once and then cached.
   */
  public User getUser() {
    if (!AuthService.isUserLoggedIn()) {
      user = new User();
      return user;
    }
    if (user == null) {
      user = getStoredUser();
    }
    return user;
  }

  public void notifyUserInfoReceived() {
    for (AuthListener listener : listeners) {
      listener.onUserInfoReceived();
    }
  }

  public void addListener(AuthListener listener) {
    listeners.add(listener);
  }

  public void removeListener(AuthListener listener) {
    listeners.remove(listener);
  }
}
