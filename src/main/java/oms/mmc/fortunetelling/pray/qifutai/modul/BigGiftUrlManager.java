package oms.mmc.fortunetelling.pray.qifutai.modul;

import android.content.Context;

/** Where the daily-prayer dialog would find the big-gift page; it holds the hub it was made for. */
public class BigGiftUrlManager {
    final Context context;

    public BigGiftUrlManager(Context context) {
        this.context = context;
    }
}
