/*
 * Handles a tap by its type code: "102" opens MainActivity with the stored value, "110" passes the
 * value to ActionHandler.openEvent, and any other code does nothing.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.ActionHandler;

final class FunctionClickListener implements View.OnClickListener {

    final MingliFragment2 fragment;
    final String type;
    final String value;

    FunctionClickListener(MingliFragment2 fragment, String type, String value) {
        this.fragment = fragment;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // A new ActionHandler is made on every click, even when only the "102" branch runs or no
        // branch matches.
        ActionHandler helper = new ActionHandler();
        if ("102".equals(type)) {
            MainActivity.open(fragment.getActivity(), value);
        }
        if ("110".equals(type)) {
            helper.openEvent(fragment.getActivity(), value);
        }
    }
}
