// Stand-in for HeyTap (OPPO) push 3.x (com.heytap.msp.push), written from the app's calls.
// Told the results of HeyTap push calls (registration with its token, push time, statuses, errors).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerID, String packageName, String miniPackageName);

    void onUnRegister(int code, String packageName, String miniPackageName);

    void onSetPushTime(int code, String pushTime);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message, String packageName, String miniPackageName);
}
