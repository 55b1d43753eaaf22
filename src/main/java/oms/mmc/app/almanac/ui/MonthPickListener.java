package oms.mmc.app.almanac.ui;

import android.content.DialogInterface;

/** Month list item i shows month i + 1 of the year shown. */
final class MonthPickListener implements DialogInterface.OnClickListener {
    final YueLiFragment fragment;

    MonthPickListener(YueLiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadMonth(fragment.adapter.year, which + 1);
    }
}
