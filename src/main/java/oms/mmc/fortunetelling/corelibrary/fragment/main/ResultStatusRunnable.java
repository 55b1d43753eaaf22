/*
 * Builds a JSON string such as {"status":0} from the stored status and sends it as the obj of a
 * message with what = 1 to the fragment's handler, which receives it on its own looper.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.Message;

final class ResultStatusRunnable implements Runnable {
    final int status;
    final YiqiwenFragment fragment;

    ResultStatusRunnable(YiqiwenFragment yiqiwenFragment, int i) {
        this.fragment = yiqiwenFragment;
        this.status = i;
    }

    @Override
    public final void run() {
        String str = "{\"status\":" + this.status + "}";
        Message obtain = Message.obtain();
        obtain.obj = str;
        obtain.what = 1;
        this.fragment.handler.sendMessage(obtain);
    }
}
