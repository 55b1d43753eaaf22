/*
 * Copies the date chosen in the male birth picker into the owning fragment: maleCalendar gets the
 * date and hour, and maleLunar records whether the date was non-solar. The label is then rebuilt
 * from the numeric fields, and the fragment reads these fields when it builds the male PersonMap.
 */
package com.velviria.mmconline;

import java.util.Calendar;

import oms.mmc.util.DateFormatUtil;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

final class MaleBirthListener implements OnLunarDateSetListener {
	private final OnLineMeaHehunFragment fragment;

	MaleBirthListener(OnLineMeaHehunFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDateSet(LunarDateTimeView view, int calendarType,
			int year, int month, int dayOfMonth, int hour,
			String dateStr, boolean isSolar) {

		if (isSolar) {
			fragment.maleLunar = false;
		} else {
			fragment.maleLunar = true;
		}

		fragment.maleCalendar.set(Calendar.YEAR, year);
		// The picker month is 1-based and Calendar.MONTH is 0-based, so a picked month of 12 is
		// stored as 11.
		fragment.maleCalendar.set(Calendar.MONTH, month - 1);
		fragment.maleCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		fragment.maleCalendar.set(Calendar.HOUR_OF_DAY, hour);
		fragment.maleCalendar.set(Calendar.MINUTE, 0);
		fragment.maleCalendar.set(Calendar.SECOND, 0);
		fragment.maleCalendar.set(Calendar.MILLISECOND, 0);

		// This listener formats the label with DateFormatUtil, as refreshBirthInfo does, and does
		// not use dateStr as the female listener does.
		String time = DateFormatUtil.format(fragment.getActivity(), year, month, dayOfMonth, hour);
		fragment.maleBirthText.setText(time);
	}
}
