/*
 * Handles the results of a store update check. When the result intent carries an ApkUpgradeInfo,
 * it shows the update dialog, and when the user cancels a compulsory update it closes every
 * activity. The context is held weakly, so this callback does not keep an activity alive. If the
 * context has already been collected, no dialog is shown.
 */
package velbeto.fandine.ui.impl

import velbeto.fandine.services.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import java.lang.ref.WeakReference

class HWAppUpdateCallback(context: Context) : CheckUpdateCallBack {

    /**
     * Stays nullable so the read below guards against both a missing reference and a cleared one.
     */
    private var mContextWeakReference: WeakReference<Context>? = WeakReference(context)

    /**
     * Store and market errors are ignored, so only onUpdateInfo acts on a check.
     */
    override fun onMarketInstallInfo(intent: Intent) {}

    override fun onMarketStoreError(errorCode: Int) {}

    override fun onUpdateStoreError(errorCode: Int) {}

    override fun onUpdateInfo(intent: Intent?) {
        if (intent != null) {
            // The -99 defaults mark extras that are missing from the intent.
            Log.i("HWAppUpdate", "check update status is: " + intent.getIntExtra("status", -99))
            val rtnCode = intent.getIntExtra("failcause", -99)
            val rtnMessage = intent.getStringExtra("failreason")
            val isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false)
            Log.i("HWAppUpdate", "check update rtnCode=$rtnCode; rtnMessage=$rtnMessage")
            // A different or missing extra means no update is available, so no dialog is shown.
            val serializableExtra = intent.getSerializableExtra("updatesdk_update_info")
            if (serializableExtra is ApkUpgradeInfo) {
                val context = if (mContextWeakReference != null) mContextWeakReference?.get() else null
                if (context != null) {
                    // The dialog is shown only when the weak reference still resolves, although
                    // the log line after it runs either way.
                    JosApps.getAppUpdateClient(context).showUpdateDialog(context, serializableExtra, false)
                }
                Log.i("HWAppUpdate", "check update success and there is a new update")
            }
            Log.i("HWAppUpdate", "check update isExit=$isExit")
            // The user cancelled a compulsory update, so the app closes all its activities rather
            // than keep running an old version.
            if (isExit) {
                ActivityManager.getInstance().finishAllActivity()
            }
        }
    }
}
