/*
 * Handles taps on the paid-content lock button and on its caption in the romance-timing section.
 * Each tap logs an analytics event and posts a PayEvent on the default EventBus under the shared
 * string tag.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

final class HunLianLianaiShijiPayClickListener implements View.OnClickListener {
    final HunLianLianaiShijiFragment fragment;

    HunLianLianaiShijiPayClickListener(HunLianLianaiShijiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // Views with any other id are ignored, which lets the button and the caption share this
        // one listener.
        if (viewId == R.id.fufei_lock_btn || viewId == R.id.fufei_wenan) {
            // Only the label differs from the sibling pay listeners, and it is what keeps their
            // counts apart.
            MobclickAgent.onEvent(fragment.getActivity(), EventKeys.EVENT_HUNLIAN_PAY, EventKeys.LABEL_LIANAI_SHIJI_PAY);
            EventBus.getDefault().post(new PayEvent(), "hunlian_fragment_to_activity_pay_btn_click");
        }
    }
}
