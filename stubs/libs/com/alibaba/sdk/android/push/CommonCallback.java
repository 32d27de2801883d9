// Stand-in for Alibaba Cloud push 3.x (com.aliyun.ams:alicloud-android-push), written from the app's calls.
// Told how a push service call ended: its response, or an error code and message.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
