// Stand-in for Alibaba Cloud push 3.x (com.aliyun.ams:alicloud-android-push), written from the app's calls.
// The push service is an outside server that is not here: the device is never registered, so it
// has no device id (null).
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    public static CloudPushService getCloudPushService() {
        return () -> null;
    }
}
