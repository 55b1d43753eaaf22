/*
 * Shows four score tasks in a list header. Each task has a title, a points value and a count from
 * string arrays at indexes 1 to 4, and a done or not-done state. Each task's button opens
 * ScoreTipsActivity with tips type 1 to 4. clickEnabled lets only one click through until the next
 * onResume. initViews inflates the header, and loadData fills it, so initViews must run first.
 * Pull to refresh goes to PullRefreshListener with the same settings as the charge page.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import oms.mmc.fortunetelling.baselibrary.util.ScoreTaskUtil;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.ScoreTipsActivity;
import oms.mmc.fortunetelling.corelibrary.adapter.score.ScoreTaskAdapter;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * 积分任务页面
 */
public class ScoreStateFragment extends LoadFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    UserInfo userInfo;
    UserManager userManager;
    PtrClassicFrameLayout ptrLayout;
    /**
     * The titles, scores and times arrays are read at indexes 1 to 4, so each needs at least five
     * entries; index 0 is not used here.
     */
    private String[] titles;
    private String[] scores;
    private String[] times;
    private View headView;
    private ListView listView;
    /**
     * Guards against repeated clicks: the first click clears it, and onResume sets it again.
     */
    private boolean clickEnabled;
    ScoreTaskAdapter taskAdapter;

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.lingji_score_task_fragment_layout, container, false);
        MobclickAgent.onEvent(getActivity(), "me_credits", "");
        return view;
    }

    @Override
    protected final void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.lingji_score_task_listview);
        ptrLayout = (PtrClassicFrameLayout) v.findViewById(R.id.lingji_score_task_rotate_header);
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.lingji_score_state_fragment_layout, null);
        listView.addHeaderView(headView);
    }

    @Override
    public void onClick(View v) {
        // Any click on one of the four task buttons clears the flag, so later clicks are ignored
        // until the page resumes, for example after returning from ScoreTipsActivity.
        if (clickEnabled) {
            clickEnabled = false;
            // Buttons stay clickable even when their task is shown as done.
            if (v.getId() == R.id.qifu_btn_4) {
                Intent toIntent = new Intent(context, ScoreTipsActivity.class);
                toIntent.putExtra("tips_type", 4);
                context.startActivity(toIntent);
            } else if (v.getId() == R.id.qifu_btn_3) {
                Intent toIntent = new Intent(context, ScoreTipsActivity.class);
                toIntent.putExtra("tips_type", 3);
                context.startActivity(toIntent);
            } else if (v.getId() == R.id.qifu_btn_2) {
                Intent toIntent = new Intent(context, ScoreTipsActivity.class);
                toIntent.putExtra("tips_type", 2);
                context.startActivity(toIntent);
            } else if (v.getId() == R.id.qifu_btn_1) {
                Intent toIntent = new Intent(context, ScoreTipsActivity.class);
                toIntent.putExtra("tips_type", 1);
                context.startActivity(toIntent);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> listview, View v, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        clickEnabled = true;
    }

    @Override
    protected final void loadData() {
        userManager = UserManager.getInstance();
        userInfo = userManager.getUserInfo();
        // This runs before task 3 is drawn, so a user whose info now passes the check sees that
        // task as done right away.
        if (!ScoreTaskUtil.isInfoTaskDone(getActivity())) {
            if (userInfo.checkUserInfo()) {
                ScoreTaskUtil.setInfoTaskDone(getActivity());
            }
        }

        titles = getActivity().getResources().getStringArray(R.array.lingji_score_task_title);
        scores = getActivity().getResources().getStringArray(R.array.lingji_score_task_score);
        times = getActivity().getResources().getStringArray(R.array.lingji_score_task_time);

        TextView title1 = (TextView) headView.findViewById(R.id.qifu_task_status1);
        title1.setText(titles[1]);
        TextView score1 = (TextView) headView.findViewById(R.id.qifu_task_count1);
        score1.setText(scores[1]);
        TextView doneCount1 = (TextView) headView.findViewById(R.id.qifu_task_desc13);
        doneCount1.setText(times[1]);
        ImageView doneImage1 = (ImageView) headView.findViewById(R.id.qifu_task_sign1);
        Button btn1 = (Button) headView.findViewById(R.id.qifu_btn_1);
        btn1.setOnClickListener(this);
        // Task 1 counts as done when it is not pending, the reverse of the checks for tasks 2 and
        // 3.
        if (!ScoreTaskUtil.isFirstTaskPending(this.getActivity())) {
            // The done look uses the done icon, a transparent background, the done text and grey
            // text. The not-done branch uses the not-done icon, the heart button background, the
            // not-done text and white text.
            doneImage1.setImageResource(R.drawable.jifeng_task_done);
            btn1.setBackgroundResource(R.color.oms_mmc_transparent);
            btn1.setText(R.string.lingji_score_task_done);
            btn1.setTextColor(getResources().getColor(
                    R.color.qifu_text_7b7b7b));

        } else {
            doneImage1.setImageResource(R.drawable.jifeng_task_not_done);
            btn1.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            btn1.setText(R.string.lingji_score_task_not_done);
            btn1.setTextColor(getResources().getColor(R.color.oms_mmc_white));
        }

        TextView title2 = (TextView) headView.findViewById(R.id.qifu_task_status2);
        title2.setText(titles[2]);
        TextView score2 = (TextView) headView.findViewById(R.id.qifu_task_count2);
        score2.setText(scores[2]);
        TextView doneCount2 = (TextView) headView.findViewById(R.id.qifu_task_desc23);
        doneCount2.setText(times[2]);
        ImageView doneImage2 = (ImageView) headView.findViewById(R.id.qifu_task_sign2);
        Button btn2 = (Button) headView.findViewById(R.id.qifu_btn_2);
        btn2.setOnClickListener(this);
        if (ScoreTaskUtil.isSecondTaskDone(getActivity())) {
            doneImage2.setImageResource(R.drawable.jifeng_task_done);
            btn2.setBackgroundResource(R.color.oms_mmc_transparent);
            btn2.setText(R.string.lingji_score_task_done);
            btn2.setTextColor(getResources().getColor(
                    R.color.qifu_text_7b7b7b));

        } else {
            doneImage2.setImageResource(R.drawable.jifeng_task_not_done);
            btn2.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            btn2.setText(R.string.lingji_score_task_not_done);
            btn2.setTextColor(getResources().getColor(R.color.oms_mmc_white));
        }

        TextView title3 = (TextView) headView.findViewById(R.id.qifu_task_status3);
        title3.setText(titles[3]);
        TextView score3 = (TextView) headView.findViewById(R.id.qifu_task_count3);
        score3.setText(scores[3]);
        TextView doneCount3 = (TextView) headView.findViewById(R.id.qifu_task_desc33);
        doneCount3.setText(times[3]);
        ImageView doneImage3 = (ImageView) headView.findViewById(R.id.qifu_task_sign3);
        Button btn3 = (Button) headView.findViewById(R.id.qifu_btn_3);
        btn3.setOnClickListener(this);
        if (ScoreTaskUtil.isInfoTaskDone(getActivity())) {
            doneImage3.setImageResource(R.drawable.jifeng_task_done);
            // The count from times[3] set above is replaced here by "1/1" or "0/1".
            doneCount3.setText("1" + "/1");
            btn3.setBackgroundResource(R.color.oms_mmc_transparent);
            btn3.setText(R.string.lingji_score_task_done);
            btn3.setTextColor(getResources().getColor(
                    R.color.qifu_text_7b7b7b));
        } else {
            doneImage3.setImageResource(R.drawable.jifeng_task_not_done);
            doneCount3.setText("0" + "/1");
            btn3.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            btn3.setText(R.string.lingji_score_task_not_done);
            btn3.setTextColor(getResources().getColor(R.color.oms_mmc_white));
        }

        TextView title4 = (TextView) headView.findViewById(R.id.qifu_task_status4);
        title4.setText(titles[4]);
        TextView score4 = (TextView) headView.findViewById(R.id.qifu_task_count4);
        score4.setText(scores[4]);
        TextView doneCount4 = (TextView) headView.findViewById(R.id.qifu_task_desc43);
        doneCount4.setText(times[4]);
        ImageView doneImage4 = (ImageView) headView.findViewById(R.id.qifu_task_sign4);
        Button btn4 = (Button) headView.findViewById(R.id.qifu_btn_4);
        btn4.setOnClickListener(this);
        // The user is read again into a local variable that shadows the field and is null-checked.
        // An email verify value of 1 marks task 4 done, and any other value or a null user leaves
        // it not done.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getVerifyemail() == 1) {
            doneImage4.setImageResource(R.drawable.jifeng_task_done);
            doneCount4.setText("1" + "/1");
            btn4.setBackgroundResource(R.color.oms_mmc_transparent);
            btn4.setText(R.string.lingji_score_task_done);
            btn4.setTextColor(getResources().getColor(
                    R.color.qifu_text_7b7b7b));
        } else {
            doneImage4.setImageResource(R.drawable.jifeng_task_not_done);
            doneCount4.setText("0" + "/1");
            btn4.setBackgroundResource(R.drawable.qifu_heart_task_btn);
            btn4.setText(R.string.lingji_score_task_not_done);
            btn4.setTextColor(getResources().getColor(R.color.oms_mmc_white));
        }

        taskAdapter = new ScoreTaskAdapter(getActivity(),
                R.layout.lingji_score_task_listview_item);
        // Item clicks go to onItemClick; the header is position 0 in the list.
        listView.setOnItemClickListener(this);
        listView.setAdapter(taskAdapter);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PullRefreshListener(this));
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(1000);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
    }
}
