/*
 * Updates upload bookkeeping in preferences after a plug-data upload reply, and only when
 * BannerParser reports success. Mode 0 clears the uploadPlugData_old flag; mode 1 advances the
 * interval stored in uploadPlugData_nexttime. Any other mode changes nothing.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;

final class UploadPlugDataCallback2 extends HttpCallback {
    private int mode;
    final MingliFragment2 fragment;

    public UploadPlugDataCallback2(MingliFragment2 mingliFragment2, int i) {
        this.fragment = mingliFragment2;
        this.mode = i;
    }

    @Override
    public final void onResult(String str) {
        super.onResult(str);
        boolean success = BannerParser.parse(str).isSuccess();
        try {
            if (!success) {
                return;
            }
            if (this.mode == 0) {
                SpUtils.put(this.fragment.getActivity(), "uploadPlugData_old", false);
            } else if (this.mode == 1) {
                // Next upload interval steps through 1, 7, 14 and 28, then starts over
                int intValue = ((Integer) SpUtils.get(this.fragment.getActivity(), "uploadPlugData_nexttime", Integer.valueOf(1))).intValue();
                if (intValue == 1) {
                    intValue = 7;
                } else if (intValue == 7) {
                    intValue = 14;
                } else if (intValue == 14) {
                    intValue = 28;
                } else if (intValue == 28) {
                    // uploadPlugData_time is reset to the current time in milliseconds only at the
                    // wrap from 28 back to 1. A stored value other than 1, 7, 14 or 28 matches no
                    // branch and is written back unchanged.
                    SpUtils.put(this.fragment.getActivity(), "uploadPlugData_time", Long.valueOf(System.currentTimeMillis()));
                    intValue = 1;
                }
                SpUtils.put(this.fragment.getActivity(), "uploadPlugData_nexttime", Integer.valueOf(intValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
