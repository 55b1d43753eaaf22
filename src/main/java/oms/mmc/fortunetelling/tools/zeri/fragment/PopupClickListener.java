/*
 * Opens the shared date-time popup at the bottom of the activity's decor view when the date button
 * is tapped, with an offset of zero.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.view.Gravity;
import android.view.View;

/**
 * 日期
 */
final class PopupClickListener implements View.OnClickListener {
    final JiriChaxunFragment fragment;

    PopupClickListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.show(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0);
    }
}
