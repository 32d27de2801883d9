/*
 * Checks this app's own runtime permission grants for location and notifications, answering only
 * whether they are held.
 */
package velbeto.fandine.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasLocationPermissions(Context context) {
        // Either fine or coarse is enough, so a user who granted only approximate location still
        // passes.
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Notifications need a runtime permission from Android 13 on; before that they are allowed.
     */
    public static boolean hasNotificationsPermissions(Context context) {
        // API level 33 is Android 13; older devices short-circuit to true without a lookup.
        return Build.VERSION.SDK_INT < 33 || isGranted(context, "android.permission.POST_NOTIFICATIONS");
    }

    private static boolean isGranted(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denied permission and an unknown one both read
        // as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
