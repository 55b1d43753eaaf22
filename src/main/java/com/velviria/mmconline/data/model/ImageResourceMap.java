/*
 * Maps a reading type, used as an array index, to the banner drawable for the detail screen;
 * thirteen entries cover types 0 to 12 and share four banners.
 */
package com.velviria.mmconline.data.model;

import com.velviria.mmconline.R;

/** The detail screen's banner by reading type (0..12; the hub's groups share one each). */
public final class ImageResourceMap {
    private static final int BAZI = R.drawable.com_velviria_online_banner_bazi;
    private static final int QIUZHI = R.drawable.com_velviria_online_banner_qiuzhi;
    private static final int GANQING = R.drawable.com_velviria_online_banner_ganqing;
    private static final int WEILAI = R.drawable.com_velviria_online_banner_weilai;

    /**
     * Indexed directly by type, so a type outside 0..12 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] resIds = {BAZI, BAZI, QIUZHI, QIUZHI, QIUZHI, GANQING, GANQING, GANQING,
            WEILAI, WEILAI, WEILAI, WEILAI, GANQING};

    private ImageResourceMap() {
    }
}
