/*
 * Effect task that, before drawing, fills params with on-screen anchor points for the censer, two
 * candles and the lamp. Each point is first read from preferences; if either coordinate is stored
 * as 0, it is measured from the view's screen position, shifted into the view by a fixed fraction
 * of its size and made relative to the top of the fragment's root view. Measured points are
 * written back only when layoutMode is 0, so in other modes they are measured without being saved.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.pray.qifutai.effect.task.EffectTask;
import oms.mmc.lingji.plug.R;

/**
 * 计算香炉、蜡烛和灯的位置
 */
final class LampPositionTask extends EffectTask {

    private final MainQifuFragment fragment;

    LampPositionTask(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPrepare() {
        super.onPrepare();

        //清空数据
        this.params.clear();

        View view = fragment.findViewById2(R.id.qifu_xianglu);
        int[] flowBottomY = new int[2];
        // Only the y entry of the root view's location is used, as the offset subtracted from each
        // view's screen y.
        fragment.getView().getLocationOnScreen(flowBottomY);

        int[] xiangLu = {(Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_xiangLuPoint_width_v7", 0),
                (Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_xiangLuPoint_height_v7", 0)
        };
        if (xiangLu[0] == 0 || xiangLu[1] == 0) {
            view.getLocationOnScreen(xiangLu);
            xiangLu[1] = xiangLu[1] - flowBottomY[1];
            // Example: a censer at screen (100, 500), 288 wide and 156 high, under a root whose
            // top is at 50 gives (100 + 80, 500 - 50 + 40) = (180, 490); multiplying before
            // dividing keeps integer precision.
            xiangLu[0] = xiangLu[0] + view.getWidth() * 80 / 288;
            xiangLu[1] = xiangLu[1] + view.getHeight() * 40 / 156;
            if (fragment.layoutMode == 0) {
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_xiangLuPoint_width_v7", xiangLu[0]);
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_xiangLuPoint_height_v7", xiangLu[1]);
            }
        }
        this.params.put("shangXiang_xiangLuPoint", xiangLu);

        //蜡烛
        int[] laIds = {R.id.qifu_lazhu1, R.id.qifu_lazhu2};
        for (int i = 0; i < 2; i++) {
            view = fragment.findViewById2(laIds[i]);
            int[] laZhu = {(Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_laZhuPoint_width_v7" + i, 0),
                    (Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_laZhuPoint_height_v7" + i, 0)
            };
            if (laZhu[0] == 0 || laZhu[1] == 0) {
                view.getLocationOnScreen(laZhu);
                laZhu[0] = laZhu[0] + view.getWidth() * 32 / 66;
                // Candle y adds height / 42 in integer division, so views under 42 pixels high get
                // no offset.
                laZhu[1] = laZhu[1] - flowBottomY[1] + view.getHeight() / 42;
                if (fragment.layoutMode == 0) {
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_laZhuPoint_width_v7" + i, laZhu[0]);
                    SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_laZhuPoint_height_v7" + i, laZhu[1]);
                }
            }
            this.params.put("shangXiang_laZhuPoint" + i, laZhu);
        }

        //点灯
        view = fragment.findViewById2(R.id.qifu_deng);
        int[] deng = {(Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_dengPoint_width_v7", 0),
                (Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_dengPoint_height_v7", 0)
        };
        if (deng[0] == 0 || deng[1] == 0) {
            view.getLocationOnScreen(deng);
            deng[0] = deng[0] + view.getWidth() * 4 / 5;
            // The lamp point sits four fifths across and height / 20 above the view's top, e.g. 50
            // wide and 100 high at (200, 300) with root top 50 gives (240, 245).
            deng[1] = deng[1] - flowBottomY[1] - view.getHeight() / 20;
            if (fragment.layoutMode == 0) {
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_dengPoint_width_v7", deng[0]);
                SpUtils.put(BaseLingJiApplication.getApp(), "qifutai_dengPoint_height_v7", deng[1]);
            }
        }
        this.params.put("shangXiang_dengPoint", deng);
    }
}
