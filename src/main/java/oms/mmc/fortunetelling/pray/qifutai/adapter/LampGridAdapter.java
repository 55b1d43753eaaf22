/*
 * Shows lamp-stand rows whose cells hold lamp id strings. Each picture is chosen by looking the
 * lamp up and passing its name to GiftResources.
 */
package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;

import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;

/** The 灯座 grid: rows of up to three lamp ids. */
public class LampGridAdapter extends LampRowAdapter<String> {
    public LampGridAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    int imageOf(String lampId) {
        Lamp lamp = LampDataHelper.getLamp(context, lampId);
        // An id with no stored lamp passes a null name to GiftResources.
        return GiftResources.getLampImageRes(lamp == null ? null : lamp.getName());
    }
}
