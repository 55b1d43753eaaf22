/*
 * Keeps one picked day as a solar Calendar and shows it on year, month and day wheels in whichever
 * calendar the radio group selects, beside an hour wheel. When a wheel moves, the wheels are read
 * in the shown calendar, converted back to a solar date, and all wheels are refilled through
 * fill(); a calendar switch only refills. LunarUtils does the conversions and gives month lengths
 * and leap months, and deliver() reads the stored date and hour for the listener.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import java.util.Calendar;

import oms.mmc.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * Year, month, day and hour wheels, in the solar or the lunar calendar (1901-2049). The picked
 * date is kept as a solar date; switching calendars shows the same day in the other one.
 */
public class LunarDateTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener,
        RadioGroup.OnCheckedChangeListener {

    public static final int TYPE_SOLAR = 0;
    public static final int TYPE_LUNAR = 1;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private int type = TYPE_SOLAR;
    /** The picked day, solar, at midnight. */
    private Calendar date;
    /** Lunar mode: month wheel value v shows lunarMonths[v - 1], negative for the leap month. */
    private int[] lunarMonths;

    public LunarDateTimeView(Context context) {
        this(context, null);
    }

    public LunarDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.oms_mmc_lunar_date_layout, this);
        yearPicker = (NumberPicker) findViewById(R.id.oms_mmc_date_year);
        monthPicker = (NumberPicker) findViewById(R.id.oms_mmc_date_month);
        dayPicker = (NumberPicker) findViewById(R.id.oms_mmc_date_day);
        hourPicker = (NumberPicker) findViewById(R.id.oms_mmc_date_hour);
        // Hour wheel index 0 means the hour is unknown, and index h + 1 stands for hour h, as
        // deliver() reads it.
        String[] hours = getResources().getStringArray(R.array.oms_mmc_time);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(hours.length - 1);
        hourPicker.setDisplayedValues(hours);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        ((RadioGroup) findViewById(R.id.oms_mmc_date_type_group)).setOnCheckedChangeListener(this);
        date = Calendar.getInstance();
        // clear() zeroes the time fields, so date holds midnight of the chosen day.
        date.clear();
        Calendar now = Calendar.getInstance();
        // The current year is clamped into the supported range; for example, a clock in a year
        // after MAX_YEAR starts at MAX_YEAR with today's month and day.
        date.set(Math.max(LunarUtils.MIN_YEAR, Math.min(LunarUtils.MAX_YEAR, now.get(Calendar.YEAR))),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY) + 1);
        fill();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        type = checkedId == R.id.oms_mmc_date_lunar_button ? TYPE_LUNAR : TYPE_SOLAR;
        fill();
    }

    /** A wheel moved: read the wheels in the shown calendar (day clamped to the month) and redraw. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int year = yearPicker.getValue();
        int day = dayPicker.getValue();
        if (type == TYPE_SOLAR) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Setting day 1 first lets getActualMaximum give the new month's length before the old
            // day is applied; for example, day 31 with February 2021 becomes 28.
            c.set(year, monthPicker.getValue() - 1, 1);
            date = c;
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            int month;
            boolean leap;
            // Only a move of the month wheel reads lunarMonths; a negative entry picks the leap
            // month of that number.
            if (picker == monthPicker) {
                month = Math.abs(lunarMonths[newVal - 1]);
                leap = lunarMonths[newVal - 1] < 0;
            } else {
                // For a year or day move, the lunar month comes from the stored date. A leap month
                // stays leap only if the wheel's year has its leap at that same month; otherwise
                // the ordinary month of that number is used.
                Lunar current = LunarUtils.solarToLunar(date);
                month = current.getLunarMonth();
                leap = current.isLeapMonth() && LunarUtils.leapMonth(year) == month;
            }
            // The day is clamped to the lunar month's length before converting back to solar; for
            // example, day 30 in a 29-day month becomes 29.
            int days = leap ? LunarUtils.leapDays(year) : LunarUtils.monthDays(year, month);
            date = LunarUtils.lunarToSolar(year, month, leap, Math.min(day, days));
        }
        fill();
    }

    /** Sets the wheels to the picked date in the shown calendar. */
    private void fill() {
        Lunar lunar = LunarUtils.solarToLunar(date);
        // In lunar mode, a solar date early in MIN_YEAR can fall in the lunar year before it,
        // which the year wheel cannot show, so the date moves to day 1 of lunar month 1 of
        // MIN_YEAR.
        if (type == TYPE_LUNAR && lunar.getLunarYear() < LunarUtils.MIN_YEAR) {
            date = LunarUtils.lunarToSolar(LunarUtils.MIN_YEAR, 1, false, 1);
            lunar = LunarUtils.solarToLunar(date);
        }
        String[] monthNames;
        String[] dayNames = null;
        int year;
        int monthIndex;
        int day;
        int days;
        if (type == TYPE_SOLAR) {
            year = date.get(Calendar.YEAR);
            monthNames = null;
            monthIndex = date.get(Calendar.MONTH) + 1;
            day = date.get(Calendar.DAY_OF_MONTH);
            days = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            year = lunar.getLunarYear();
            int leap = LunarUtils.leapMonth(year);
            // There is one slot per month, plus one when the year has a leap month; leapMonth
            // gives 0 when there is none.
            lunarMonths = new int[leap == 0 ? 12 : 13];
            monthNames = new String[lunarMonths.length];
            String[] names = getResources().getStringArray(R.array.oms_mmc_lunar_month);
            String[] leapNames = getResources().getStringArray(R.array.oms_mmc_leap_month);
            monthIndex = 0;
            // After the leap month, i runs one ahead of m, because the leap entry goes right after
            // its ordinary month. For example, leap 4 gives {1, 2, 3, 4, -4, 5, ..., 12}, so wheel
            // value 5 is the leap fourth month.
            for (int m = 1, i = 0; m <= 12; m++, i++) {
                lunarMonths[i] = m;
                monthNames[i] = names[m - 1];
                if (m == lunar.getLunarMonth() && !lunar.isLeapMonth()) {
                    // Wheel values start at 1, so the entry at index i is wheel value i + 1.
                    monthIndex = i + 1;
                }
                if (m == leap) {
                    i++;
                    lunarMonths[i] = -m;
                    monthNames[i] = leapNames[m - 1];
                    if (m == lunar.getLunarMonth() && lunar.isLeapMonth()) {
                        monthIndex = i + 1;
                    }
                }
            }
            day = lunar.getLunarDay();
            days = lunar.isLeapMonth() ? LunarUtils.leapDays(year) : LunarUtils.monthDays(year, lunar.getLunarMonth());
            dayNames = getResources().getStringArray(R.array.oms_mmc_lunar_day);
        }
        setWheel(yearPicker, LunarUtils.MIN_YEAR, LunarUtils.MAX_YEAR, year, null);
        // Solar mode shows plain numbers 1-12.
        setWheel(monthPicker, 1, monthNames == null ? 12 : monthNames.length, monthIndex, monthNames);
        setWheel(dayPicker, 1, days, day, dayNames);
    }

    /** names[k], when given, is shown for value min + k. */
    private static void setWheel(NumberPicker picker, int min, int max, int value, String[] names) {
        // The old names are cleared first so they are never applied to the new range while min and
        // max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (names != null) {
            String[] shown = new String[max - min + 1];
            // Only the first max - min + 1 names are shown, so names must hold at least that many;
            // for example, a 29-day lunar month uses the first 29 day names.
            System.arraycopy(names, 0, shown, 0, shown.length);
            picker.setDisplayedValues(shown);
        }
        picker.setValue(value);
    }

    /** Passes the picked date to the listener: solar values, month 1-12. */
    void deliver(OnLunarDateSetListener listener) {
        int hourIndex = hourPicker.getValue();
        boolean hourKnown = hourIndex > 0;
        int hour = hourKnown ? hourIndex - 1 : 0;
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        // This is empty when the hour is unknown, so the lunar text then carries no hour.
        String hourText = hourKnown ? getResources().getStringArray(R.array.oms_mmc_time)[hourIndex] : "";
        String text;
        if (type == TYPE_SOLAR) {
            text = hourKnown ? getContext().getString(R.string.oms_mmc_date_calendar_format, year, month, day, hourText)
                    : getContext().getString(R.string.oms_mmc_date_calendar_format2, year, month, day);
        } else {
            Lunar lunar = LunarUtils.solarToLunar(date);
            text = getContext().getString(R.string.oms_mmc_date_lunar_format, lunar.getLunarYear(),
                    Lunar.getLunarMonthString(getContext(), lunar),
                    getResources().getStringArray(R.array.oms_mmc_lunar_day)[lunar.getLunarDay() - 1], hourText).trim();
        }
        if (listener != null) {
            listener.onDateSet(this, type, year, month, day, hour, text, hourKnown);
        }
    }
}
