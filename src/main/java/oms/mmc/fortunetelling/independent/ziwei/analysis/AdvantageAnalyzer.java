package oms.mmc.fortunetelling.independent.ziwei.analysis;

import android.content.Context;

import oms.mmc.lingji.plug.R;

/**
 * Reads strengths from the strongest element and weaknesses from the weakest (counts of 木 火 土
 * 金 水, in that order), from the texts wuxing_advantage and wuxing_disadvantage.
 */
public class AdvantageAnalyzer {
    private final Context context;

    public AdvantageAnalyzer(Context context) {
        this.context = context;
    }

    public AdvantageResult analyze(Integer[] counts) {
        int strongest = 0;
        int weakest = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > counts[strongest]) {
                strongest = i;
            }
            if (counts[i] < counts[weakest]) {
                weakest = i;
            }
        }
        AdvantageResult result = new AdvantageResult();
        result.advantage = context.getResources().getStringArray(R.array.wuxing_advantage)[strongest];
        result.disadvantage = context.getResources().getStringArray(R.array.wuxing_disadvantage)[weakest];
        return result;
    }
}
