// Stand-in for Huawei HMS JOS 6.x and UpdateSDK (com.huawei.hms:appservice / updatesdk), written from the app's calls.
// Huawei's app store is an outside service that is not here: every update check finds no update
// (onUpdateInfo, on the main thread, with status 3, "no update", and no ApkUpgradeInfo), so no
// update dialog is ever shown.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {

    private static final int NO_UPGRADE_INFO = 3;

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context ctx, CheckUpdateCallBack callback) {
                new Handler(Looper.getMainLooper()).post(
                        () -> callback.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO)));
            }

            @Override
            public void showUpdateDialog(Context ctx, ApkUpgradeInfo info, boolean forceUpdate) {
            }
        };
    }
}
