package oms.mmc.fortunetelling.baselibrary.widget.loadmore;

/** Asked by a {@link LoadMoreListViewContainer} for the next page. */
public interface LoadMoreListener {
    void onLoadMore();
}
