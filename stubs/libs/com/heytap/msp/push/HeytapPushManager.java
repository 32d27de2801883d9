// Stand-in for HeyTap (OPPO) push 3.x (com.heytap.msp.push), written from the app's calls.
// Registers the app with HeyTap's push service, which hands the token to the callback. No HeyTap
// push service is here, so no token arrives.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
