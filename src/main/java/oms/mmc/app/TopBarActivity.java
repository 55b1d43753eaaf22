/*
 * Base activity that wraps every content view in a layout carrying a top bar, managed by a
 * BaseLayoutManager. The manager receives the activity in onCreate and follows pause, resume and
 * destroy. All setContentView overloads lead to the three-argument one. That overload hands the
 * view to the manager and installs the manager's base view as the real content. Subclasses then
 * fill the title and right button, and the left button gets a back listener.
 */
package oms.mmc.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseLayoutManager;
import oms.mmc.widget.MMCTopBarView;

/**
 * 带TopBar的Activity的Base类，子类可重写以下两个方法： <p/>
 * <ul>
 * <li>{@link #initTitleView(TextView)}</li>
 * <li>{@link #initButton(Button)}</li>
 * </ul>
 */
public class TopBarActivity extends BaseCompatActivity {
    public BaseLayoutManager topBarHelper = new BaseLayoutManager();

    /**
     * 主标题
     *
     * @param view
     */
    public void initTitleView(TextView view) {
    }

    /**
     * 右侧按钮
     *
     * @param button
     */
    public void initButton(Button button) {
    }

    public final void hideTopBar() {
        topBarHelper.setTopBarVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBarHelper.activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        topBarHelper.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        topBarHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        topBarHelper.resume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own layout parameters; the
        // MATCH_PARENT pair in the next overload is used instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        topBarHelper.attachContent(view);

        // 把包含TopBar的根布局设置为内容
        super.setContentView(topBarHelper.baseView, params);

        MMCTopBarView topBarView = topBarHelper.topBarView;

        initTitleView(topBarView.getTopTextView());
        topBarView.getLeftButton().setOnClickListener(new BackClickListener(this));
        initButton(topBarView.getRightButton());
    }

    @Override
    public void setTitle(int titleId) {
        // When setTopTitle returns false the title goes to the platform's setTitle instead.
        if (!topBarHelper.setTopTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!topBarHelper.setTopTitle(title)) {
            super.setTitle(title);
        }
    }
}
