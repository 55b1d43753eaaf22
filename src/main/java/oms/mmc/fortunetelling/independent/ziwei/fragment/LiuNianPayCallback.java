package oms.mmc.fortunetelling.independent.ziwei.fragment;

import oms.mmc.pay.OnDataPaidCallback;

/**
 * The 流年 page buys the 流年运程 of the year it shows; once paid, that year's 运程 opens.
 */
class LiuNianPayCallback implements OnDataPaidCallback {
    private final LiuNianFragment fragment;

    LiuNianPayCallback(LiuNianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getProductId() {
        return "liunianyuncheng_" + fragment.currentYear;
    }

    @Override
    public void onDataPaid(String productId) {
        fragment.onClick(fragment.findViewById(oms.mmc.lingji.plug.R.id.yuncheng_year_btn));
    }
}
