/*
 * Makes a span of text clickable: a tap reads a target package name from string resources and asks
 * the fragment's resultHolder to launch that app.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import oms.mmc.lingji.plug.R;

final class HunLianJiehunShijiHeHunSpan extends ClickableSpan {
    final HunLianJiehunShijiFragment fragment;

    HunLianJiehunShijiHeHunSpan(HunLianJiehunShijiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        String packageName = fragment.getActivity().getString(R.string.eightcharacters_packagename_bazi_hehun);
        fragment.resultHolder.launchApp(packageName);
    }
}
