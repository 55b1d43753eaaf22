/*
 * Shows a person's chart at month and day level for a solar date, steps one month at a time, and
 * opens the monthly fortune screen for the date shown. onCreate loads the person and sets the
 * starting currentDate; onViewCreated wires the adapter and buttons and calls updateMonthView,
 * which each month step calls again. updateMonthView converts currentDate to a lunar date and
 * decides what the previous and next buttons show and do. It also rebuilds the chart and hands the
 * adapter a day component derived from the year and month components. The package-visible fields
 * hasPaid, paidMonth, paidUntil, backMonth and backTime steer those button modes.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.fortunetelling.independent.ziwei.LiuYueYunChengActivity;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuRiComponent;
import oms.mmc.fortunetelling.independent.ziwei.payment.LiuyueDetailData;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

public class LiuYueFragment extends BaseZiWeiMMCFragment implements View.OnClickListener {

    /**
     * Created in onViewCreated and refilled by each updateMonthView call.
     */
    private oms.mmc.fortunetelling.independent.ziwei.adapter.LiuYueMingPanAdapter adapter;

    // 排盘
    private MingPan mingPan;

    // 命盘
    MingPanView mingPanView;

    /**
     * 准备当前日历
     */
    Calendar currentDate;
    /**
     * 待排盘的对象
     */
    private oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo person;

    private Button preMonthBtn;
    private Button nextMonthBtn;
    private Button yunchengMonthBtn;

    /**
     * Upper lunar year: past it nothing is drawn, and at it the next button is hidden.
     */
    private int maxYear = 2048;
    /**
     * While false, any date not after now with paid records turns the previous button into the
     * paid-records button.
     */
    boolean hasPaid = false;
    int paidMonth = -1; // 当前购买的月份
    /**
     * When the month after the shown lunar month equals this value and now is at or past backTime,
     * the next button becomes a back button.
     */
    int backMonth = -1;
    long paidUntil = -1; // 购买的月
    long backTime = -1;

    // 界面
    View buttonLayout;
    private View containerLayout;

    private oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener mingPanListener = new LiuYueMingPanListener(this);

    // 切换顶栏的显示
    void toggleTopBar() {
        setTopBarVisible(layoutHelper.topBarView.getVisibility() != View.VISIBLE);
    }

    /**
     * Reads currentDate and the payment fields, sets the previous and next buttons, then rebuilds
     * the chart and sets the adapter's component and the yearly button title. It must run after
     * onViewCreated has found the buttons and created the adapter.
     */
    final void updateMonthView() {

        // Converted once here for the chart and title.
        Lunar lunar = oms.mmc.numerology.LunarUtils.solarToLunar(currentDate);
        // Dates not later than now get a previous button driven by paid records; future dates
        // always get a plain previous-month button.
        if (currentDate.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()) {
            // Queried again on every call, so the button reflects the latest records.
            List<LiuyueDetailData> liuyueOrders = oms.mmc.fortunetelling.independent.ziwei.payment.PaidRecordQuery.getMonthPaidRecords(person);
            if (!liuyueOrders.isEmpty()) {
                // With no payment flag, every non-empty record list gives the paid-records button.
                if (!hasPaid) {
                    preMonthBtn.setVisibility(View.VISIBLE);
                    preMonthBtn.setText(R.string.ziwei_plug_liuri_paid_record_month);
                    preMonthBtn.setOnClickListener(new PaidRecordClickListener(this, liuyueOrders));
                } else {
                    int currentMonth = oms.mmc.numerology.LunarUtils.solarToLunar(currentDate).getLunarMonth();
                    // Matches when the paid month is the shown lunar month and paidUntil is not
                    // after currentDate.
                    if (paidMonth == currentMonth && paidUntil <= currentDate.getTimeInMillis()) {
                        preMonthBtn.setVisibility(View.VISIBLE);
                        preMonthBtn.setText(R.string.ziwei_plug_liuri_paid_record_month);
                        preMonthBtn.setOnClickListener(new PaidRecordClickListener(this, liuyueOrders));
                    } else if (paidUntil > currentDate.getTimeInMillis()) {
                        if (liuyueOrders.isEmpty()) {
                            preMonthBtn.setVisibility(View.INVISIBLE);
                        } else {
                            preMonthBtn.setVisibility(View.VISIBLE);
                            preMonthBtn.setText(R.string.ziwei_plug_liuri_paid_record_month);
                            preMonthBtn.setOnClickListener(new PaidRecordClickListener(this, liuyueOrders));
                        }
                    } else {
                        // Plain previous month, with this fragment's onClick restored as the
                        // listener.
                        preMonthBtn.setText(R.string.ziwei_plug_liuri_prev_month);
                        preMonthBtn.setVisibility(View.VISIBLE);
                        preMonthBtn.setOnClickListener(this);
                    }
                }
            } else {
                preMonthBtn.setVisibility(View.INVISIBLE);
            }

        } else {
            preMonthBtn.setText(R.string.ziwei_plug_liuri_prev_month);
            preMonthBtn.setVisibility(View.VISIBLE);
            preMonthBtn.setOnClickListener(this);
        }

        // Same date converted again; only its lunar year and month are used for the next button.
        Lunar currentChineseCalendar = oms.mmc.numerology.LunarUtils.solarToLunar(currentDate);
        int cyear = currentChineseCalendar.getLunarYear();
        int cmonth = currentChineseCalendar.getLunarMonth();
        // Example: lunar year 2049 exceeds maxYear 2048, so the next button hides and the adapter
        // is cleared; the cast picks the MingPanComponent overload of setComponent.
        if (cyear > maxYear) {
            // 什么都没有
            nextMonthBtn.setVisibility(View.INVISIBLE);
            adapter.setComponent((MingPanComponent) null);
        } else {
            // At exactly 2048 the chart still draws, but the user cannot step further forward.
            if (cyear == maxYear) {
                nextMonthBtn.setVisibility(View.INVISIBLE);
            } else {
                nextMonthBtn.setVisibility(View.VISIBLE);
            }

            // 判断是不是当前月，或者下个月
            Calendar date = Calendar.getInstance();
            // The month after the shown one wraps 12 to 1. Example: lunar month 5 with backMonth 6
            // and the clock at or past backTime gives a back button.
            if ((cmonth >= 12 ? 1 : cmonth + 1) == backMonth && date.getTimeInMillis() >= backTime) {
                nextMonthBtn.setText(R.string.ziwei_plug_back_button);
                nextMonthBtn.setOnClickListener(new LiuYueBackClickListener(this));
            } else {
                // 显示下一个月
                nextMonthBtn.setText(R.string.ziwei_plug_liuri_next_month);
                nextMonthBtn.setOnClickListener(this);
            }

        }
        // 看流年获取数据
        MingGongFactory mingGongFactory = MingGongFactory.getInstance(getActivity());
        // Rebuilt on every call and stored in mingPan, replacing the previous chart.
        mingPan = mingGongFactory.createMingPan(person.birthday, person.sex); // 准备一次命盘
        MingPanLiuNianComponent liuNianComponent = mingGongFactory.getLiuNianComponent(mingPan, lunar.getLunarYear());
        // A null year component makes the page go back, leaving the adapter and title unchanged.
        if (liuNianComponent == null) {
            // 当前的月份是未知的，退出此页面
            getActivity().onBackPressed();
        } else {
            // The day component is derived in order: year component, then that year's month
            // component, then the day within it.
            MingPanLiuRiComponent liuRiComponent = mingGongFactory.getLiuRiComponent(
                    mingGongFactory.getLiuYueComponent(liuNianComponent, lunar), // 当前流年的流月
                    lunar);

            adapter.setComponent(liuRiComponent);

            // Title is the lunar year, the "年" character, then the formatted month string.
            yunchengMonthBtn.setText(lunar.getLunarYear() + "年" + getString(R.string.ziwei_plug_liuyue_yuncheng, lunar.getLunarMonth()));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar();
        setFloatTop(true);
        setTopBarVisible(false);
        super.onCreate(savedInstanceState);

        // Adds these two flags to the window's existing flags.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Arguments with "person_id_key" are required; they are not checked for null.
        Bundle args = getArguments();
        String personId = args.getString("person_id_key");

        person = oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.getPerson(getActivity(), personId);

        MobclickAgent.onEvent(getActivity(), EventKeys.ZIWEI, EventKeys.ZIWEI_LIUYUE);
        // Starting date comes from addMonth with offset 0 and no base calendar.
        currentDate = oms.mmc.fortunetelling.independent.ziwei.util.MonthCalendarUtils.addMonth(0, null);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        buttonLayout = view.findViewById(R.id.liuyue_button_layout);
        containerLayout = view.findViewById(R.id.liuyue_container_layout);
        mingPanView = (MingPanView) view.findViewById(R.id.liuyue_view);
        // mingPan is only assigned inside updateMonthView, which runs after this line, so the
        // adapter receives the field as it stands here.
        adapter = new oms.mmc.fortunetelling.independent.ziwei.adapter.LiuYueMingPanAdapter(getActivity(), mingPanView, mingPan, person);
        adapter.listener = mingPanListener;

        {
            Resources res = getResources();
            adapter.setCenterBackground(res.getDrawable(R.drawable.ziwei_plug_mingpan_center_bg));
            adapter.shareLogo = res.getDrawable(R.drawable.ziwei_plug_lingji_share_logo);
            adapter.watermarkLogo = res.getDrawable(R.drawable.ziwei_plug_watermark_logo);

            adapter.setGongNameBgColor(res.getColor(R.color.ziwei_plug_gong_name_bg_color));
            adapter.setGongLineColor(res.getColor(R.color.ziwei_plug_gong_line_color));
            adapter.setSanFangSiZhengLineColor(res.getColor(R.color.ziwei_plug_san_fang_si_zheng_line_color));
            adapter.setGongFocusBgColor(res.getColor(R.color.ziwei_plug_gong_bgfocus_color));
            adapter.setGongNameColor(getResources().getColor(R.color.ziwei_plug_gong_name_bg_color));
        }

        mingPanView.setMingAdapter(adapter);

        // The listener receives the fragment and the root view.
        mingPanView.getViewTreeObserver().addOnPreDrawListener(new LiuYuePreDrawListener(this, view));

        preMonthBtn = (Button) view.findViewById(R.id.pre_month_btn);
        // Initial listeners; updateMonthView may later swap the previous and next buttons to other
        // listeners.
        preMonthBtn.setOnClickListener(this);
        nextMonthBtn = (Button) view.findViewById(R.id.next_month_btn);
        nextMonthBtn.setOnClickListener(this);
        yunchengMonthBtn = (Button) view.findViewById(R.id.yuncheng_month_btn);
        yunchengMonthBtn.setOnClickListener(this);
        // 月
        updateMonthView();
    }

    // ==== Fragment ====
    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent.
        return inflater.inflate(R.layout.ziwei_plug_liuyue_layout, null);
    }

    @Override
    public void onClick(View v) {

        // Previous and next reach here only while their listener is this fragment; each moves
        // currentDate by one month through addMonth and redraws. The yearly button passes the
        // person id and currentDate to LiuYueYunChengActivity.
        int id = v.getId();
        if (id == R.id.pre_month_btn) {

            currentDate = oms.mmc.fortunetelling.independent.ziwei.util.MonthCalendarUtils.addMonth(-1, currentDate);
            updateMonthView();

        } else if (id == R.id.next_month_btn) {

            currentDate = oms.mmc.fortunetelling.independent.ziwei.util.MonthCalendarUtils.addMonth(1, currentDate);
            updateMonthView();

        } else if (id == R.id.yuncheng_month_btn) {
            // 跳转到流运详解界面
            Bundle args = LiuYueYunChengActivity.createArgs(person.personId, currentDate);
            Intent it = new Intent(getActivity(), LiuYueYunChengActivity.class);
            it.putExtras(args);
            startActivity(it);
        }
    }

    @Override
    public final String getStatName() {
        // Constant name under which this screen is reported.
        return "ziwei_liuyue";
    }

}
