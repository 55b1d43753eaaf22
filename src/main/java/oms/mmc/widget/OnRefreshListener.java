package oms.mmc.widget;

/** What a {@link PullListView} asks for: a fresh first page, or the next page. */
public interface OnRefreshListener {
    /** The list was pulled down and released. */
    void onRefresh();

    /** The list was scrolled to its last row. */
    void onLoadMore();
}
