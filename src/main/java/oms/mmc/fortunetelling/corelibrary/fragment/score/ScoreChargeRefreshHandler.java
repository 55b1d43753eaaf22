/*
 * On a pull, redraws the task list, refreshes UserManager, reads the user again into the fragment
 * and rewrites the balance text, then ends the refresh at once. It uses the fragment's
 * taskAdapter, userManager, userScoreTv and ptrLayout, so loadData must have run first.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class ScoreChargeRefreshHandler implements PtrHandler {
    final ScoreChargeFragment fragment;

    ScoreChargeRefreshHandler(ScoreChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.taskAdapter.notifyDataSetChanged();
        UserManager.getInstance().refresh();
        fragment.userInfo = fragment.userManager.getUserInfo();
        fragment.userScoreTv.setText(fragment.getString(R.string.lingji_user_score)
                        + fragment.userInfo.getSocre());
        fragment.ptrLayout.refreshComplete();
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the library's default check says the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
