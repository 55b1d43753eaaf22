/*
 * Receives the male birth date from the date popup, shows its formatted text on the male date
 * button and stores each picked value on the start fragment for onClick to use.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import java.util.Calendar;

import oms.mmc.widget.OnLunarDateSetListener;
import oms.mmc.widget.LunarDateTimeView;

final class MaleDateSetListener implements OnLunarDateSetListener {
    final BazihehunStartFragment fragment;

    MaleDateSetListener(BazihehunStartFragment f) {
        fragment = f;
    }

    @Override
    public final void onDateSet(LunarDateTimeView dtview, int year, int month, int day,
            int hour, int minute, String datetime) {
        fragment.maleDateButton.setText(datetime);
        fragment.maleYear = year;
        fragment.maleMonth = month;
        fragment.maleDay = day;
        fragment.maleHour = hour;
        fragment.maleMinute = minute;

        // A fresh calendar is made per pick; the six-argument set leaves the millisecond field as
        // it was from the current time.
        fragment.maleCalendar = Calendar.getInstance();
        fragment.maleCalendar.set(month, day - 1, hour, minute, 0, 0);
    }
}
