/*
 * Lets the user pick the 28- or 93-question MBTI test. Each button's listener builds a new
 * QuestionFragment whose arguments carry the count under "type_of_question", the key
 * QuestionFragment reads, and passes it to showFragment. The top bar shows the app name, and the
 * page reports itself as MBTI_Select.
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
 * 描述：选择测试类型Fragment
 */
public class SelectFragement extends BaseLingJiMMCFragment {

    private View rootView;
    //28道题测试按钮
    private Button type28Button;
    //93道题测试按钮
    private Button type93Button;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化rootView
        rootView = inflater.inflate(R.layout.mbti_select_fragment_layout, null);
        //初始化选择按钮
        type28Button = (Button) rootView.findViewById(R.id.ceshi_28_questions_button_select);
        type93Button = (Button) rootView.findViewById(R.id.ceshi_93_questions_button_select);
        //添加监听器
        type28Button.setOnClickListener(new Type28ClickListener());
        type93Button.setOnClickListener(new Type93ClickListener());
        return rootView;
    }

    //修改上方title
    @Override
    protected void onTopTextReady(TextView topTextView) {
        super.onTopTextReady(topTextView);
        topTextView.setText(getActivity().getResources().getString(R.string.mbti_app_name));
    }

    @Override
    public String getPageName() {
        return "MBTI_Select";
    }

    /**
     * 描述：定义选择MBTI测试类系监听
     */
    class Type28ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // QuestionFragment uses this count for its number of question pages, its progress bar
            // maximum and its title; 28 is also its default when the key is missing.
            Bundle bundle = new Bundle();
            bundle.putInt("type_of_question", 28);
            QuestionFragment questionFragment = new QuestionFragment();
            questionFragment.setArguments(bundle);
            showFragment(questionFragment, null);
        }
    }


    class Type93ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Same as Type28ClickListener except for the count of 93, which QuestionFragment maps
            // to its 93-question title.
            Bundle bundle = new Bundle();
            bundle.putInt("type_of_question", 93);
            QuestionFragment questionFragment = new QuestionFragment();
            questionFragment.setArguments(bundle);
            showFragment(questionFragment, null);
        }
    }
}
