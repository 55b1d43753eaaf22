package oms.mmc.permissionshelper;

/** The answer to a {@link PermissionsHelper} request. */
public interface PermissionCallback {
    /** Every requested permission is held. */
    void onGranted();

    /** These of the requested permissions were refused. */
    void onDenied(String[] deniedPermissions);
}
