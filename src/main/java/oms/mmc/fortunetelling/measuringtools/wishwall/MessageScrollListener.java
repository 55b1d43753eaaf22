package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.widget.AbsListView;

/**
 * Heads wait while the list flings; reaching the last row asks the pull list for the next page
 * (it asks once per list length).
 */
final class MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageBoards fragment;

    MessageScrollListener(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.imageLoader.setPauseWork(scrollState == SCROLL_STATE_FLING);
        if (scrollState != SCROLL_STATE_FLING) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.pullListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
