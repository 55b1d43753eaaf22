/*
 * Finds the first ListView among this layout's children on demand and becomes its scroll listener.
 * Scrolling to the end and tapping the footer both lead to loadMore. The loading flag keeps a
 * second request from starting until loadMoreFinish clears it. Every state change then goes
 * through updateFooter, which does nothing until useDefaultFooter has inflated the footer, so the
 * state can be set before or after the footer exists.
 */
package oms.mmc.fortunetelling.baselibrary.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.R;

/**
 * Wraps the ListView laid out inside it: while there are more pages, reaching the list's end (or
 * tapping the footer) asks the handler for the next page; the footer tells loading / more / no
 * more.
 */
public class LoadMoreListViewContainer extends LinearLayout implements AbsListView.OnScrollListener, View.OnClickListener {
    private ListView listView;
    private TextView footer;
    private LoadMoreListener handler;
    private boolean showLoadingForFirstPage;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The result is cached only once a ListView child is found, so a call made before the list is
     * added searches again on the next call.
     */
    private ListView listView() {
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    // A ListView holds one scroll listener, so any listener set on it before this
                    // point is replaced.
                    listView.setOnScrollListener(this);
                    break;
                }
            }
        }
        return listView;
    }

    /** Adds the default footer under the list. */
    public void useDefaultFooter() {
        if (footer != null) {
            return;
        }
        // Inflating with attachToRoot false gives the footer layout params for the list without
        // adding it; addFooterView adds it on the next line.
        footer = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.oms_mmc_load_more_default_footer, listView(), false);
        footer.setOnClickListener(this);
        listView().addFooterView(footer);
        updateFooter();
    }

    public void initFooter() {
        useDefaultFooter();
    }

    /** Whether the footer says "loading" before the first page has come. */
    public void setShowLoadingForFirstPage(boolean show) {
        showLoadingForFirstPage = show;
        updateFooter();
    }

    public void setLoadMoreHandler(LoadMoreListener handler) {
        this.handler = handler;
        // Called for its side effect: it hooks the scroll listener even when no footer is ever
        // used.
        listView();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    /** A page has come (or failed): ends loading and records whether more pages follow. */
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        showLoadingForFirstPage = false;
        this.hasMore = hasMore;
        updateFooter();
        // An empty last page hides the footer completely; the next updateFooter call makes it
        // visible again.
        if (footer != null && emptyResult && !hasMore) {
            footer.setVisibility(GONE);
        }
    }

    private void loadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        // The flag is set before the handler runs, so onScroll calls made while the handler is
        // working return at the guard above.
        loading = true;
        updateFooter();
        handler.onLoadMore();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        footer.setVisibility(VISIBLE);
        // Loading wins over the other states; the first-page flag only matters while more pages
        // remain. For example, showLoadingForFirstPage true with hasMore false shows the "no more"
        // text.
        if (loading || (showLoadingForFirstPage && hasMore)) {
            footer.setText(R.string.oms_mmc_load_more_loading);
        } else if (hasMore) {
            footer.setText(R.string.oms_mmc_load_more_click);
        } else {
            footer.setText(R.string.oms_mmc_load_more_no_more);
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list calls this on every scroll step, so the loading guard in loadMore stops
        // repeated requests. For example, first 5 plus visible 6 against a total of 11 meets the
        // end; a total of 0 means an empty list and never triggers.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
