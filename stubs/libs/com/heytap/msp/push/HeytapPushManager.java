// Stand-in for HeyTap (OPPO) push 3.x (com.heytap.msp.push), written from the app's calls.
// The push service is an outside server that is not here: registering gets no token, so the
// callback is never told one.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
