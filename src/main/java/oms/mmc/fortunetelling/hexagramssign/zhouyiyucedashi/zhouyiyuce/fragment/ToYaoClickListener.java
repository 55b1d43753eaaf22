/*
 * Starts a cast for the chosen kind. A yaoStates value of 0 opens PlayFragment at once. Otherwise
 * the kind's service index is looked up and a YaoSignDialog is shown for it.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager.YaoManager;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager.YaoSignDialog;
import oms.mmc.util.SdkVersionUtils;

final class ToYaoClickListener implements View.OnClickListener {
    final EntryFragment fragment;

    ToYaoClickListener(EntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SdkVersionUtils.onViewClick(v);
        if (fragment.yaoStates[fragment.selectedIndex] == 0) {
	        fragment.startPlay(fragment.selectedIndex);
        } else {
        	YaoManager manager = fragment.yaoManager;
        	android.support.v4.app.FragmentActivity context = fragment.getActivity();
        	int index = YaoManager.getServiceIndex(fragment.selectedIndex);
        	// For -1 no dialog is shown and the tap has no effect.
        	if(index != -1) {
        		YaoSignDialog dialog = new YaoSignDialog(manager, context, index);
        		dialog.show();
        	}
        }

    }
}
