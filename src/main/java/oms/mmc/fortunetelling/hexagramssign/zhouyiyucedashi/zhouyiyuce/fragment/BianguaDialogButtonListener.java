/*
 * Dialog button handler: any button it is attached to dismisses the AlertDialog passed in at
 * construction, whatever button index arrives.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class BianguaDialogButtonListener implements DialogInterface.OnClickListener {
	final BianguaClickListener host;
	final AlertDialog dialog;

	BianguaDialogButtonListener(BianguaClickListener host, AlertDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
