// Stand-in for Huawei HMS JOS 6.x and UpdateSDK (com.huawei.hms:appservice / updatesdk), written from the app's calls.
// Describes an update of the app found in Huawei's app store.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
