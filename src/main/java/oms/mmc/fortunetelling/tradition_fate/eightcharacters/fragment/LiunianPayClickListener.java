package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

/** The 2015–2017 流年·流月 pages' lock button and copy: tells the host (by its tag) to open the purchase. */
final class LiunianPayClickListener implements View.OnClickListener {
    private final String tag;

    LiunianPayClickListener(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fufei_lock_btn || id == R.id.fufei_wenan) {
            EventBus.getDefault().post(new PayEvent(), tag);
        }
    }
}
