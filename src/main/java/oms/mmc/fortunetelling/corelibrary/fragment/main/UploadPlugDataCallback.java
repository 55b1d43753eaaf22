/*
 * Records in SpUtils preferences that a plugin data upload succeeded, using the fragment's
 * activity as context. Type 0 clears the "uploadPlugData_old" flag, and type 1 advances the stored
 * interval in "uploadPlugData_nexttime". Nothing is written when the response is not a success or
 * the type is something else.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;

final class UploadPlugDataCallback extends HttpCallback {

    final MingliFragment fragment;
    private int type;

    public UploadPlugDataCallback(MingliFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(String config) {
        super.onResult(config);
        boolean isSuccess = BannerParser.parse(config).isSuccess();
        try {
            if (isSuccess) {
                if (type == 0) {
                    SpUtils.put(fragment.getActivity(), "uploadPlugData_old", false);
                } else if (type == 1) {
                    // 上传间隔依次为 1、7、14、28，之后记录时间并重新开始
                    int nextTime = (int) SpUtils.get(fragment.getActivity(), "uploadPlugData_nexttime", 1);
                    if (nextTime == 1) {
                        nextTime = 7;
                    } else if (nextTime == 7) {
                        nextTime = 14;
                    } else if (nextTime == 14) {
                        nextTime = 28;
                    } else if (nextTime == 28) {
                        SpUtils.put(fragment.getActivity(), "uploadPlugData_time", System.currentTimeMillis());
                        nextTime = 1;
                    }
                    SpUtils.put(fragment.getActivity(), "uploadPlugData_nexttime", nextTime);
                }
            }
        } catch (Exception e) {
            // Preference failures are printed and swallowed.
            e.printStackTrace();
        }
    }
}
