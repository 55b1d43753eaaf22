package oms.mmc.fortunetelling.measuringtools.wishwall;

import oms.mmc.widget.OnRefreshListener;

/** Pull down: the board's first page again. Last row reached: the next page. */
final class MessagesRefreshListener implements OnRefreshListener {
    final MessageBoards fragment;

    MessagesRefreshListener(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.loadMessages(0);
    }

    @Override
    public void onLoadMore() {
        fragment.page++;
        fragment.loadMessages(fragment.page);
    }
}
