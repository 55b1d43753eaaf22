/*
 * Shows the user's lamp rows. The "-1" placeholder entry becomes the add picture, and every other
 * entry becomes its lamp's picture through a lookup by lamp id.
 */
package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;

import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/** The user's lamps, three a row; the lamp with id "-1" is the add cell. */
public class MyLampGridAdapter extends LampRowAdapter<UserLamp> {
    public MyLampGridAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    int imageOf(UserLamp userLamp) {
        // Checked before the lookup, so the placeholder id never reaches LampDataHelper.
        if ("-1".equals(userLamp.getLamp_id())) {
            return R.drawable.qifu_mingdeng_add;
        }
        Lamp lamp = LampDataHelper.getLamp(context, userLamp.getLamp_id());
        return GiftResources.getLampImageRes(lamp == null ? null : lamp.getName());
    }
}
