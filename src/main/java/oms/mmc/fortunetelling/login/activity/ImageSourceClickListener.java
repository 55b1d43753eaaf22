/*
 * Acts on the choice made in the image-source dialog built by UserInfoPermissionCallback. List
 * position 1 opens a content picker for any image type with request code 3. Every other position
 * launches the camera with request code 1. The dialog is cancelled after either choice.
 */
package oms.mmc.fortunetelling.login.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;

final class ImageSourceClickListener implements
        AdapterView.OnItemClickListener {

    final UserInfoActivity activity;
    final AlertDialog dialog;

    ImageSourceClickListener(UserInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {

        if (position == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 3);
        } else {
            // The camera writes its photo to the Uri given in EXTRA_OUTPUT, so the Uri is kept on
            // the activity for locating the picture once the result arrives.
            activity.photoUri = Uri
                    .fromFile(ImageUtil.getTempFile());
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    activity.photoUri);
            activity.startActivityForResult(intent, 1);
        }
        dialog.cancel();
    }
}
