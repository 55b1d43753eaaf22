package oms.mmc.fortunetelling.pray.qifutai.util;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/** The bundled pictures of the prayer platform: qifu_god_&lt;id&gt; for a god, else the 请仙 picture. */
public class GiftResources {

    public static int getGodImageRes(Context context, int godId) {
        int res = context.getResources().getIdentifier("qifu_god_" + godId, "drawable",
                context.getPackageName());
        return res != 0 ? res : R.drawable.qifu_qingxian;
    }
}
