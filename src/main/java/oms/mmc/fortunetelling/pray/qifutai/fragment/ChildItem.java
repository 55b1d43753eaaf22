/*
 * Pull-to-refresh handler for the finished-wish list. A pull starts only when the fragment's list
 * can scroll up no further, and a refresh resets paging to page 1 and asks again.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pulling the finished-wish list down loads it again from page 1. */
final class ChildItem implements PtrHandler {
    private final WishCompletedFragment fragment;

    ChildItem(WishCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        // setHasMore(true) reopens load-more, which an empty page may have closed.
        fragment.loadMoreContainer.setHasMore(true);
        WishCompletedFragment.requestWishes(fragment, fragment.page);
    }
}
