/*
 * Opens a fresh CommunicationFragment through IndexFragment.showFragment on every click, passing
 * no arguments.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.view.View;

/**
 * 开始解梦：打开对话页面
 */
final class CesuanClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    CesuanClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFragment(new CommunicationFragment(), null);
    }
}
