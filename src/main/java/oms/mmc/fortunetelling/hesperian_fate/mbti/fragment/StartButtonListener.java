/*
 * Click handler that asks its IndexFragment to show the fragment held in that fragment's
 * selectFragment field, with null as the second argument.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti.fragment;

import android.view.View;

/**
 * 开始测试按钮：显示选择测试类型页面
 */
final class StartButtonListener implements View.OnClickListener {
    private final IndexFragment fragment;

    StartButtonListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showFragment(fragment.selectFragment, null);
    }
}
