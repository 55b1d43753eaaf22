/*
 * Screen with a single text view showing one entry of the task tips string array, chosen by an
 * intent extra.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * How to earn the points of one task: extra "tips_type" (1-4, the task's row) picks the text.
 */
public class ScoreTipsActivity extends BaseLingjiActivity {

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_score_tips_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_score_tips_layout);
        String[] tips = getResources().getStringArray(R.array.lingji_score_task_tips);
        // A missing extra reads as 0. The index is clamped into the array, so with five tips a
        // type of 9 shows tips[4] and -1 shows tips[0].
        int type = getIntent().getIntExtra("tips_type", 0);
        ((TextView) findViewById(R.id.lingji_score_tips_tv)).setText(tips[Math.max(0, Math.min(type, tips.length - 1))]);
    }
}
