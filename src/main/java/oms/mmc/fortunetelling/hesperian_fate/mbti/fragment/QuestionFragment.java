/*
 * Runs the MBTI questionnaire one question at a time inside a ViewFlipper and then shows the
 * computed type. createContentView reads the question count from the arguments and adds the first
 * page. Each pick on a page's RadioGroup reaches CheckedChangeListener, which records it in
 * checkedMap under currentIndex and either builds the next page through createQuestionView or,
 * after the last question, scores every stored answer and adds a result page.
 * PreviousButtonListener steps back by dropping the newest page and clearing the previous page's
 * choice after a 700 ms delay. currentIndex is shared by all of these and is 1-based once the
 * first page exists, and handler runs the delayed progress and clearing tasks.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.HashMap;
import java.util.Map;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.hesperian_fate.mbti.data.QuestionProvider;
import oms.mmc.fortunetelling.hesperian_fate.mbti.data.TypeDescriptionProvider;
import oms.mmc.lingji.plug.R;

/**
 * 描述：测试页面
 */
public class QuestionFragment extends BaseLingJiMMCFragment {

    private View rootView;
    //当前问题下标
    int currentIndex = 0;
    //题目总数，默认是28道题
    int totalCount;
    //题目进度条
    ProgressBar progressBar;
    //ViewFlipper容器
    ViewFlipper viewFlipper;
    //上一题按钮
    Button preButton;

    public Handler handler = new Handler();

    //改变答案信息监听
    CheckedChangeListener checkListener;
    //存储答案信息
    Map<Integer, Integer> checkedMap = new HashMap<Integer, Integer>();
    //存储结果信息
    String[] results = new String[2];

