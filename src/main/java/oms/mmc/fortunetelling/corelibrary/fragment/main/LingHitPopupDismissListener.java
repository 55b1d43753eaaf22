/*
 * Makes the fragment's menuButton visible whenever the popup it is attached to is dismissed,
 * regardless of the button's earlier state.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.widget.PopupWindow;

// 菜单关闭时重新显示菜单按钮
final class LingHitPopupDismissListener implements PopupWindow.OnDismissListener {
    final LingHitFragment fragment;

    LingHitPopupDismissListener(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onDismiss() {
        fragment.menuButton.setVisibility(View.VISIBLE);
    }
}
