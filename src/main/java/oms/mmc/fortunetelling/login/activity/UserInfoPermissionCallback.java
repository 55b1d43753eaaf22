/*
 * Once the needed permission is granted, builds and shows a dialog listing the image sources from
 * R.array.LingJi_uploadFile_array. Item clicks go to ImageSourceClickListener, so the order of
 * that array decides which item sits at position 1, the content picker. If permissions are denied,
 * one short toast is shown per denied permission name, and nothing is shown for an empty array.
 */
package oms.mmc.fortunetelling.login.activity;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.permissionshelper.PermissionCallback;

final class UserInfoPermissionCallback implements PermissionCallback {
    final UserInfoActivity activity;

    UserInfoPermissionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        UserInfoActivity activity = this.activity;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(R.string.lingji_modify_upload_file_title);
        ListView listView = new ListView(activity.getBaseContext());
        listView.setAdapter(ArrayAdapter.createFromResource(
                activity.getBaseContext(),
                R.array.LingJi_uploadFile_array,
                android.R.layout.simple_expandable_list_item_1
        ));
        // The listener receives the dialog so it can cancel it once a source is chosen.
        listView.setOnItemClickListener(new ImageSourceClickListener(activity, dialog));
        dialog.setView(listView);
        dialog.show();
    }

    @Override
    public final void onDenied(String[] deniedPermissions) {
        for (int i = 0; i < deniedPermissions.length; i++) {
            Toast.makeText(activity, deniedPermissions[i] + " 权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }
}
