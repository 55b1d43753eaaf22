/*
 * Shows a god's hearts total and three task rows, marking whether the wish and daily prayer tasks
 * are done. It works on the userGod object held by its GodHeartsActivity host. refreshTasks
 * renders the hearts, each task's reward from HeartsCalculator.getCount and the wish and pray
 * button states. It runs once the activity exists and again after a successful wish. The wish
 * button starts MakeWishActivity with request code 99, and a result code of 100 adds the wish
 * reward to the hearts. The pray button finishes the host activity.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodHeartsActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.MakeWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.util.HeartsCalculator;
import oms.mmc.lingji.plug.R;

public class HeartsTaskFragment extends BaseLingjiFragment implements View.OnClickListener {
    private Context context;

    private TextView heartsTextView;

    private TextView countTextView1;
    private TextView countTextView2;
    private TextView countTextView3;

    private ImageView taskSign1;
    private ImageView taskSign2;
    private ImageView taskSign3;

    private Button wishButton;
    private Button prayButton;

    private GodHeartsActivity heartsActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qifu_heart_task_fragment, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 99:
                if (resultCode == 100) {
                    // Adds the same reward shown in the second task row; e.g. 10 hearts plus a
                    // reward of 5 stores 15 through setHearts, then the screen is redrawn.
                    heartsActivity.userGod.setHearts(heartsActivity.userGod.getHearts().intValue() + HeartsCalculator.getCount(1));
                    refreshTasks();
                }
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // onCreate runs before onActivityCreated, so heartsActivity is set before refreshTasks
        // reads userGod; the host must be a GodHeartsActivity.
        heartsActivity = (GodHeartsActivity) getActivity();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up in the whole activity hierarchy, which holds this fragment's view by
        // the time onActivityCreated runs.
        heartsTextView = (TextView) getActivity().findViewById(R.id.qifu_god_heart_tv);

        taskSign1 = (ImageView) getActivity().findViewById(R.id.qifu_task_sign1);
        taskSign2 = (ImageView) getActivity().findViewById(R.id.qifu_task_sign2);
        taskSign3 = (ImageView) getActivity().findViewById(R.id.qifu_task_sign3);

        countTextView1 = (TextView) getActivity().findViewById(R.id.qifu_task_count1);
        countTextView2 = (TextView) getActivity().findViewById(R.id.qifu_task_count2);
        countTextView3 = (TextView) getActivity().findViewById(R.id.qifu_task_count3);

        wishButton = (Button) getActivity().findViewById(R.id.qifu_wish_btn);
        prayButton = (Button) getActivity().findViewById(R.id.qifu_pray_btn);

        refreshTasks();
    }

    private void refreshTasks() {
        // Label text followed by the count, e.g. the label then "12".
        StringBuffer st = new StringBuffer(getString(R.string.qifu_god_hearts));
        st.append(heartsActivity.userGod.getHearts().toString());
        heartsTextView.setText(st.toString());

        // Reward indexes 0, 1 and 2 map to task rows 1, 2 and 3; the order of these calls has no
        // effect.
        countTextView1.setText(String.valueOf(HeartsCalculator.getCount(0)));
        countTextView3.setText(String.valueOf(HeartsCalculator.getCount(2)));
        countTextView2.setText(String.valueOf(HeartsCalculator.getCount(1)));

        // A wishid of 0 means no wish yet. Only then does the button get a click listener and the
        // active style.
        if (heartsActivity.userGod.getWishid() == 0) {
            wishButton.setOnClickListener(this);
            taskSign2.setImageResource(R.drawable.qifu_task_not_done);
            wishButton.setTextColor(getResources().getColor(R.color.oms_mmc_white));
            wishButton.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            wishButton.setText(R.string.qifu_go_make_wish);
        } else {
            taskSign2.setImageResource(R.drawable.qifu_task_done);

            wishButton.setTextColor(getResources().getColor(R.color.qifu_text_7b7b7b));
            wishButton.setBackgroundColor(getResources().getColor(R.color.oms_mmc_transparent));
            wishButton.setText(R.string.qifu_had_made_wish);
        }

        // update_time is treated as seconds; multiplying by the long 1000L gives milliseconds
        // without int overflow.
        String day = DateUtils.getToday();
        Date date = new Date(heartsActivity.userGod.getUpdate_time() * 1000L);
        String day2 = DateUtils.format(date);
        // Prayer counts as done only when the formatted update day equals today's string;
        // otherwise the button becomes active.
        if (day.equals(day2)) {
            prayButton.setText(R.string.qifu_had_prayed);
            prayButton.setTextColor(getResources().getColor(R.color.qifu_text_7b7b7b));
            prayButton.setBackgroundColor(getResources().getColor(R.color.oms_mmc_transparent));
            taskSign3.setImageResource(R.drawable.qifu_task_done);
        } else {
            prayButton.setTextColor(getResources().getColor(R.color.oms_mmc_white));
            prayButton.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            prayButton.setOnClickListener(this);
            prayButton.setText(R.string.qifu_go_pray);
            taskSign3.setImageResource(R.drawable.qifu_task_not_done);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qifu_wish_btn) {
            // Rechecked because a listener attached in an earlier refresh stays on the button
            // after a wish is made.
            if (heartsActivity.userGod.getWishid() == 0) {
                Intent intent = new Intent(getActivity(), MakeWishActivity.class);
                intent.putExtra("wishType", 0);
                intent.putExtra("godId", heartsActivity.userGod.getGodid());
                intent.putExtra("usergodId", heartsActivity.userGod.getId());
                // Request code 99 is the case onActivityResult handles.
                startActivityForResult(intent, 99);
            }

        } else if (v.getId() == R.id.qifu_pray_btn) {
            // This listener is attached only when the last prayer was not today.
            heartsActivity.finish();
        }
    }

}
