/*
 * Loader that computes one AlmanacDay for a fixed date on a background thread, using the given
 * AlmanacManager.
 */
package oms.mmc.app.almanac.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.AlmanacManager;

/** Computes one almanac day off the main thread. */
final class AlmanacLoader extends AsyncTaskLoader<AlmanacDay> {

    private final AlmanacManager manager;
    private final Calendar date;

    AlmanacLoader(Context context, AlmanacManager manager, Calendar date) {
        super(context);
        this.manager = manager;
        // Cloned so that later changes to the caller's Calendar do not move the date being loaded.
        this.date = (Calendar) date.clone();
    }

    @Override
    protected void onStartLoading() {
        // Every start runs getAlmanacDay again, because no earlier result is kept.
        forceLoad();
    }

    @Override
    public AlmanacDay loadInBackground() {
        return manager.getAlmanacDay(date);
    }
}
