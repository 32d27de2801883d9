// Stand-in for vivo push 3.x (com.vivo.push), written from the app's calls.
// The receiver of vivo's push service: it hears the registration id and taps on notifications. No
// vivo push service is here, so nothing arrives.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public void onReceiveRegId(Context context, String regId) {
    }
}
