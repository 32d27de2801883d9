// Stand-in for Huawei HMS JOS 6.x and UpdateSDK (com.huawei.hms:appservice / updatesdk), written from the app's calls.
// Told the result of an update check: an intent with the status (and, when there is one, the
// update as an ApkUpgradeInfo), or an error.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
