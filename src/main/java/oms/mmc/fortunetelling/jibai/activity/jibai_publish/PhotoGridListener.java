/*
 * Handles a tap on a photo slot. It stores the slot in fragment.photoPosition so later crop and
 * upload results land there, then hides the keyboard. It asks for storage read and write
 * permissions with request code 100. Each tap gives the PermissionsHelper a new
 * PhotoPermissionCallback and the current activity, and the results come back through the
 * fragment's onRequestPermissionsResult.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.Manifest;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import oms.mmc.fortunetelling.jibai.adapter.PhotoSelectListener;
import oms.mmc.permissionshelper.PermissionsHelper;

final class PhotoGridListener implements PhotoSelectListener {
    final JiBaiPublishFragment fragment;

    PhotoGridListener(JiBaiPublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPhotoSelected(int position) {
        fragment.photoPosition = position;
        // Hide keyboard
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
        // Request storage permissions before choosing a photo
        PermissionsHelper permissionHelper = fragment.permissionHelper;
        permissionHelper.callback = new PhotoPermissionCallback(fragment);
        permissionHelper.activity = fragment.getActivity();
        permissionHelper.requestPermissions(fragment.getActivity(), 100, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
