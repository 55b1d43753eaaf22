/*
 * Grid adapter for a month calendar: the first seven cells are week-name headers, and each later
 * cell shows one AlmanacDay from the days list, which YueLiFragment fills along with year and
 * month. Cells whose day falls outside the adapter's month get the other-month background and text
 * color. Current-month cells use the rest-day or normal colors. A third text view marks holidays
 * or adjusted workdays.
 */
package oms.mmc.app.almanac.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.lingji.plug.R;

final class MonthAdapter extends BaseAdapter {

	final YueLiFragment fragment;
	String[] weekNames;
	int currentMonthBg;
	int lastMonthBg;
	/**
	 * Color state lists for the three text views of a day cell, chosen per cell in getView.
	 */
	ColorStateList holidayColor;
	ColorStateList normalColor;
	ColorStateList lastMonthColor;
	List<AlmanacDay> days;
	/**
	 * 1-based year and month that the days list belongs to, set by YueLiFragment; both stay 0
	 * until a month is first set.
	 */
	int year, month;

	LayoutInflater inflater;

	MonthAdapter(YueLiFragment fragment, Context context) {
		this.fragment = fragment;
		Resources resources = fragment.getResources();
		days = new ArrayList<AlmanacDay>();
		inflater = LayoutInflater.from(context);
		weekNames = resources.getStringArray(R.array.almanac_week);
		currentMonthBg = resources.getColor(R.color.almanac_yueli_current_month_bg_color);
		lastMonthBg = resources.getColor(R.color.almanac_yueli_last_month_bg_color);
		holidayColor = resources.getColorStateList(R.color.almanac_yueli_holiday_text);
		normalColor = resources.getColorStateList(R.color.almanac_yueli_normal_text);
		lastMonthColor = resources.getColorStateList(R.color.almanac_yueli_last_text);
	}

	// The first 7 positions are the week header
	public final AlmanacDay getDay(int position) {
		// Position 7 maps to days index 0, so position 7 + n maps to index n.
		return (position < 7) ? null : days.get(position - 7);
	}

	@Override
	public final int getCount() {
		// An empty days list gives zero cells, so no header row is shown by itself; otherwise
		// there are seven headers plus one cell per day, e.g. 35 days give 42 cells.
		return (days.size() == 0) ? 0 : (days.size() + 7);
	}

	@Override
	public final Object getItem(int position) {
		return getDay(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell cells apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (position < 7) {
			// Header cells are inflated fresh each time and carry no tag, so a recycled header
			// view fails the tag check below and is not reused as a day cell.
			convertView = inflater.inflate(R.layout.almanac_yueli_header_item, null);
			((TextView) convertView.findViewById(R.id.huangli_week_text)).setText(weekNames[position]);
		} else {
			DayViewHolder holder;
			// A recycled view without a holder tag is a header view, so a new day layout is
			// inflated in its place.
			if (convertView == null || convertView.getTag() == null) {
				holder = new DayViewHolder(this);
				convertView = inflater.inflate(R.layout.almanac_yueli_item_layout, null);
				holder.dayText = (TextView) convertView.findViewById(R.id.huangli_calendar_day_text);
				holder.lunarText = (TextView) convertView.findViewById(R.id.huangli_lunar_day_text);
				holder.holidayText = (TextView) convertView.findViewById(R.id.huangli_holiday_text);
				convertView.setTag(holder);
			} else {
				holder = (DayViewHolder) convertView.getTag();
			}

			AlmanacDay day = getDay(position);
			holder.dayText.setText(String.valueOf(day.getDay()));
			holder.lunarText.setText(day.lunarDay);

			// Days whose month differs from the adapter's month, such as days of a neighbouring
			// month in the grid, take the else branch with faded colors.
			if (month == day.getMonth()) {
				convertView.setBackgroundColor(currentMonthBg);
				if (day.isRestDay()) {
					holder.dayText.setTextColor(holidayColor);
					holder.lunarText.setTextColor(holidayColor);
					holder.holidayText.setTextColor(holidayColor);
				} else {
					holder.dayText.setTextColor(normalColor);
					holder.lunarText.setTextColor(normalColor);
					holder.holidayText.setTextColor(normalColor);
				}

			} else {
				convertView.setBackgroundColor(lastMonthBg);
				holder.dayText.setTextColor(lastMonthColor);
				holder.lunarText.setTextColor(lastMonthColor);
				holder.holidayText.setTextColor(lastMonthColor);
			}

			// A holiday takes precedence over an adjusted workday; the empty text clears any label
			// left on a recycled cell.
			if (day.isHoliday()) {
				holder.holidayText.setText(R.string.almanac_holiday_text);
			} else if (day.isAdjustedWorkday()) {
				holder.holidayText.setText(R.string.almanac_diaoxiu_text);
			} else {
				holder.holidayText.setText("");
			}
		}
		return convertView;
	}
}
