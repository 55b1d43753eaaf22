/*
 * Reacts to the outcome of the storage permission request. When permission is granted, it shows a
 * dialog listing the jibai_selectPhotoType_array entries; PhotoSourceItemClickListener receives
 * the dialog so it can close it after starting the camera or gallery. When permission is denied,
 * it shows one short toast per refused permission, naming that permission.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;
import oms.mmc.permissionshelper.PermissionCallback;

final class PhotoPermissionCallback implements PermissionCallback {
    final JiBaiPublishFragment fragment;

    PhotoPermissionCallback(JiBaiPublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Create a dialog where user can choose between camera and gallery
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        ListView itemView = new ListView(fragment.getActivity());
        // Item order matters: PhotoSourceItemClickListener opens the gallery for position 1 and
        // the camera for any other position.
        itemView.setAdapter(ArrayAdapter.createFromResource(fragment.getActivity(), R.array.jibai_selectPhotoType_array,
                android.R.layout.simple_expandable_list_item_1));
        itemView.setOnItemClickListener(new PhotoSourceItemClickListener(fragment, dialog));
        dialog.setView(itemView);
        dialog.show();
    }

    @Override
    public void onDenied(String[] deniedPermissions) {
        for (int index = 0; index < deniedPermissions.length; index++) {
            Toast.makeText(fragment.getActivity(), deniedPermissions[index] + " 权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }
}
