/*
 * Copies the date chosen in the female birth picker into the owning fragment: femaleCalendar gets
 * the date and hour, femaleLunar records whether the date was non-solar, and femaleBirthText shows
 * the picker's text. The fragment later reads these fields to build the female PersonMap.
 */
package com.velviria.mmconline;

import java.util.Calendar;

import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

final class FemaleBirthListener implements OnLunarDateSetListener {
	private final OnLineMeaHehunFragment fragment;

	FemaleBirthListener(OnLineMeaHehunFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDateSet(LunarDateTimeView view, int calendarType,
			int year, int month, int dayOfMonth, int hour,
			String dateStr, boolean isSolar) {
		if (isSolar) {
			fragment.femaleLunar = false;
		} else {
			fragment.femaleLunar = true;
		}

		fragment.femaleCalendar.set(Calendar.YEAR, year);
		// The picker month is 1-based and Calendar.MONTH is 0-based, so a picked month of 3 is
		// stored as 2.
		fragment.femaleCalendar.set(Calendar.MONTH, month - 1);
		fragment.femaleCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		fragment.femaleCalendar.set(Calendar.HOUR_OF_DAY, hour);
		// Minutes and smaller fields are cleared so the stored time carries only the date and
		// hour.
		fragment.femaleCalendar.set(Calendar.MINUTE, 0);
		fragment.femaleCalendar.set(Calendar.SECOND, 0);
		fragment.femaleCalendar.set(Calendar.MILLISECOND, 0);

		fragment.femaleBirthText.setText(dateStr);
	}
}
