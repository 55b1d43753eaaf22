package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import oms.mmc.fortunetelling.independent.ziwei.model.DaShiZhenYan;
import oms.mmc.lingji.plug.R;

/**
 * Shows the loaded 大师真言 on the page while it is still shown; without one it stops the progress
 * and says the network failed.
 */
class DaShiHandler extends Handler {
    static final int MSG_ZHENYAN = 1;
    private final AnalysisDaShiFragment fragment;

    DaShiHandler(AnalysisDaShiFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_ZHENYAN || !fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        if (msg.obj != null) {
            fragment.showDaShiZhenYan((DaShiZhenYan) msg.obj);
        } else {
            fragment.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
        }
    }
}
