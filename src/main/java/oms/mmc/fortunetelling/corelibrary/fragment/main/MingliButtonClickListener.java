/*
 * Opens a page for the button's type and target. Type "102" hands the target to MainActivity.open,
 * "110" hands it to JumpHelper.openPage, and any other type does nothing.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.JumpHelper;

final class MingliButtonClickListener implements View.OnClickListener {

    final MingliFragment fragment;
    final String type;
    final String target;

    MingliButtonClickListener(MingliFragment mingliFragment, String type, String target) {
        this.fragment = mingliFragment;
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 按类型跳转到对应页面
        JumpHelper tool = new JumpHelper();
        // These are two independent ifs, but one string can equal only one of the literals, so at
        // most one branch runs. A null type matches neither, because equals is called on the
        // literal.
        if ("102".equals(type)) {
            MainActivity.open(fragment.getActivity(), target);
        }
        if ("110".equals(type)) {
            tool.openPage(fragment.getActivity(), target);
        }
    }
}
