/*
 * Loads the next page of unpaid orders through OrdernoPayFragment.requestOrders when the load-more
 * footer fires.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListener;

final class NoPayLoadMoreHandler implements LoadMoreListener {

    final OrdernoPayFragment fragment;

    NoPayLoadMoreHandler(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // The page number is raised before the request, so the response handler sees the page that
        // was asked for.
        if (fragment.currentPage < fragment.totalPage) {
            fragment.currentPage++;
            fragment.requestOrders(fragment.currentPage);

        } else {
            // The second argument is false whenever currentPage has reached or passed totalPage.
            fragment.loadMoreContainer.loadMoreFinish(false, fragment.currentPage < fragment.totalPage);
        }
    }

}