    /**
     * Requires arguments to have been set, since getArguments() is dereferenced; the count
     * defaults to 28 when the key is absent. preButton and progressBar are looked up before
     * createQuestionView runs, because that method sets the button's visibility and schedules a
     * progress update.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取传入的题目总数
        totalCount = this.getArguments().getInt("type_of_question", 28);

        //初始化rootView
        rootView = inflater.inflate(R.layout.mbti_question_fragment_layout, null);

        //初始化答案改变观察者
        checkListener = new CheckedChangeListener();

        //初始化上一题按钮
        preButton = (Button) rootView.findViewById(R.id.pre_question_button_question);
        //初始化ViewFlipper容器
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.question_viewFlipper_question);
        //初始化题目进度条
        progressBar = (ProgressBar) rootView.findViewById(R.id.question_progressBar_question);
        //为ViewFlipper容器添加题目视图
        viewFlipper.addView(createQuestionView());
        //为ViewFlipper添加动画效果
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_left_out));
        // The flipper holds only the first question page at this point, so showNext wraps back to
        // that single child and question 1 stays on screen.
        viewFlipper.showNext();

        //设置进度条总数
        progressBar.setMax(totalCount);

        //设置上一题按钮的监听器
        preButton.setOnClickListener(new PreviousButtonListener());
        return rootView;
    }

    //生成题目视图
    final View createQuestionView() {
        // Incremented before the page is built, so the first call yields question 1 and each later
        // call yields the question after the one on screen.
        currentIndex++;
        //填充题目视图
        ViewGroup questionLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.mbti_question_item, null);
        TextView subjectTextView = (TextView) questionLayout.findViewById(R.id.subject_of_question_question_item);
        RadioGroup optionsRadioGroup = (RadioGroup) questionLayout.findViewById(R.id.options_of_question_radioGroup_question_item);
        RadioButton oneRadioButton = (RadioButton) questionLayout.findViewById(R.id.option1_of_question_radioButton_question_item);
        RadioButton twoRadioButton = (RadioButton) questionLayout.findViewById(R.id.option2_of_question_radioButton_question_item);
        // The two options get ids 0 and 1, so the checked id passed to CheckedChangeListener is
        // the option's position, later used to index the '#'-separated score strings.
        oneRadioButton.setId(0);
        twoRadioButton.setId(1);
        optionsRadioGroup.setOnCheckedChangeListener(checkListener);
        // data[0] is the question text and data[1] and data[2] are the two option labels; data[3]
        // holds the score strings read only when the result is built.
        String[] data = QuestionProvider.getQuestion(getActivity(), currentIndex, totalCount);
        subjectTextView.setText(currentIndex + "." + data[0]);
        oneRadioButton.setText(data[1]);
        twoRadioButton.setText(data[2]);
        // The bar is updated 700 ms later and reads currentIndex at that moment, not the value it
        // had when the task was posted.
        handler.postDelayed(new ProgressUpdateRunnable(), 700);
        //是否可见“上一题”按钮
        if (currentIndex != 1) {
            preButton.setVisibility(View.VISIBLE);
        } else {
            preButton.setVisibility(View.INVISIBLE);
        }
        return questionLayout;
    }

    //更新进度条进度
    final class ProgressUpdateRunnable implements Runnable {

        @Override
        public void run() {
            progressBar.setProgress(currentIndex);
        }
    }


    //上一题按钮监听器
    final class PreviousButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Example: on question 3 the flipper holds pages 1, 2 and 3; after this step
            // currentIndex is 2, page 2 is shown and page 3 is removed below. The button is
            // invisible on question 1, so a click cannot take the index below 1.
            currentIndex--;
            //为上一题添加动画效果
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_right_out));
            viewFlipper.showPrevious();
            //移除当前问题所在的视图
            if (viewFlipper.getChildCount() > 1) {
                viewFlipper.removeViewAt(viewFlipper.getChildCount() - 1);
                //清空上一题所选答案信息
                RadioGroup previousRadioGroup = (RadioGroup) ((ViewGroup) viewFlipper.getChildAt(viewFlipper.getChildCount() - 1)).findViewById(R.id.options_of_question_radioGroup_question_item);
                // While the listener is detached, picks on the restored page are not recorded;
                // ClearCheckRunnable clears the group and re-attaches the listener 700 ms later.
                // The old answer stays in checkedMap until the question is answered again, which
                // overwrites it.
                previousRadioGroup.setOnCheckedChangeListener(null);
                handler.postDelayed(new ClearCheckRunnable(previousRadioGroup), 700);
            }
            //是否可见上一题按钮
            if (currentIndex != 1) {
                preButton.setVisibility(View.VISIBLE);
            } else {
                preButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    //使答案选项清空
    final class ClearCheckRunnable implements Runnable {
        final RadioGroup group;

        ClearCheckRunnable(RadioGroup group) {
            this.group = group;
        }

        public void run() {
            //根据现在所在题目下标更新进度条
            progressBar.setProgress(currentIndex);
            // The group is cleared before the listener is re-attached, so the listener does not
            // see the clear; the progress bar is first set back to the restored question number.
            group.clearCheck();
            group.setOnCheckedChangeListener(checkListener);
        }
    }

    //答案选项改变监听
    final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            //当发生答案变化时，存储答案信息，跳转下一题（或者显示结果信息）
            if (i != -1) {
                // Ignoring -1 skips the callback RadioGroup makes when a selection is cleared. The
                // answer, 0 or 1, is stored under the current question number, replacing any
                // earlier answer to the same question.
                checkedMap.put(currentIndex, i);
                Log.i("info", "mCheckedMapData = " + checkedMap);
                View nextView;
                //如果还没有做完所有题目，将创建新的答案题目视图
                if (currentIndex < totalCount) {
                    // createQuestionView also advances currentIndex, so the next answer is stored
                    // under the next question number.
                    nextView = createQuestionView();
                }
                //如果已经做完所有题目，将创建结果显示视图
                else {
                    nextView = LayoutInflater.from(getActivity()).inflate(R.layout.mbti_result_fragment_layout, null);
                    TextView typeTextView = (TextView) nextView.findViewById(R.id.type_of_question_textView_result);
                    TextView descriptionTextView = (TextView) nextView.findViewById(R.id.result_of_question_textView_result);
                    FragmentActivity activity = getActivity();
                    // Each letter starts at 0 and collects the digit scores of every chosen
                    // option.
                    Map<String, Integer> resultMap = new HashMap<String, Integer>();
                    resultMap.put("E", 0);
                    resultMap.put("I", 0);
                    resultMap.put("S", 0);
                    resultMap.put("N", 0);
                    resultMap.put("T", 0);
                    resultMap.put("F", 0);
                    resultMap.put("J", 0);
                    resultMap.put("P", 0);
                    int size = checkedMap.size();
                    for (int index = 1; index <= size; index++) {
                        //所选答案的分值字符串，每一位依次对应E I S N T F J P
                        String scores = QuestionProvider.getQuestion(activity, index, size)[3].split("#")[checkedMap.get(index)];
                        resultMap.put("E", resultMap.get("E") + (scores.charAt(0) - '0'));
                        resultMap.put("I", resultMap.get("I") + (scores.charAt(1) - '0'));
                        resultMap.put("S", resultMap.get("S") + (scores.charAt(2) - '0'));
                        resultMap.put("N", resultMap.get("N") + (scores.charAt(3) - '0'));
                        resultMap.put("T", resultMap.get("T") + (scores.charAt(4) - '0'));
                        resultMap.put("F", resultMap.get("F") + (scores.charAt(5) - '0'));
                        resultMap.put("J", resultMap.get("J") + (scores.charAt(6) - '0'));
                        resultMap.put("P", resultMap.get("P") + (scores.charAt(7) - '0'));
                    }
                    Log.i("info", "resultMap=" + resultMap);
                    //我们可以根据resultMap计算结果信息
                    int EValue = resultMap.get("E");
                    int IValue = resultMap.get("I");
                    int NValue = resultMap.get("N");
                    int SValue = resultMap.get("S");
                    int TValue = resultMap.get("T");
                    int FValue = resultMap.get("F");
                    int JValue = resultMap.get("J");
                    int PValue = resultMap.get("P");
                    String type = "";
                    //根据返回数据处理测试结果
                    //判断E I
                    if (IValue >= EValue) {
                        type += "I";
                    } else {
                        type += "E";
                    }
                    //判断N S
                    if (NValue >= SValue) {
                        type += "N";
                    } else {
                        type += "S";
                    }
                    //判断F T
                    if (FValue >= TValue) {
                        type += "F";
                    } else {
                        type += "T";
                    }
                    //判断J P
                    if (PValue >= JValue) {
                        type += "P";
                    } else {
                        type += "J";
                    }

                    //将结果显示到界面
                    typeTextView.setText(type);
                    // The description is element 1 of the type's info; it is fetched again below
                    // and stored in results together with the four-letter type.
                    descriptionTextView.setText(TypeDescriptionProvider.getTypeInfo(getActivity(), type)[1]);
                    //将结果信息保存到成员变量中
                    QuestionFragment.this.results[0] = type;
                    QuestionFragment.this.results[1] = TypeDescriptionProvider.getTypeInfo(getActivity(), type)[1];
                    //隐藏上一题按钮
                    preButton.setVisibility(View.GONE);
                    //隐藏进度条
                    progressBar.setVisibility(View.GONE);
                    //改变Top信息
                    layoutHelper.topBarView.getTopTextView().setText(getActivity().getResources().getString(R.string.mbti_ceshi_jieguo));
                    addBottomBarDeferred();
                }
                // The new page, either a question or the result, is added at the end and shown
                // with the left animations, which also replace the right animations left set by a
                // back step.
                viewFlipper.addView(nextView);
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_left_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.mbti_left_out));
                viewFlipper.showNext();
            }
        }
    }

    @Override
    protected void onTopTextReady(TextView topTextView) {
        super.onTopTextReady(topTextView);
        // Titles exist only for 28 and 93 questions; any other count leaves the title as the
        // superclass set it.
        if (totalCount == 28 ) {
            topTextView.setText(getActivity().getResources().getString(R.string.mbti_28_questions_of_mbti));
        } else if (totalCount == 93) {
            topTextView.setText(getActivity().getResources().getString(R.string.mbti_93_questions_of_mbti));
        }
    }

    @Override
    public String getPageName() {
        return "MBTI_Question";
    }
}
