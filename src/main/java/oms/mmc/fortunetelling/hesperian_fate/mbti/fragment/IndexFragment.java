/*
 * Shows the MBTI start screen: createContentView inflates the layout, creates a SelectFragement
 * kept in selectFragment, and gives the start button a StartButtonListener built with this
 * fragment. The top bar is set to the app name once it is ready, and the page reports itself as
 * MBTI_Index.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

/**
 * 首页
 */
public class IndexFragment extends BaseLingJiMMCFragment {

    private View rootView;
    //开始测试按钮
    private Button startButton;
    //选择测试类型Fragment
    SelectFragement selectFragment;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化rootView
        rootView = inflater.inflate(R.layout.mbti_index_fragment_layout, null);

        //初始化选择测试类型Fragment
        selectFragment = new SelectFragement();

        //初始化开始测试按钮
        startButton = (Button) rootView.findViewById(R.id.kaishi_ceshi_button_index);
        //对开始测试按钮进行监听
        startButton.setOnClickListener(new StartButtonListener(this));
        return rootView;
    }


    //修改上方title
    @Override
    protected void onTopTextReady(TextView topTextView) {
        super.onTopTextReady(topTextView);
        // The title comes from the app name string resource, the same one SelectFragement shows on
        // its top bar.
        topTextView.setText(getActivity().getResources().getString(R.string.mbti_app_name));
    }

    //指定页面名称
    @Override
    public String getPageName() {
        return "MBTI_Index";
    }

}
