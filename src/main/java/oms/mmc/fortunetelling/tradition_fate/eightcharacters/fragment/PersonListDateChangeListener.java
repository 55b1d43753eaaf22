/*
 * Copies a date picked in the lunar date-time picker into the fragment's shared calendar and shows
 * the picker's formatted text in the birthday field. The add-person listener later reads both of
 * them.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import java.util.Calendar;

import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

final class PersonListDateChangeListener implements OnLunarDateSetListener {
    final PersonListMainFragment fragment;

    PersonListDateChangeListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(LunarDateTimeView lunarDateTimeView, int type, int year, int month, int day, int hour, String lunarDateTimeString, boolean isLunar) {
        fragment.calendar.set(Calendar.YEAR, year);
        // The picker's month starts at 1 while Calendar.MONTH starts at 0: month 3 becomes 2,
        // which is March.
        fragment.calendar.set(Calendar.MONTH, month - 1);
        fragment.calendar.set(Calendar.DATE, day);
        fragment.calendar.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes, seconds and milliseconds are cleared so that the stored time falls exactly on
        // the picked hour, with nothing left over from earlier values.
        fragment.calendar.set(Calendar.MINUTE, 0);
        fragment.calendar.set(Calendar.SECOND, 0);
        fragment.calendar.set(Calendar.MILLISECOND, 0);

        fragment.birthdayView.setText(lunarDateTimeString);
        // The flag is true when the pick was not a lunar date.
        fragment.isLoadingFlag = !isLunar;
    }
}
