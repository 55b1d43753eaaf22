/*
 * Pull-to-refresh handler for ScoreStateFragment: it redraws the task list, refreshes the
 * UserManager singleton, reads the user info again and closes the refresh header.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class PullRefreshListener implements PtrHandler {
    final ScoreStateFragment fragment;

    PullRefreshListener(ScoreStateFragment scoreStateFragment) {
        this.fragment = scoreStateFragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.taskAdapter.notifyDataSetChanged();
        UserManager.getInstance().refresh();
        fragment.userInfo = fragment.userManager.getUserInfo();
        // The header is closed in the same call, without waiting on any callback from the refresh.
        fragment.ptrLayout.refreshComplete();
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        // A pull starts a refresh only when the content view is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
    }
}
