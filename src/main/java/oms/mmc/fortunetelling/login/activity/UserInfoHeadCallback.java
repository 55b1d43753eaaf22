/*
 * Shows a loaded head image in the user info icon view, or the default head drawable when the
 * result is null. It does nothing once the activity is finishing.
 */
package oms.mmc.fortunetelling.login.activity;

import android.graphics.Bitmap;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.corelibrary.R;

final class UserInfoHeadCallback implements ResultCallback {

        final UserInfoActivity activity;

        UserInfoHeadCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResult(Object result) {
            // A non-null result that is not a Bitmap would throw ClassCastException here.
            Bitmap bitmap = (Bitmap) result;
            if (!activity.isFinishing()) {
                if (bitmap != null) {
                    activity.iconView.setImageBitmap(bitmap);
                } else {
                    activity.iconView
                            .setImageResource(R.drawable.lingji_default_head);
                }
            }
        }
    }
