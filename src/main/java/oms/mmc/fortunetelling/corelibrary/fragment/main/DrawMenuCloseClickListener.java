/*
 * Dismisses the fragment's loginDialog; the field is read at click time, so it must be set before
 * this listener can fire.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

// 关闭弹窗按钮点击事件
final class DrawMenuCloseClickListener implements View.OnClickListener {
    final DrawMenuFragment fragment;

    DrawMenuCloseClickListener(DrawMenuFragment drawMenuFragment) {
        this.fragment = drawMenuFragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.loginDialog.dismiss(); // 关闭弹窗按钮，关闭弹窗
    }
}
