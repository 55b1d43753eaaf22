package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

import oms.mmc.fortunetelling.independent.ziwei.util.MonthCalendarUtils;

/** The back button of the 流月 chart: returns to the current month. */
class LiuYueBackClickListener implements View.OnClickListener {
    private final LiuYueFragment fragment;

    LiuYueBackClickListener(LiuYueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentDate = MonthCalendarUtils.addMonth(0, null);
        fragment.updateMonthView();
    }
}
