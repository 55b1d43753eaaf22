package oms.mmc.fortunetelling.measuringtools.wishwall;

import oms.mmc.widget.OnRefreshListener;

/** Pull down: the first page again. Last row reached: the next page, unless one is loading. */
final class WishRefreshListener implements OnRefreshListener {
    final WishWallFragment fragment;

    WishRefreshListener(WishWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loading = true;
        fragment.loadWishes();
    }

    @Override
    public void onLoadMore() {
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        fragment.page++;
        fragment.loadWishes();
    }
}
