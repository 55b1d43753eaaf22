/*
 * Makes the fragment's menu button visible again whenever the popup this listener is attached to
 * is dismissed.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final YiqiwenFragment fragment;

    PopupDismissListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.menuButton.setVisibility(View.VISIBLE);
    }
}
