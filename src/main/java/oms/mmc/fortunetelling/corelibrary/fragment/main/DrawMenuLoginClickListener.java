/*
 * Starts LoginActivity from the drawer fragment and only then dismisses its loginDialog, so the
 * prompt closes once the login screen has been requested.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.login.activity.LoginActivity;

// 登录按钮点击事件
final class DrawMenuLoginClickListener implements View.OnClickListener {
    final DrawMenuFragment fragment;
    DrawMenuLoginClickListener(DrawMenuFragment drawMenuFragment) {
        this.fragment = drawMenuFragment;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(),LoginActivity.class);
        fragment.startActivity(intent);
        fragment.loginDialog.dismiss();// 跳转到登录界面，并关闭弹窗
    }
}
