/*
 * Builds the entry screen, which shows today's solar, lunar and ganzhi dates with the almanac's yi
 * and ji lines, and wires the select, start, introduction, dadefu and history buttons. Picking a
 * kind in the select dialog sets selectedIndex. ToYaoClickListener then checks yaoStates at that
 * index and either opens PlayFragment or shows a YaoSignDialog. Results with request code 1022 are
 * forwarded to the YaoManager's payCallback. onPaySuccess re-reads yaoStates and opens
 * PlayFragment at the position mapped from the finish tag. onCreate must run before
 * onActivityCreated, because it sets titles and yaoManager.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.AlmanacManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager.YaoManager;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.numerology.Lunar;
import oms.mmc.pay.callback.PayCallback;

/**
 * 主界面，项目入口
 */
public class EntryFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener, PayCallback {
    /**
     * Indexed by selectedIndex. ToYaoClickListener opens play directly only when the entry is 0.
     */
    int[] yaoStates; //记录是否试算过的状态
    /**
     * Starts at 0, which matches the titles[0] label set in onActivityCreated. Only the dialog
     * callback onClick(DialogInterface, int) changes it.
     */
    int selectedIndex;
    String[] titles;

    YaoManager yaoManager;
    private Button selectButton;
    private UserManager appService;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        YaoManager manager = this.yaoManager;
        // 支付页面返回的结果
        if (requestCode == 1022 && manager.payCallback != null) {
            // A null Intent gives a null service id, which is still passed on.
            String serviceId = data != null ? data.getStringExtra("service_id") : null;
            // -1 is Activity.RESULT_OK. Every other code, cancel included, is reported as a
            // failure.
            if (resultCode == -1) {
                manager.payCallback.onPaySuccess(serviceId);
            } else {
                manager.payCallback.onPayFailure(serviceId);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first title becomes the select button's label in onActivityCreated(Bundle).
        titles = getResources().getStringArray(R.array.zyyc_titiles);
        yaoManager = new YaoManager(getActivity(), this);
        // This is a snapshot taken once. onPaySuccess reads it again so that ToYaoClickListener
        // sees the new state.
        yaoStates = YaoManager.getYaoStates();
        // getApplication3() is non-null here because super.onCreate has just set it.
        appService = ((BaseLingJiApplication) getApplication3()).getUserManager();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zyyc_main_0, null);
    }

    @Override
    public final void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        selectButton = (Button) findViewById2(R.id.zyyc_object_select);
        selectButton.setText(titles[0]);
        selectButton.setOnClickListener(this);

        // 日期
        StringBuffer mSb = new StringBuffer();
        Calendar mC = Calendar.getInstance();// 获取当前日期
        // The text is built in a fixed order: the solar date with weekday, the lunar label and
        // lunar date, the ganzhi label and ganzhi date, then the yi and ji lines, each ending in a
        // newline.
        StringBuffer mMSb = mSb.append(new SimpleDateFormat("yyyy年MM月dd日" + " EEEE").format(mC.getTime()) + "\n").append(getString(R.string.zyyc_nongli));
        // 农历日期
        Lunar lunar = LunarUtils.solarToLunar(mC);
        String lunarString = Lunar.getLunarDateString(getActivity(), lunar) + "\n";
        mMSb.append(lunarString).append(getString(R.string.zyyc_ganzhi));
        // 干支日期
        String gzStringFormat = "yyyy年MM月dd日".replace("yyyy", Lunar.getCyclicalString(getActivity(), lunar.getCyclicalYear())).replace("MM", " " + Lunar.getCyclicalString(getActivity(), lunar.getCyclicalMonth()))
                .replace("dd", " " + Lunar.getCyclicalString(getActivity(), lunar.getCyclicalDay()));
        // The ganzhi line reuses the yyyy年MM月dd日 pattern as a template. Each token is replaced by
        // the cyclical name for year, month or day, and month and day get a leading space.
        mMSb.append(gzStringFormat + "\n");
        // 宜 忌
        AlmanacDay jishen = AlmanacManager.getInstance(getActivity()).getAlmanacDay(mC);
        mMSb.append(getString(R.string.zyyc_yi)).append(jishen.getYi() + "\n");
        mMSb.append(getString(R.string.zyyc_ji)).append(jishen.getJi() + "\n");
        TextView dateInfoView = (TextView) findViewById2(R.id.tv_date_info);
        dateInfoView.setText(mMSb);

        ((Button) findViewById2(R.id.bt_to_yao)).setOnClickListener(new ToYaoClickListener(this));

        findViewById2(R.id.bt_introduction).setOnClickListener(new IntroductionClickListener(this));
        ((Button) findViewById2(R.id.bt_dadefu)).setOnClickListener(new DadefuClickListener(this));
        ((Button) findViewById2(R.id.bt_history)).setOnClickListener(new HistoryClickListener(this));
    }

    /**
     * The kind travels in the selectPosition argument. SaveHistoryClickListener reads the same key
     * from ResultFragment's arguments.
     */
    void startPlay(int mSelectedIndex2) {
        Fragment fragment = new PlayFragment();
        Bundle b = new Bundle();
        b.putInt("selectPosition", mSelectedIndex2);
        fragment.setArguments(b);
        showFragment(fragment, null);
    }

    @Override
    public final String getPageName() {
        return "ZhouYiYuCeDaShi_Entry";
    }

    @Override
    public void onClick(DialogInterface msg, int which) {
        // `which` is the dialog row. startSelect adds the rows in titles order, so the row number
        // is also the title index.
        selectedIndex = which;
        String[] mTitiles = getResources().getStringArray(R.array.zyyc_titiles);
        selectButton.setText(mTitiles[selectedIndex]);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (R.id.zyyc_object_select == vid) {
            startSelect();
        }
    }

    private void startSelect() {
        // Each title is added as its own one-item array, so row i is titles[i]. The current
        // selectedIndex is preselected.
        ListSelectDialog builder = new YaoSelectDialog(this, getActivity());
        for (int i = 0; i < titles.length; i++) {
            builder.addItems(new String[]{titles[i]});
        }
        builder.setTitleText(getString(R.string.zyyc_select_yao_kind));
        builder.show();
        builder.clickListener = this;
        builder.setCanceledOnTouchOutside(true);
        builder.setSelectedIndex(selectedIndex);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPayWaiting() {
    }

    @Override
    public final void onPayFailure(String successTag) {
    }

    @Override
    public final void onPayCancel(String result) {

    }

    @Override
    public final void onPaySuccess(String finishTag) {
        yaoStates = YaoManager.getYaoStates();
        // The finish tag is mapped back to a kind position, and play opens on that kind.
        int index = YaoManager.getPosition(finishTag);
        startPlay(index);
    }
}
