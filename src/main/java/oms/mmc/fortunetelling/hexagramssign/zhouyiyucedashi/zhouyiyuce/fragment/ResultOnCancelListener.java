/*
 * Cancel handler set once six or more lines exist: it stops the sound player if there is one and
 * shows a ResultFragment with the collected lines and the same selectPosition argument.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

 final class ResultOnCancelListener implements DialogInterface.OnCancelListener {
	final YaoDialogRunnable outer;

    ResultOnCancelListener(YaoDialogRunnable outerClass){
        outer= outerClass;
	}

		@Override
		public void onCancel(DialogInterface dialog) {
			if (outer.fragment.soundPlayer != null) {
				outer.fragment.soundPlayer.stop();
			}
			Fragment fragment = new ResultFragment();
			// No isSave flag is put, so ResultLoader's getBoolean default of true applies and
			// saving is offered.
			Bundle arg = new Bundle();
			arg.putSerializable("6yao", outer.fragment.yaoInfos);
			arg.putInt("selectPosition",outer.fragment
					.getArguments().getInt("selectPosition", 0));
			fragment.setArguments(arg);
			outer.fragment.showFragment(fragment, null);
		}
	}
