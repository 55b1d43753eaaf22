/*
 * Maps numeric package and offering ids to drawable resources through two switch lookups. An id
 * with no case yields 0, which is not a resource id, so callers must check for it before loading
 * an image.
 */
package oms.mmc.fortunetelling.jibai.util;

import oms.mmc.lingji.plug.R;

/**
 * 供品、套餐图标
 */

public final class IconResUtil {
    /**
     * Only ids 1 to 3 have icons; every other id returns 0.
     */
    public static int getTaoCanIcon(int id) {
        int iconRes = 0;
        switch (id) {
            case 1:
                iconRes = R.drawable.jibai_taocan_free;
                break;
            case 2:
                iconRes = R.drawable.jibai_taocan_huainian;
                break;
            case 3:
                iconRes = R.drawable.jibai_taocan_zhuisi;
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * Only ids 6 to 17 have icons. The drawables repeat the flower, xiang, fruit, wine order every
     * four ids, so 6, 10 and 14 are all flowers and 9, 13 and 17 are all wines.
     */
    public static int getGongPingIcon(int id) {
        int iconRes = 0;
        switch (id) {
            case 6:
                iconRes = R.drawable.jibai_gp_flower_juhua;
                break;
            case 7:
                iconRes = R.drawable.jibai_gp_xiang_qing;
                break;
            case 8:
                iconRes = R.drawable.jibai_gp_fruit_apple;
                break;
            case 9:
                iconRes = R.drawable.jibai_gp_wine_guojiu;
                break;
            case 10:
                iconRes = R.drawable.jibai_gp_flower_baihe;
                break;
            case 11:
                iconRes = R.drawable.jibai_gp_xiang_sinian;
                break;
            case 12:
                iconRes = R.drawable.jibai_gp_fruit_orange;
                break;
            case 13:
                iconRes = R.drawable.jibai_gp_wine_baijiu;
                break;
            case 14:
                iconRes = R.drawable.jibai_gp_flower_kangnaixin;
                break;
            case 15:
                iconRes = R.drawable.jibai_gp_xiang_pingan;
                break;
            case 16:
                iconRes = R.drawable.jibai_gp_fruit_banana;
                break;
            case 17:
                iconRes = R.drawable.jibai_gp_wine_hongjiu;
                break;
            default:
                break;
        }
        return iconRes;
    }
}
