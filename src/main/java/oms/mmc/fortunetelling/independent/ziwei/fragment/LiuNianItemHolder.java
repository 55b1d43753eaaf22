package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.widget.TextView;

import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;

/**
 * The views of one item of a 流年 page.
 */
class LiuNianItemHolder {
    TextView titleView;
    MingPanView gongView;
    TextView rightText;
    TextView contentText;

    LiuNianItemHolder(LiuNianDetailPagerFragment fragment) {
    }
}
