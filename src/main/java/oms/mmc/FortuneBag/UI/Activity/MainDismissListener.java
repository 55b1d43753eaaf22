/*
 * Click handler that dismisses MainActivity's profileDialog.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class MainDismissListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        activity.profileDialog.dismiss();
    }
}
