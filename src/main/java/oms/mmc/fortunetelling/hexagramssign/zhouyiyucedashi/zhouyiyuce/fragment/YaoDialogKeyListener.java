/*
 * Key handler for the line dialog: on Back it removes the cancel listener before cancelling, so
 * neither the result screen nor any other cancel action runs, and it passes every key event to the
 * activity's onKeyDown, returning that result.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class YaoDialogKeyListener implements DialogInterface.OnKeyListener {
	final YaoDialogRunnable outer;
	final Dialog dialog;

    YaoDialogKeyListener(YaoDialogRunnable outerClass, Dialog xx){
        outer=outerClass;
        dialog=xx;
    }

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode==KeyEvent.KEYCODE_BACK) {
				this.dialog.setOnCancelListener(null);
				this.dialog.cancel();
			}
			return outer.fragment.getActivity().onKeyDown(keyCode, event);
			
		}
	}
