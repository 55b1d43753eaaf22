/*
 * Content observer whose change callbacks run on the main thread, through a main-looper handler,
 * and reload the fragment's persons.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Reloads the person list when the person store changes.
 */
class PersonObserver extends ContentObserver {
    private final PersonListMainFragment fragment;

    PersonObserver(PersonListMainFragment fragment) {
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A change that arrives while the fragment is not added is dropped, not queued for later.
        if (fragment.isAdded()) {
            fragment.loadPersons();
        }
    }
}
