/*
 * Handles taps on the paid-content lock button and on its caption in the emotion-and-marriage
 * section. Each tap logs an analytics event and posts a PayEvent on the default EventBus under a
 * string tag that subscribers register for.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

final class HunLianGanQingHunYinPayClickListener implements View.OnClickListener {
    final HunLianGanQingHunYinFragment fragment;

    HunLianGanQingHunYinPayClickListener(HunLianGanQingHunYinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // Taps from any other view id do nothing, so one instance can serve both the button and
        // the caption.
        if (viewId == R.id.fufei_lock_btn || viewId == R.id.fufei_wenan) {
            // The label is what tells this section's payment taps apart from those of its sibling
            // sections under the same event key.
            MobclickAgent.onEvent(fragment.getActivity(), EventKeys.EVENT_HUNLIAN_PAY, EventKeys.LABEL_GANQING_HUNYIN_PAY);
            EventBus.getDefault().post(new PayEvent(), "hunlian_fragment_to_activity_pay_btn_click");
        }
    }
}
