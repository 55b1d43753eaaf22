package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * 删除神像
 */
final class RemoveGodClickListener implements View.OnClickListener {

    private final MainQifuFragment fragment;
    private final CommonDialog dialog;

    RemoveGodClickListener(final MainQifuFragment fragment, final CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Logs the delete event and hands the god id and user god id to the activity. The dialog
     * closes only after startWish returns.
     */
    @Override
    public final void onClick(final View v) {
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.QIFU_GOD_EVENT, EventKeys.QIFU_GOD_DELETE);
        fragment.activity.startWish((int) fragment.userGod.getGodid(), fragment.userGod.getId().intValue());
        dialog.dismiss();
    }
}
