/*
 * Click handler for a BagDetailOfMeActivity dialog button. It opens BagReturnActivity for the
 * activity's current bag, then dismisses the dialog.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.view.View;

final class BagDetailReturnListener implements View.OnClickListener {
    final BagDetailOfMeActivity activity;
    final oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog;

    BagDetailReturnListener(BagDetailOfMeActivity activity, oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, BagReturnActivity.class);
        // The bag goes under "ext_data_3", the same key BagsOfMeItemClickListener uses to hand a
        // bag to BagDetailOfMeActivity.
        intent.putExtra("ext_data_3", activity.bag);
        // Request code 100 lets the detail activity's onActivityResult recognise what comes back
        // from the return screen.
        activity.startActivityForResult(intent,
                100);

        dialog.dismiss();

    }
}
