/*
 * Click handler for the unlock button and the copy text on the next-year page. Either one posts a
 * PayEvent carrying the fragment's year on the event bus under a fixed tag.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

final class PayButtonClickListener implements View.OnClickListener {
    final YunChengNextYearFragment fragment;

    PayButtonClickListener(YunChengNextYearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // A click on any other view id posts nothing.
        if (id == R.id.fufei_lock_btn || id == R.id.fufei_wenan) {
            // 点击解锁或者看看文案的时候，通知activity弹出支付对话框
            EventBus.getDefault().post(new PayEvent(fragment.year),
                    "yunshi_fragment_to_activity_pay_btn_click");
        }
    }
}
