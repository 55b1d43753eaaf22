package oms.mmc.fortunetelling.pray.qifutai.fragment;

import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListener;

/** The finished-wish list's next page, asked once the first page has answered. */
final class WishLoadMoreHandler implements LoadMoreListener {
    private final WishCompletedFragment fragment;

    WishLoadMoreHandler(WishCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.loadedCount == 0) {
            return; // page 1's answer ends this load (loadMoreFinish); the list's next scroll asks again
        }
        WishCompletedFragment.requestWishes(fragment, ++fragment.page);
    }
}
