// Stand-in for Alibaba Cloud push 3.x (com.aliyun.ams:alicloud-android-push), written from the app's calls.
// The push service's handle: registers the device and gives the id it was registered under.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
