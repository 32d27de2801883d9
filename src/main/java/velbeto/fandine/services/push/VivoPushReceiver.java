/*
 * Receives the registration ID from the vendor push SDK, saves it under extra_push_token, and asks
 * MqttManager to register it for the signed-in user. Notification clicks are ignored.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.api.WebService;
import velbeto.fandine.services.AuthService;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {

    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d("======== vivo token: ", regId);

        // Saved before the call because registerPushToken reads the token from this key and skips
        // the request when it is empty.
        WebService.getSharedPrefs().edit().putString("extra_push_token", regId).apply();
        MqttManager.getInstance().registerPushToken(AuthService.getInstance().getUser().getId());
    }
}
