/*
 * Shows a network error toast on behalf of CommunicationFragment.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;

/**
 * Built with no Looper argument, so it handles messages on the thread that creates the fragment.
 */
final class NetworkErrorHandler extends Handler {

    final CommunicationFragment fragment;

    NetworkErrorHandler(CommunicationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 shows the toast; any other value is ignored.
        if (msg.what == 0) {
            Toast.makeText(fragment.getActivity(),
                    R.string.oms_mmc_network_error,
                    Toast.LENGTH_LONG).show();
        }
    }
}
