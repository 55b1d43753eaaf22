/*
 * Base for pages that keep one content view when their view is rebuilt. Their loading hooks run
 * once, the first time the view exists while the page is visible. onViewCreated covers a page that
 * is visible from the start; setUserVisibleHint covers a page selected later.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.app.fragment.BaseFragment;

/**
 * A page without the top-bar shell that builds its view once and loads its data the first time
 * it is visible (a ViewPager page only when it is selected).
 */
public abstract class LoadFragment extends BaseFragment {
    protected Context context;
    private View contentView;
    private boolean loaded = false;

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View view);

    protected abstract void loadData();

    /** A view of the page's content, or null. */
    protected View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    protected void onLoadPage() {
    }

    protected void onLoadFinished() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void logPageName() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. On later calls it is reused and first detached from its old
        // parent, since a view that still has a parent cannot be added to a new one.
        if (contentView == null) {
            contentView = onCreateContentView(inflater, container);
            initViews(contentView);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before onCreateView; in that case loading waits for
            // onViewCreated.
            if (contentView != null) {
                load();
            }
            // Runs on every selection, unlike the load, which happens once per instance.
            onVisible();
        } else {
            onInvisible();
        }
    }

    private void load() {
        if (!loaded) {
            // Set before the hooks run, so a hook that changes the visible hint cannot start a
            // second load.
            loaded = true;
            onLoadPage();
            logPageName();
            loadData();
            onLoadFinished();
        }
    }
}
