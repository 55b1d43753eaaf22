/*
 * Receives the date confirmed in the lunar date-time picker, stores it as a Calendar on the owning
 * query fragment, and shows the picker's formatted text on the date button.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import java.util.Calendar;

import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

/**
 * 日期弹窗确认时间事件
 */
final class DateSetListener implements OnLunarDateSetListener {
    final JiriChaxunFragment fragment;

    DateSetListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(LunarDateTimeView lunarDateTimeView, int position, int year, int month, int day, int hour, String dateStr) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is one-based and Calendar's is zero-based, so month 3 becomes index
        // 2. Minutes and seconds are set to zero.
        calendar.set(year, month - 1, day, hour, 0, 0);
        fragment.calendar = calendar;
        fragment.dateButton.setText(dateStr);
    }
}
