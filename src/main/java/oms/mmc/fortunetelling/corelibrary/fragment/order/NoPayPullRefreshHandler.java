/*
 * Pull-to-refresh hook for the unpaid order list. A pull is allowed only when the fragment's
 * listView can be pulled down. Starting a refresh resets paging to page 1, re-enables load-more
 * and requests page 1 again.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pull to refresh of the unpaid orders: back to page 1, which NoPayOrderCallback caches. */
final class NoPayPullRefreshHandler implements PtrHandler {

    final OrdernoPayFragment fragment;

    NoPayPullRefreshHandler(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The fragment's listView is checked, not the content view the layout passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.currentPage = 1;
        fragment.loadMoreContainer.setHasMore(true);
        fragment.requestOrders(1);
    }
}
