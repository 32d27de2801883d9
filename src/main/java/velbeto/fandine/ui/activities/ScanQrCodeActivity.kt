package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.utils.Utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.google.zxing.Result
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scans a QR code with the camera and hands its text on: to the callback given to launch, or as
 * the "result" extra of RESULT_OK to the activity that started it for a result.
 */
class ScanQrCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    private lateinit var scannerView: ZXingScannerView
    private var cameraAllowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_checkin)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(HINT) ?: getString(R.string.scan_text)

        scannerView = ZXingScannerView(this)
        findViewById<FrameLayout>(R.id.cameraPreview).addView(scannerView)

        TedPermission.with(this)
                .setPermissions(Manifest.permission.CAMERA)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        cameraAllowed = true
                        scannerView.startCamera()
                    }

                    override fun onPermissionDenied(deniedPermissions: List<String>) {
                        Utils.toast(R.string.camera_not_usable)
                        finish()
                    }
                }).check()
    }

    override fun onResume() {
        super.onResume()
        scannerView.setResultHandler(this)
        if (cameraAllowed) scannerView.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun handleResult(rawResult: Result) {
        val onResult = callback
        if (onResult != null) {
            onResult(this, rawResult.text)
        } else {
            setResult(RESULT_OK, Intent().putExtra("result", rawResult.text))
            finish()
        }
    }

    companion object {
        private const val HINT = "HINT"
        private var callback: ((Activity, String) -> Unit)? = null

        /** The callback gets the scanner itself, to finish it when it is done with the text. */
        fun launch(activity: Activity, hint: String, onResult: (Activity, String) -> Unit) {
            callback = onResult
            activity.startActivity(Intent(activity, ScanQrCodeActivity::class.java).putExtra(HINT, hint))
        }

        /** The text comes back to MainActivity under its REQUEST_SCAN (not to a callback an earlier launch left). */
        fun launchForResult(activity: Activity?, hint: String) {
            callback = null
            activity?.startActivityForResult(Intent(activity, ScanQrCodeActivity::class.java).putExtra(HINT, hint),
                    MainActivity.REQUEST_SCAN)
        }
    }
}
