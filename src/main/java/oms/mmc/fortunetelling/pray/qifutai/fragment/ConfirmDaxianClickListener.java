/*
 * Handles the confirm button of a dialog: closes it, records the QIFU_GOD_GIVE analytics event,
 * then passes 1 to MainQifuFragment.access$2000 and hands that result, with 1 again, to
 * MainQifuFragment.access$1900.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;

final class ConfirmDaxianClickListener implements View.OnClickListener {

    private final MainQifuFragment fragment;
    private final CommonDialog dialog;

    ConfirmDaxianClickListener(final MainQifuFragment fragment, final CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.QIFU_GOD_EVENT, EventKeys.QIFU_GOD_GIVE);
        // ToggleQifuClickListener makes this same pair of calls with 1 whenever isFlowerToday is
        // false.
        MainQifuFragment.access$1900(fragment, MainQifuFragment.access$2000(fragment, 1), 1);
    }
}
