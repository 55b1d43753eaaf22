/*
 * Loader that builds a month grid in the background: it takes the year and month at construction,
 * then asks AlmanacManager for the grid's days and wraps them in MonthData.
 */
package oms.mmc.app.almanac.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacManager;

/** Computes the month grid of the calendar's month off the main thread. */
final class MonthLoader extends AsyncTaskLoader<MonthData> {

    private final AlmanacManager manager;
    private final int year;
    private final int month;

    MonthLoader(Context context, AlmanacManager manager, Calendar calendar) {
        super(context);
        this.manager = manager;
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives the 1-12 month that getMonthDays
        // expects.
        month = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    protected void onStartLoading() {
        // Loads on every start, since no earlier result is kept.
        forceLoad();
    }

    @Override
    public MonthData loadInBackground() {
        MonthData data = new MonthData();
        data.year = year;
        data.month = month;
        data.days = manager.getMonthDays(year, month);
        return data;
    }
}
