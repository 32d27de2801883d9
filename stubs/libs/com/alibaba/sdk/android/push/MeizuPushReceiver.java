// Stand-in for Alibaba Cloud push 3.x (com.aliyun.ams:alicloud-android-push), written from the app's calls.
// The receiver of Meizu's push service (through Alibaba's third-party channel); onRegister would
// hear the token Meizu gives the device. No Meizu push service is here, so nothing arrives.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String pushId) {
    }
}
