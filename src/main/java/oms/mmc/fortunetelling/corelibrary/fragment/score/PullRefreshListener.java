package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.view.View;

import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.f;

import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class PullRefreshListener implements f {
    final ScoreStateFragment fragment;

    PullRefreshListener(ScoreStateFragment scoreStateFragment) {
        this.fragment = scoreStateFragment;
    }

    @Override
    public final void a() {
        fragment.taskAdapter.notifyDataSetChanged();
        // The user info is read only after the shared UserManager has been asked to refresh.
        UserManager.getInstance().refresh();
        fragment.userInfo = fragment.userManager.getUserInfo();
        fragment.ptrLayout.c();
    }

    @Override
    public final boolean b(View view) {
        return b_2.a(view);
    }
}
