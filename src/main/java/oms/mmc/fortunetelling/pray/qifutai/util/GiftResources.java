package oms.mmc.fortunetelling.pray.qifutai.util;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * The bundled pictures of the prayer platform: qifu_god_&lt;id&gt; for a god, else the 请仙 picture;
 * gp_&lt;id&gt; for an offering, else the plain offering picture; no lamp pictures are bundled, so
 * every lamp shows the default lamp.
 */
public class GiftResources {

    public static int getGodImageRes(Context context, int godId) {
        int res = context.getResources().getIdentifier("qifu_god_" + godId, "drawable",
                context.getPackageName());
        return res != 0 ? res : R.drawable.qifu_qingxian;
    }

    public static int getImageRes(Context context, int giftId) {
        int res = context.getResources().getIdentifier("gp_" + giftId, "drawable", context.getPackageName());
        return res != 0 ? res : R.drawable.qifu_gongping_default;
    }

    public static int getLampImageRes(String lampName) {
        return R.drawable.lamp_default;
    }
}
