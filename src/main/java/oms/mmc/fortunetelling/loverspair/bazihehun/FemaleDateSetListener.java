/*
 * Receives the female birth date from the date popup, shows its formatted text on the female date
 * button and stores each picked value on the start fragment for onClick to use.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import java.util.Calendar;

import oms.mmc.widget.OnLunarDateSetListener;
import oms.mmc.widget.LunarDateTimeView;

final class FemaleDateSetListener implements OnLunarDateSetListener {

    final BazihehunStartFragment fragment;

    FemaleDateSetListener(BazihehunStartFragment f) {
        fragment = f;
    }

    @Override
    public final void onDateSet(LunarDateTimeView dtview, int year, int month,
            int day, int hour, int minute, String datetime) {
        fragment.femaleDateButton.setText(datetime);
        fragment.femaleYear = year;
        fragment.femaleMonth = month;
        fragment.femaleDay = day;
        fragment.femaleHour = hour;
        fragment.femaleMinute = minute;

        // A fresh calendar is made per pick; the six-argument set leaves the millisecond field as
        // it was from the current time.
        fragment.femaleCalendar = Calendar.getInstance();
        fragment.femaleCalendar.set(month, day - 1, hour, minute, 0, 0);
    }
}
