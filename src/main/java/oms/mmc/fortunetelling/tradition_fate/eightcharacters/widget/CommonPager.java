/*
 * Runs loadData on a new thread for each reload and hands the result back through a main-looper
 * Handler to show, which switches between the loading, error and content views. The loading flag
 * is set in reload and cleared in show, so only one load runs at a time. The first load starts
 * from this constructor. Because of that, loadData and buildView must not depend on fields that a
 * subclass constructor sets.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import oms.mmc.lingji.plug.R;

/**
 * A page that runs loadData off the UI thread, then shows buildView's view on success or an error
 * view (tap to reload) on failure; a loading view shows meanwhile.
 */
public abstract class CommonPager extends FrameLayout {

    public enum LoadResult {
        SUCCEED, ERROR
    }

    private final LayoutInflater inflater;
    private final ViewGroup container;
    /**
     * Results are posted here so that show touches the views only on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View loadingView;
    private final View errorView;
    private View contentView;
    private boolean loading;

    public CommonPager(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super(context);
        this.inflater = inflater;
        this.container = container;
        loadingView = inflater.inflate(R.layout.characters_bazi_loading_page_loading, this, false);
        errorView = inflater.inflate(R.layout.characters_bazi_loading_page_error, this, false);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        addView(loadingView);
        addView(errorView);
        reload();
    }

    protected abstract View buildView(LayoutInflater inflater, ViewGroup container);

    protected abstract LoadResult loadData();

    public final void reload() {
        // A tap on the error view, or any call while a load is running, is ignored.
        if (loading) {
            return;
        }
        loading = true;
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoadResult result;
                try {
                    result = loadData();
                } catch (RuntimeException e) {
                    result = LoadResult.ERROR;
                }
                final LoadResult done = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(done);
                    }
                });
            }
        }).start();
    }

    private void show(LoadResult result) {
        loading = false;
        loadingView.setVisibility(GONE);
        // The old content is removed on every result, so a successful reload builds a fresh view
        // through buildView.
        if (contentView != null) {
            removeView(contentView);
            contentView = null;
        }
        if (result == LoadResult.SUCCEED) {
            contentView = buildView(inflater, container);
            addView(contentView);
        } else {
            errorView.setVisibility(VISIBLE);
        }
    }
}
