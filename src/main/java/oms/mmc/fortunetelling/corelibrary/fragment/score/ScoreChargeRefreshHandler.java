package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class ScoreChargeRefreshHandler implements PtrHandler {
    final ScoreChargeFragment fragment;

    ScoreChargeRefreshHandler(ScoreChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.taskAdapter.notifyDataSetChanged();
        UserManager.getInstance().refresh();
        fragment.userInfo = fragment.userManager.getUserInfo();
        fragment.userScoreTv.setText(fragment.c(R.string.lingji_user_score)
                        + fragment.userInfo.getSocre());
        fragment.ptrLayout.c();
    }

    @Override
    public final boolean b(View content) {
        return PtrDefaultHandler.a(content);
    }
}
