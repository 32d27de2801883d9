/*
 * Receives a registration token from the vendor push SDK, stores it, and asks MqttManager to
 * register it with the backend for the signed-in user.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.api.WebService;
import velbeto.fandine.services.AuthService;

import android.content.Context;
import android.util.Log;

public class MeizuPushReceiver extends com.alibaba.sdk.android.push.MeizuPushReceiver {

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.d("======== vivo token: ", s);
        // The token is written before the call because registerPushToken reads it back from this
        // same key and returns early when it is empty.
        WebService.getSharedPrefs().edit().putString("extra_push_token", s).apply();
        MqttManager.getInstance().registerPushToken(AuthService.getInstance().getUser().getId());
    }
}
