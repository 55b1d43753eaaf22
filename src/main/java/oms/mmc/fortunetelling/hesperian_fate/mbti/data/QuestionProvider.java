package oms.mmc.fortunetelling.hesperian_fate.mbti.data;

import android.content.Context;

/**
 * 题目数据：第 n 题（共 total 题）为数组 subject_&lt;total&gt;_question&lt;n&gt;，
 * 依次为题目、选项一、选项二、两个选项的分值（各 8 位，依次对应 E I S N T F J P，以 # 分隔）。
 */
public class QuestionProvider {

    public static String[] getQuestion(Context context, int n, int total) {
        int id = context.getResources().getIdentifier("subject_" + total + "_question" + n, "array", context.getPackageName());
        return context.getResources().getStringArray(id);
    }
}
