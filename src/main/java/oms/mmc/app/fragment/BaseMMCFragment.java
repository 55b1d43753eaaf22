/*
 * Fragment base that wraps a subclass's content view in the shared top-bar and bottom-bar frame
 * from BaseLayoutManager. onCreateView asks the subclass for its content and has the manager
 * attach it. It then calls the ready hooks in a fixed order: top bar, bottom bar, title text, left
 * button, right button and finally onContentReady. Pause, resume and destroy are passed on to the
 * manager for its ads. Layout options such as setFloatTop must be set before onCreateView to take
 * effect.
 */
package oms.mmc.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseLayoutManager;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

/**
 * 带顶栏和底栏的 Fragment 基类封装
 */
public abstract class BaseMMCFragment extends BaseFragment {

    /**
     * Gets its activity in onCreate, which runs before onCreateView, so attachContent has a
     * context to inflate with.
     */
    public BaseLayoutManager layoutHelper = new BaseLayoutManager();

    /**
     * 创建业务界面（不包含顶栏和底栏）
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View content = createContentView(inflater, container, savedInstanceState);
        layoutHelper.attachContent(content);

        MMCTopBarView topBarView = layoutHelper.topBarView;
        MMCBottomBarView bottomBarView = layoutHelper.bottomBarView;
        onTopBarReady(topBarView);
        onBottomBarReady(bottomBarView);
        // The top bar is dereferenced here, so the base layout must contain it even when
        // topBarVisible is false.
        onTopTextReady(topBarView.getTopTextView());
        bindLeftButton(topBarView.getLeftButton());
        onRightButtonReady(topBarView.getRightButton());

        onContentReady();

        // The frame, not the content view, becomes the fragment's view, so getView returns the
        // frame root.
        return layoutHelper.baseView;
    }

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutHelper.activity = getActivity();
	}

	/**
     * 业务界面初始化完毕
     */
    protected void onContentReady() {
    }

    /**
     * 标题头初始化完毕
     */
    protected void onTopTextReady(TextView textView) {
    }

    /**
     * 左边按钮绑定事件（默认是返回）
     */
    protected void bindLeftButton(Button leftButton) {
        leftButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 底栏初始化完毕
     */
    protected void onBottomBarReady(MMCBottomBarView bottomBar) {
    }

    /**
     * 标题头初始化完毕
     */
    protected void onTopBarReady(MMCTopBarView topBarView) {
    }

    /**
     * 控制显示/隐藏标题头
     *
     * @param show 是否显示
     */
    public final void setTopBarVisible(boolean show) {
        layoutHelper.setTopBarVisible(show);
    }

    /**
     * 标题头的右边按钮初始化完毕
     */
    protected void onRightButtonReady(Button rightButton) {

    }

    /**
     * 控制显示/隐藏底栏
     *
     * @param show 是否显示
     */
    public void setBottomBarVisible(boolean show) {
        layoutHelper.setBottomBarVisible(show);
    }

    @Override
    public final View findViewById2(int id) {
        // Searches the whole frame, so ids in the bars and ad views are found as well as those in
        // the content.
        return layoutHelper.findViewById(id);
    }

    /**
     * 使标题头浮在容器上方，不占空间（默认blow）
     *
     * @param floatTop true为float，否则占空间
     */
    public final void setFloatTop(boolean floatTop) {
        layoutHelper.floatTop = floatTop;
    }

    @Override
    public void onPause() {
        super.onPause();
        layoutHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutHelper.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutHelper.destroy();
    }

    /**
     * 隐藏底部广告
     */
    public final void hideBottomBar() {
        layoutHelper.setAdVisible(false);
    }
}
