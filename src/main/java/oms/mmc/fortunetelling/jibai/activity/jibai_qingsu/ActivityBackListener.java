/*
 * Click listener for the top-left image button that closes the owning QingSu activity by calling
 * finish on it.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.view.View;

//点击返回按钮
final class ActivityBackListener implements View.OnClickListener {
    final JiBaiQingSuActivity activity;

    ActivityBackListener(final JiBaiQingSuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
