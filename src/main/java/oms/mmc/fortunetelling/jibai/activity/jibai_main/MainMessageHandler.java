/*
 * Redraws the presenter's list from local storage on codes 1, 2 or 3, as posted by LoadCallback
 * and RefreshCallback. Other codes do nothing, and any exception thrown by the redraw is
 * swallowed.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
    final JiBaiMainPresenter2 presenter;

    MainMessageHandler(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                    presenter.reloadMisses();
                    break;
            }
        } catch (Exception ignore) {
        }
    }

}
