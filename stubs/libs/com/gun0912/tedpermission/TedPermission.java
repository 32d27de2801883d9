// Stand-in for TedPermission 2.x's entry class (gun0912.ted:tedpermission 2.2.x), written from the
// app's calls. The served tedpermission 3.3.0 has the builder and the permission screen but no
// TedPermission class: with(context) hands a builder of that served PermissionBuilder, whose
// check() asks for the permissions (at once granted if all are held, else through the served
// TedPermissionActivity) and reports to the PermissionListener.
package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

public class TedPermission {

    public static Builder with(Context context) {
        // 3.3.0 reads its Context from TedPermissionProvider (set when the manifest's provider
        // starts); the caller's application context is the same one, and is there before it.
        if (context != null) {
            TedPermissionProvider.context = context.getApplicationContext();
        }
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {
        public void check() {
            checkPermissions();
        }
    }
}
