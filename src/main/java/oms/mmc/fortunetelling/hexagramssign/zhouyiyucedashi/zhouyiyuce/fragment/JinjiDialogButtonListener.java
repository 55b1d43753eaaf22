/*
 * Dialog button handler: any button it is attached to dismisses the AlertDialog passed in at
 * construction, whatever button index arrives.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class JinjiDialogButtonListener implements DialogInterface.OnClickListener {
	final JinjiClickListener host;
	final AlertDialog dialog;

	JinjiDialogButtonListener(JinjiClickListener host, AlertDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
