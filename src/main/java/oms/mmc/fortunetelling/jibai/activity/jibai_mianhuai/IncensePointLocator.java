/*
 * Drawing element whose onInit finds a point on the incense burner view in the animation view's
 * coordinate space and stores it in params under "shangXiang_xiangLuPoint".
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.view.View;

import oms.mmc.fortunetelling.jibai.widget.JiBaiAnimationView;
import oms.mmc.lingji.plug.R;

final class IncensePointLocator extends JiBaiAnimationView {
    final JiBaiMianHuaiFragment fragment;

    IncensePointLocator(JiBaiMianHuaiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.fragment.pointLocator.elements.clear();
        View xiangLuView = this.fragment.findViewById2(R.id.jibai_xianglu);
        int[] animViewLocation = new int[2];
        this.fragment.animView.getLocationInWindow(animViewLocation);
        int[] point = new int[2];
        xiangLuView.getLocationInWindow(point);
        // Point on the incense burner image, relative to the animation view
        point[0] -= animViewLocation[0];
        point[1] -= animViewLocation[1];
        // Integer math multiplies before dividing: a 488 x 116 burner gets +80 and +40, while a
        // 244-wide one gets 244*80/488 = 40.
        point[0] += xiangLuView.getWidth() * 80 / 488;
        point[1] += xiangLuView.getHeight() * 40 / 116;
        this.params.put("shangXiang_xiangLuPoint", point);
    }
}
