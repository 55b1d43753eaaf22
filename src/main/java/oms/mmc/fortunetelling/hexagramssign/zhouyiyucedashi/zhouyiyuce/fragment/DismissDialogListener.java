/*
 * Click handler that cancels the dialog it was built with, which also fires that dialog's cancel
 * listener if one is set.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final YaoDialogRunnable outer;
	final Dialog dialog;

    DismissDialogListener(YaoDialogRunnable outerClass, Dialog diag){
        outer = outerClass;
        dialog = diag;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
