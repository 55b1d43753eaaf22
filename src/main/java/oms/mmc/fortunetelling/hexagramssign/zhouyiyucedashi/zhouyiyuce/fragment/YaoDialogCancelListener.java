package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.DialogInterface;

/** Closing the lines dialog before the sixth line arms the next cast. */
final class YaoDialogCancelListener implements DialogInterface.OnCancelListener {
	final YaoDialogRunnable outer;

	YaoDialogCancelListener(YaoDialogRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		outer.fragment.drawController.arm();
	}
}
