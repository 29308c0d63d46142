// Stand-in for the permissions library's Permissions.check: runs the handler when the permission
// is granted, and otherwise asks the user for it (the check runs again on the next resume).
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        // The rationale is never shown here, unlike in the library.
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 6739);
        }
    }
}
