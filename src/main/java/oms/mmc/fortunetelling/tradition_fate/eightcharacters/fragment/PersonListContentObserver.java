package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the fragment's person list each time the observed content reports a change. Callbacks
 * arrive through the Handler given to the constructor, so loadPersons runs on that Handler's
 * thread.
 */
final class PersonListContentObserver extends ContentObserver {
    final PersonListMainFragment fragment;

    PersonListContentObserver(PersonListMainFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        fragment.loadPersons();
    }
}
