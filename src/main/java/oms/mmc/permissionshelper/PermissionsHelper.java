package oms.mmc.permissionshelper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and tells {@link #callback} the answer: at once when all are held,
 * else after the system dialog, through the host's {@code onRequestPermissionsResult}, which must
 * pass the answer on to {@link #onRequestPermissionsResult}.
 */
public class PermissionsHelper {
    public Activity activity;
    public PermissionCallback callback;

    private int requestCode = -1;

    /** Asks for {@code permissions} under {@code requestCode}. */
    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        requestPermissions(activity, requestCode, null, permissions);
    }

    /**
     * Asks for {@code permissions} under {@code requestCode}; {@code rationales} (texts that tell
     * why, one per permission) are not shown by this helper.
     */
    public void requestPermissions(Activity activity, int requestCode, String[] rationales, String... permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // From API 29 the app writes to its own storage, which needs no permission.
            if (Build.VERSION.SDK_INT >= 29 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
    }

    /** The system's answer; answers to other requests are ignored. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied.toArray(new String[denied.size()]));
        }
    }
}
