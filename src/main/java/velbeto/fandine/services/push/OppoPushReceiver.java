/*
 * Receives registration results from the vendor push SDK. Only onRegister acts: it stores the
 * token under extra_push_token and asks MqttManager to register it for the signed-in user. The
 * status, unregister, push-time and error callbacks do nothing.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.api.WebService;
import velbeto.fandine.services.AuthService;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

public class OppoPushReceiver implements ICallBackResultService {
    @Override
    public void onGetPushStatus(int code, int status) {

    }

    @Override
    public void onGetNotificationStatus(int code, int status) {

    }

    @Override
    public void onRegister(int code, String token, String packageName, String miniPackageName) {
        Log.d("========OPPO token: ", token);
        // Written before the call because registerPushToken reads this key and returns early when
        // it is empty.
        WebService.getSharedPrefs().edit().putString("extra_push_token", token).apply();
        MqttManager.getInstance().registerPushToken(AuthService.getInstance().getUser().getId());
    }

    @Override
    public void onUnRegister(int code, String packageName, String miniPackageName) {

    }

    @Override
    public void onSetPushTime(int code, String pushTime) {

    }

    @Override
    public void onError(int code, String message, String packageName, String miniPackageName) {

    }
}
