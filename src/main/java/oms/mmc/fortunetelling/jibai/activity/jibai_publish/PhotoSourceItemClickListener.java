/*
 * Starts the photo source chosen in the picker dialog, then cancels the dialog. Position 1
 * launches a gallery image picker with request code 3. Every other position launches the camera
 * with code 1, writing to a new temp file whose uri is stored in fragment.cameraUri. These codes
 * equal the fragment's requestGallery and requestCamera, so its onActivityResult sends the result
 * on to cropping.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;

final class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener {
    final JiBaiPublishFragment fragment;
    final AlertDialog dialog;

    PhotoSourceItemClickListener(JiBaiPublishFragment fragment, AlertDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {  // User chose gallery
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 3);
        } else {  // User chose camera
            fragment.cameraUri = Uri.fromFile(ImageUtil.getTempFile());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri);
            fragment.startActivityForResult(intent, 1);
        }
        dialog.cancel();
    }
}
