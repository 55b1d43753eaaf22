package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.widget.TextView;

import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;

/**
 * The views of one item of a 流年 page of the years with their own pages.
 */
class YearItemHolder {
    TextView titleView;
    MingPanView gongView;
    TextView rightView;
    TextView contentView;
    TextView fuxingView;

    YearItemHolder(LiuNianDetailPagerFragmentYear fragment) {
    }
}
