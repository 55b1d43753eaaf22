/*
 * Lazy-loading fragment base that wraps its content in a FrameLayout built once and reused when
 * the view is recreated. Until the page is visible, the container holds only an optional fallback
 * view. The real root view is created, initialized and marked ready either in createContentView,
 * if the visibility hint is already true, or later in setUserVisibleHint when it turns true.
 * viewCreated and contentLoaded record which stage has run, so the content is built at most once.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

/**
 * 可见时才加载内容的Fragment
 */
public abstract class BaseLoadFragment extends BaseLingjiFragmentExtend {


    /**
     * Set in onCreate. createContentView builds its views with it, so onCreate must run first.
     */
    public Activity hostActivity;
    /**
     * Holds the latest setUserVisibleHint value, which may arrive before any view exists.
     */
    protected boolean userVisibleHint = false;
    protected boolean viewCreated = false;
    /**
     * Once true it stays true, which keeps createRootView from running again.
     */
    protected boolean contentLoaded = false;

    private FrameLayout container;
    private LayoutInflater layoutInflater;
    private LayoutParams containerParams;
    private View rootView;
    private View fallbackView;


    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.container == null) {
            layoutInflater = inflater;
            FrameLayout contentView = new FrameLayout(hostActivity);
            contentView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Reads the theme's colorBackground so the container matches it. The second getInt
            // argument is only the default returned when the theme lacks the attribute.
            final TypedArray a = hostActivity.getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.colorBackground});
            int color_bg = a.getInt(0, android.R.color.white);
            contentView.setBackgroundColor(color_bg);
            a.recycle();

            this.container = contentView;

            this.containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Visible at first creation, so the real content loads right away.
            if (userVisibleHint) {
                this.rootView = createRootView(inflater, this.container);
                if (this.rootView == null) {
                    // createRootView must return a view, and null is rejected here and in the two
                    // other load paths.
                    throw new NullPointerException("the root view should not be null");
                }
                // The second argument is the child index. MATCH_PARENT equals -1, which addView
                // treats as appending at the end.
                this.container.addView(this.rootView, LayoutParams.MATCH_PARENT, this.containerParams);
                initViews(this.rootView);
                onContentReady();
                viewCreated = true;
                contentLoaded = true;
            } else {
                // Not visible yet, so only the optional fallback is shown. contentLoaded stays
                // false, leaving setUserVisibleHint or a later createContentView to load the
                // content.
                fallbackView = createFallbackView(inflater, this.container);
                if (fallbackView != null) {
                    this.container.addView(fallbackView, LayoutParams.MATCH_PARENT, this.containerParams);
                }
                viewCreated = true;
                contentLoaded = false;
            }
        } else {
            // On recreation the kept container is first detached from its old parent, because a
            // view that still has a parent cannot be added to a new one.
            ViewGroup parent = (ViewGroup) this.container.getParent();
            if (parent != null) {
                parent.removeView(this.container);
            }
            // Covers a page that became visible while no container existed. removeAllViews drops
            // the fallback before the root view goes in.
            if (!contentLoaded) {
                if (userVisibleHint) {
                    this.rootView = createRootView(inflater, this.container);
                    if (this.rootView == null) {
                        throw new NullPointerException("the root view should not be null");
                    }
                    this.container.removeAllViews();
                    this.container.addView(rootView, LayoutParams.MATCH_PARENT, this.containerParams);
                    initViews(rootView);
                    onContentReady();
                    contentLoaded = true;
                }
            }
        }
        return this.container;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getHostActivity();
    }

    /**
     * By default nothing is shown before loading. Override it to supply a placeholder.
     */
    protected View createFallbackView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }



    @Override
    public final void onDestroyView() {
        // Final and defers only to super, so the container and flags survive view destruction for
        // reuse.
        super.onDestroyView();

    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            // Loads only once the container exists and content is still missing. Before that, the
            // stored hint lets createContentView do the load. layoutInflater is the one saved on
            // first creation.
            if (viewCreated && !contentLoaded) {
                rootView = createRootView(layoutInflater, container);
                if (rootView == null) {
                    throw new NullPointerException("the root view should not be null");
                }
                container.removeAllViews();
                container.addView(rootView, LayoutParams.MATCH_PARENT, this.containerParams);
                initViews(rootView);
                onContentReady();
                contentLoaded = true;
            }
            // onVisible runs on every true hint, after any load, and onInvisible on every false
            // one, including hints that arrive before the view exists.
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * visible时调用
     */
    public void onVisible() {
    }

    /**
     * 不可见时调用
     */
    public void onInvisible() {
    }



}
