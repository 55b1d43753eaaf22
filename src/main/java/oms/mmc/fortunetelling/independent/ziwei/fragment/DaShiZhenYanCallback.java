package oms.mmc.fortunetelling.independent.ziwei.fragment;

import oms.mmc.fortunetelling.independent.ziwei.model.DaShiZhenYan;

/**
 * Takes the loaded 大师真言 (null when it could not be had) to the page's handler.
 */
public class DaShiZhenYanCallback {
    private final AnalysisDaShiFragment fragment;

    DaShiZhenYanCallback(AnalysisDaShiFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(DaShiZhenYan zhenYan) {
        fragment.handler.obtainMessage(DaShiHandler.MSG_ZHENYAN, zhenYan).sendToTarget();
    }
}
