// Stand-in for Huawei HMS JOS 6.x and UpdateSDK (com.huawei.hms:appservice / updatesdk), written from the app's calls.
// Checks Huawei's app store for an update of the app and shows the update dialog.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public interface AppUpdateClient {
    void checkAppUpdate(Context context, CheckUpdateCallBack callback);

    void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate);
}
