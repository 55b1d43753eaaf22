package oms.mmc.fortunetelling.pray.qifutai.fragment;

import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListener;

/** The finished-wish list's next page. */
final class WishLoadMoreHandler implements LoadMoreListener {
    private final WishCompletedFragment fragment;

    WishLoadMoreHandler(WishCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        WishCompletedFragment.requestWishes(fragment, ++fragment.page);
    }
}
