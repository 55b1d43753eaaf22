/*
 * Supplies the online persons to a LoaderManager, reading them from OnLineDataStore on a
 * background thread.
 */
package com.velviria.mmconline.data.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.velviria.mmconline.data.OnLineDataStore;

import java.util.List;

import oms.mmc.user.PersonMap;

/** Loads the online persons off the main thread. */
public class PersonListLoader extends AsyncTaskLoader<List<PersonMap>> {
    public PersonListLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // No result is kept between loads, so every start reloads from the store.
        forceLoad();
    }

    @Override
    public List<PersonMap> loadInBackground() {
        return OnLineDataStore.getPersons(getContext());
    }
}
