/*
 * Loads online persons and couple records in one background pass and returns them as an array,
 * with persons at index 0 and records at index 1.
 */
package com.velviria.mmconline.data.task;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.velviria.mmconline.data.OnLineDataStore;

/** Loads {online persons, couple records} off the main thread. */
public class HehunLoader extends AsyncTaskLoader<Object[]> {
    public HehunLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Reloads on every start, because no earlier result is cached.
        forceLoad();
    }

    @Override
    public Object[] loadInBackground() {
        return new Object[]{OnLineDataStore.getPersons(getContext()), OnLineDataStore.getRecords(getContext())};
    }
}
