/*
 * Checks that PermissionsHelper passes the system's answer to its callback only for the request
 * code it asked with. requestPermissions is called with code 100, then a result for code 99 is
 * ignored. The result for code 100, with one permission refused, must give exactly one onDenied
 * call listing only that permission. Results are fed in by hand, so no system dialog is involved.
 */
package oms.mmc.permissionshelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo pickers wait for this answer: granted, or the list of refused permissions. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsHelperTest {

    @Test
    public void systemAnswerReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<String>();
        PermissionsHelper helper = new PermissionsHelper();
        // Records each answer as a string, so both the number and the kind of callback calls are
        // checked by one assertion.
        helper.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(String[] denied) {
                answers.add("denied " + denied.length);
                assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, denied);
            }
        };
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        helper.requestPermissions(activity, 100, asked);
        // An all-granted result under another code; if it were handled, answers would also hold
        // "granted" and the final check would fail.
        helper.onRequestPermissionsResult(99, asked, new int[]{0, 0});
        helper.onRequestPermissionsResult(100, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A single entry shows onGranted was never called and onDenied was called once, with one
        // refused permission.
        assertEquals("[denied 1]", answers.toString());
    }
}
