/*
 * Reloads the start fragment's saved couple list whenever the watched content changes, ignoring
 * whether the change came from this process.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.database.ContentObserver;
import android.os.Handler;

final class DataChangeObserver extends ContentObserver {
    final BazihehunStartFragment fragment;

    DataChangeObserver(BazihehunStartFragment f, Handler handler) {
        super(handler);

        fragment = f;
    }

    @Override
    public final void onChange(boolean selfChange) {
        fragment.loadRecords();
    }
}
