// Stand-in for the permissions library's PermissionHandler: told when the permission is granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    public abstract void onGranted();
}
