/*
 * Stacks a header view above a ListView inside a vertical layout. Touches are watched in
 * onInterceptTouchEvent. Once a downward move starts at the list's top, the gesture is taken over,
 * and onTouchEvent sizes the header to follow the finger, then on release either starts a refresh
 * or closes the header. onScroll, fed by the list, asks for more rows, and onRefreshComplete ends
 * a refresh the listener started.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import oms.mmc.R;

/**
 * A ListView under a pull-down header. Pulling the list down from its top past the header's
 * height and letting go asks for a refresh; scrolling to the last row asks for more rows (once
 * per list length).
 */
public class PullListView extends LinearLayout implements AbsListView.OnScrollListener {
    private final View header;
    private final TextView headerText;
    private final ListView listView;
    private final int touchSlop;
    /**
     * This is 56 dp in pixels; for example, 112 px at density 2.
     */
    private final int refreshHeight;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * The list length at the last load-more request; -1 means none yet, so any length can fire.
     */
    private int loadMoreCount = -1;

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = LayoutInflater.from(context).inflate(R.layout.oms_mmc_pull_refresh_header, this, false);
        headerText = (TextView) header.findViewById(R.id.oms_mmc_pull_refresh_text);
        addView(header);
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header closes. */
    public void onRefreshComplete() {
        // loadMoreCount is not reset here, because the refresh release has already reset it.
        refreshing = false;
        setHeaderHeight(0);
        headerText.setText(R.string.oms_mmc_pull_refresh_pull);
    }

    private boolean atTop() {
        // An empty list counts as at the top; otherwise the first row must be visible and not
        // scrolled above the list's top edge.
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // A finger moving back above its start gives a negative height, which is shown as a closed
        // header.
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > touchSlop && atTop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // The distance is halved so the header grows at half the finger's speed; for example, at
        // density 2 the finger must move 224 px to reach 112 px.
        int pulled = (int) ((event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                headerText.setText(pulled >= refreshHeight
                        ? R.string.oms_mmc_pull_refresh_release : R.string.oms_mmc_pull_refresh_pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture never refreshes, however far it was pulled.
                if (pulled >= refreshHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    // This is reset so that a load-more can fire again for the same list length
                    // after the refresh.
                    loadMoreCount = -1;
                    // The header stays open at refreshHeight until onRefreshComplete.
                    setHeaderHeight(refreshHeight);
                    headerText.setText(R.string.oms_mmc_pull_refresh_refreshing);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount != loadMoreCount && !refreshing) {
            loadMoreCount = totalItemCount;
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
