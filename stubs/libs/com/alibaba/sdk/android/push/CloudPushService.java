// Stand-in for Alibaba Cloud push 3.x (com.aliyun.ams:alicloud-android-push), written from the app's calls.
// The push service's handle: the id this device was registered under.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    String getDeviceId();
}
