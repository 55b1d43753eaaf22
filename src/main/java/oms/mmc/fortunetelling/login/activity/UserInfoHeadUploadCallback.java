/*
 * Reacts to the result of a head image upload for UserInfoActivity. It dismisses the loading view,
 * then either reloads the user data or reports the failure.
 */
package oms.mmc.fortunetelling.login.activity;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.corelibrary.R;

final class UserInfoHeadUploadCallback implements ResultCallback {

        final UserInfoActivity activity;

        UserInfoHeadUploadCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResult(Object result) {
            // The result must be an ApiResult. Once the activity is finishing, nothing happens,
            // not even dismissing the loading view.
            ApiResult result2 = (ApiResult) result;
            if (!activity.isFinishing()) {
                activity.loadingView.dismiss();
                // Only code 1 counts as success. Every other code shows the head-modify failure
                // toast.
                if (result2.getCode() == 1) {
                    activity.userManager.refresh();
                } else {
                    activity.showToast(R.string.lingji_user_modify_head_fail);
                }
            }
        }
    }
