package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

/**
 * The top bar's 分析 button does what the page's 运程 button does.
 */
class GoFenxiClickListener implements View.OnClickListener {
    private final LiuNianFragment fragment;

    GoFenxiClickListener(LiuNianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(fragment.findViewById(R.id.yuncheng_year_btn));
    }
}
