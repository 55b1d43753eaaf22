/*
 * Content observer that makes the mall activity's fragment adapter redraw each time the watched
 * rows change. Callbacks run on the given Handler's thread.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Tells the mall's pager that the plugin rows changed.
 */
final class WallContentObserver extends ContentObserver {
    private final MingLiWallActivity activity;

    WallContentObserver(MingLiWallActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The adapter may not exist yet when a change arrives; such a change is dropped.
        if (activity.fragmentAdapter != null) {
            activity.fragmentAdapter.notifyDataSetChanged();
        }
    }
}
