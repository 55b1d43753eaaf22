package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the message store; the page reloads on the update broadcast, so a change needs no
 * further work here.
 */
public class MessageObserver extends ContentObserver {

    public MessageObserver() {
        super(new Handler());
    }
}
