/*
 * On a finished prayer refreshes the fragment's view, then pushes the current user god's id and
 * hearts to the activity with true; type 2 also calls MainQifuFragment.access$1800 with true.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import oms.mmc.fortunetelling.pray.qifutai.callback.OnQifuFinishListener;

/**
 * 祈福成功后回调
 */
final class QifuActionCallback implements OnQifuFinishListener {

    private final MainQifuFragment fragment;

    QifuActionCallback(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish(final int type) {
        fragment.refreshView();
        fragment.activity.updateHearts(fragment.userGod.getId(), fragment.userGod.getHearts(), true);
        if (type == 2) {
            MainQifuFragment.access$1800(fragment, true);
        }
    }
}
