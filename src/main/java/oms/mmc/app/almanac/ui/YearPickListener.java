package oms.mmc.app.almanac.ui;

import android.content.DialogInterface;

/** Year list item i shows year 1901 + i in the month shown. */
final class YearPickListener implements DialogInterface.OnClickListener {
    final YueLiFragment fragment;

    YearPickListener(YueLiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadMonth(1901 + which, fragment.adapter.month);
    }
}
