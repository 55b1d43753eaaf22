/*
 * Lets the reload button, shown after a failed load, restart the unpaid-orders refresh by the same
 * path as a manual pull-down.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

/**
 * 开始执行刷新操作
 */
final class NoPayReloadClickListener implements View.OnClickListener {

    final OrdernoPayFragment fragment;

    NoPayReloadClickListener(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshLayout.autoRefresh();
    }

}
