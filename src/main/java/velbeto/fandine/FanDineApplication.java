package velbeto.fandine;

import velbeto.fandine.api.WebService;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.push.MqttConstants;
import velbeto.fandine.services.push.MqttManager;
import velbeto.fandine.services.push.OppoPushReceiver;
import velbeto.fandine.ui.activities.BaseActivity;
import velbeto.fandine.view.ChangeEnvDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.StringRes;

import com.heytap.msp.push.HeytapPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The application object. It is reachable from everywhere through getAppContext() (or the
 * appContext field), holds the WeChat API handle and a main-thread handler, and at start sets up
 * the push environment and the activity registry.
 */
public class FanDineApplication extends Application {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public static FanDineApplication appContext;

    public IWXAPI wxApi;

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        handler = new Handler(Looper.getMainLooper());

        // Every activity is kept in ActivityManager's stack while it lives; the resumed
        // BaseActivity is its current activity, which dialogs and pages opened from services use.
        registerActivityLifecycleCallbacks(new ActivityRegistry());

        // The WeChat SDK needs the app registered before sendReq and handleIntent are used.
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        wxApi.registerApp(WECHAT_APP_ID);

        // The MQTT server address and account depend on the environment (the one last picked in
        // the hidden environment switch), and the client is built from them, so the environment is
        // set first. The connection is made once here; startWork subscribes the user's topic when
        // it is up.
        MqttConstants.changeEnv(WebService.getSharedPrefs().getString(ChangeEnvDialog.PREFS_ENV, "release"));
        MqttManager.getInstance().connect();

        // OPPO hands its push token to OppoPushReceiver, which stores it for registerPushToken.
        HeytapPushManager.init(this, false);
        HeytapPushManager.register(this, OPPO_APP_KEY, OPPO_APP_SECRET, new OppoPushReceiver());
    }

    public static FanDineApplication getAppContext() {
        return appContext;
    }

    public static int getDeviceWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels for the given dp on this device, rounded to the nearest pixel.
     */
    public static int getPxFromDp(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static String getResourceString(@StringRes int resId, Object... formatArgs) {
        // Without arguments the string comes back as written: callers format it themselves.
        return formatArgs.length == 0 ? appContext.getString(resId) : appContext.getString(resId, formatArgs);
    }

    private static DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Runs the action at once on the main thread, or posts it there from any other thread.
     */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    public void runOnUiThreadDelay(Runnable action, long delayMillis) {
        handler.postDelayed(action, delayMillis);
    }

    private static class ActivityRegistry implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityManager.getInstance().addActivity(activity);
            setCurrent(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setCurrent(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.getInstance().removeActivity(activity);
        }

        private void setCurrent(Activity activity) {
            if (activity instanceof BaseActivity) {
                ActivityManager.getInstance().setCurrentActivity((BaseActivity) activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
