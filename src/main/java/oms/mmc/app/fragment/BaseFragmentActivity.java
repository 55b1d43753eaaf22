/*
 * Wraps any content view in the base view of BaseLayoutManager, which carries the top bar, and
 * then runs the init hooks on that bar. It reports resume and pause to Umeng analytics and offers
 * key presses to visible BaseFragments first. initWindow has to run before any setContentView
 * call, and setFullScreen before initWindow, for the flags to take effect.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.base.BaseLayoutManager;
import oms.mmc.app.BackClickListener;
import oms.mmc.widget.MMCTopBarView;

/**
 * FragmentActivity whose content sits under the top bar. Subclasses fill the bar through the
 * init* hooks, which run when the content is set and again on initTopBar().
 */
public class BaseFragmentActivity extends FragmentActivity {
    /**
     * The activity is given to it in onCreate and again in setContentView; it is destroyed in
     * onDestroy.
     */
    public BaseLayoutManager layoutHelper = new BaseLayoutManager();
    public MMCTopBarView titleBar;
    /**
     * Read only by initWindow, so changing it afterwards has no effect.
     */
    private boolean fullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutHelper.activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired so that each visible period counts as one session in the
        // analytics SDK.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        layoutHelper.destroy();
    }

    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Call before the content is set: no window title, and full screen if asked for.
     */
    public final void initWindow() {
        // The platform throws if a window feature is requested after content has been added, so
        // this must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void setTopBarHidden(boolean hidden) {
        layoutHelper.setTopBarVisible(!hidden);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's XML layout params; the overload below
        // gives it MATCH_PARENT on both axes instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Assigned again here so the helper holds the activity whenever content is set.
        layoutHelper.activity = this;
        layoutHelper.attachContent(view);
        // The window gets the helper's base view, which holds the given content, not the content
        // itself.
        super.setContentView(layoutHelper.baseView, params);
        // titleBar must be set before initTopBar, which dereferences it. This is also why
        // initTopBar() needs content to be set first.
        titleBar = layoutHelper.topBarView;
        initTopBar();
    }

    /**
     * Runs the four hooks in order. By default the title is left alone, the left button gets a
     * BackClickListener and the right button is hidden.
     */
    public final void initTopBar() {
        initTopBar(titleBar);
        initTitle(titleBar.getTopTextView());
        initCloseButton(titleBar.getLeftButton());
        initRefreshButton(titleBar.getRightButton());
    }

    protected void initTopBar(MMCTopBarView topBar) {
    }

    protected void initTitle(TextView titleView) {
    }

    protected void initCloseButton(Button button) {
        button.setOnClickListener(new BackClickListener(this));
    }

    protected void initRefreshButton(Button button) {
        button.setVisibility(View.GONE);
    }

    public final void addFragment(int containerId, Fragment fragment) {
        // commit() applies the transaction later, not at once. Calling it after the state is saved
        // throws IllegalStateException.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * A key goes to the shown BaseFragments first; one that takes it ends it there.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).onKeyDown(keyCode, event)) {
                // The first visible BaseFragment that returns true consumes the key, and the
                // activity's default handling is skipped.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
