package oms.mmc.app.almanac.ui;

import android.widget.TextView;

/** The texts of one day cell of the month grid. */
final class DayViewHolder {
    final MonthAdapter adapter;
    TextView dayText;
    TextView lunarText;
    TextView holidayText;

    DayViewHolder(MonthAdapter adapter) {
        this.adapter = adapter;
    }
}
