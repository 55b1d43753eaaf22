/*
 * Shows a person's chart for one flow year, lets the user step between years, and sends yearly
 * detail requests either to a detail screen or to payment. onCreate loads the person from the
 * "person_id_key" argument, builds the chart once from birthday and sex, and creates the
 * LiuyueOwner data provider with the pay callback. onViewCreated wires the chart view to an
 * adapter and calls refreshYear for the starting year. Every year change goes through onClick,
 * which adjusts currentYear and calls refreshYear again. refreshYear sets the buttons and feeds
 * the adapter a new year component. openDetail and openYearDetail check LiuyueOwner.isPaid before
 * starting a detail activity, and otherwise start payment.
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
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiMMCFragment;
import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivityYear;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.OnDataPaidCallback;
import oms.mmc.widget.MMCTopBarView;
import oms.mmc.widget.NewController;

public class LiuNianFragment extends BaseZiWeiMMCFragment implements View.OnClickListener {

    // 排盘
    private MingPan mingPan;

    /**
     * Hidden by refreshYear at the low end of the year range.
     */
    private View preYearBtn;
    /**
     * Hidden by refreshYear once the following year would reach 2049.
     */
    private View nextYearBtn;
    /**
     * Shown only for years listed in years and not blocked by the 2015/2016 payment checks; its
     * label carries the year.
     */
    private Button yunchengYearBtn;

    /**
     * Created in onViewCreated, so refreshYear cannot run before the view exists.
     */
    private oms.mmc.fortunetelling.independent.ziwei.adapter.LiuNianMingPanAdapter adapter;

    // 命盘
    MingPanView mingPanView;

    View buttonLayout;
    private View containerLayout;

    /**
     * The year on screen, starting at index 2 of LiuyueOwner.yearList; onClick moves it by one, or
     * resets it to years[1].
     */
    int currentYear = oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.yearList[2];

    // 数据
    private OnDataPaidCallback payCallback = new LiuNianPayCallback(this);

    // 数据
    private static final int[] years = oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.yearList;

    private oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner dataProvider;
    /**
     * Set in onCreate from element 1 of person.birthParts; refreshYear compares it with
     * currentYear through MingGongFactory.getAge.
     */
    private int natalYear;
    // 流年
    private View goFenxiButton;

    // 待排盘的对象
    oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo person;

    /**
     * Read from the "ziwei_newyear_type" argument, default false; when true, any refresh that
     * shows the yearly button also opens that year's detail or payment at once.
     */
    private boolean newYearType;

    // === 传递 ===
    public static Bundle createArgs(String liunianPersonId) {

        // Carries only the person id; newYearType stays false unless the caller also puts
        // "ziwei_newyear_type" into the bundle.
        Bundle b = new Bundle();
        b.putString("person_id_key", liunianPersonId);
        return b;
    }

    /**
     * Set on the adapter in onViewCreated.
     */
    private oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener mingPanListener = new LiuNianMingPanListener(this);

    /**
     * Button visibility follows the field currentYear, while liuyueYear picks the chart component;
     * every caller here passes currentYear, so the two agree.
     */
    private void refreshYear(int liuyueYear) {

        // Both conditions must hold to hide the button, so an early year stays reachable while
        // getAge still returns more than 1.
        if (MingGongFactory.getAge(natalYear, currentYear) <= 1 && currentYear <= years[0]) {
            preYearBtn.setVisibility(View.INVISIBLE);
        } else {
            preYearBtn.setVisibility(View.VISIBLE);
        }
        // Example: at currentYear 2048, 2048 + 1 = 2049 meets the bound and the button hides, so
        // stepping forward stops at 2048.
        if (currentYear + 1 >= 2049) {
            nextYearBtn.setVisibility(View.INVISIBLE);
        } else {
            nextYearBtn.setVisibility(View.VISIBLE);
        }

        // Linear search of years for currentYear.
        boolean hasYuncheng = false;
        for (int i = 0; i < years.length; i++) {
            if (currentYear == years[i]) {
                hasYuncheng = true;
                break;
            }
        }
        // 兼容2015,2016
        if (!hasYuncheng || currentYear == 2015 && !person.hasPaid("liunianyuncheng_2015")) {
            yunchengYearBtn.setVisibility(View.GONE);
            goFenxiButton.setVisibility(View.GONE);
        } else if (!hasYuncheng || currentYear == 2016 && !person.hasPaid("liunianyuncheng_2016")) {
            yunchengYearBtn.setVisibility(View.GONE);
            goFenxiButton.setVisibility(View.GONE);
        } else {
            // Reached only for a listed year that passed the 2015 and 2016 payment checks.
            yunchengYearBtn.setVisibility(View.VISIBLE);
            yunchengYearBtn.setText(getString(R.string.ziwei_plug_liunian_year_yuncheng, currentYear));
            goFenxiButton.setVisibility(View.VISIBLE);

            // Because refreshYear runs on every year step, this can open a screen or payment on
            // each step that lands on such a year.
            if (newYearType) {
                openDetail(currentYear);
            }
        }

        // Uses mingPan built in onCreate; the chart itself is not rebuilt per year.
        MingPanLiuNianComponent liuNianComponent = MingGongFactory.getInstance(getActivity()).getLiuNianComponent(mingPan, liuyueYear);

        adapter.setComponent(liuNianComponent);
    }

    /**
     * Paid years open the per-year detail screen and unpaid years start payment; the click mark
     * for 2015, 2016 or 2017 is then recorded in either case.
     */
    private void openYearDetail(int year) {

        if (oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.isPaid(getActivity(), person, year)) {
            // 跳转到流年详解界面
            Bundle args22 = LiuNianDetailActivityYear.createArgs(person.personId, year);
            Intent it22 = new Intent(getActivity(), LiuNianDetailActivityYear.class);
            it22.putExtras(args22);
            startActivity(it22);
        } else {
            dataProvider.startPay(getActivity(), person);
        }

        // Runs after the paid check, so the mark is set whether the user saw the detail or the
        // payment screen.
        if (year == 2015) {
            // 从流年点入，总结标签2015_liunian
            NewController.markClicked(getActivity(), "2015_liunian");
        } else if (year == 2016) {
            // 从流年点入，总结标签2016_liunian
            NewController.markClicked(getActivity(), "2016_liunian");
        } else if (year == 2017) {
            // 从流年点入，总结标签2017_liunian
            NewController.markClicked(getActivity(), "2017_liunian");
        }
    }

    /**
     * 2015, 2016 and 2017 go to the per-year screen through openYearDetail; any other year goes to
     * LiuNianDetailActivity behind the same paid check, with no click mark.
     */
    private void openDetail(int year) {
        if (year == 2015) {
            openYearDetail(year);
        } else if (year == 2016) {
            openYearDetail(year);
        } else if (year == 2017) {
            openYearDetail(year);
        } else {
            // 购买信息
            if (oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.isPaid(getActivity(), person, year)) {
                // 跳转到流运详解界面
                Bundle args = LiuNianDetailActivity.createArgs(person.personId, year);
                Intent it = new Intent(getActivity(), LiuNianDetailActivity.class);
                it.putExtras(args);
                startActivity(it);
            } else {
                dataProvider.startPay(getActivity(), person);
            }
        }
    }

    // 切换顶栏的显示
    void toggleTopBar() {
        // Flips the top bar: visible becomes hidden, and any other state becomes visible.
        setTopBarVisible(layoutHelper.topBarView.getVisibility() != View.VISIBLE);
    }

    // === UI ====
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // dataProvider is created in onCreate, so it exists before any result can arrive here.
        dataProvider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        hideBottomBar();
        setFloatTop(true);
        setTopBarVisible(false);
        super.onCreate(savedInstanceState);

        // Adds these two flags to the window, keeping any existing ones.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Arguments are required, for example from createArgs; there is no null check on args or
        // on the person lookup.
        Bundle args = getArguments();
        String personId = args.getString("person_id_key");
        newYearType = args.getBoolean("ziwei_newyear_type", false);

        person = oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.getPerson(getActivity(), personId);
        dataProvider = new oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner(getActivity(), payCallback);

        // Must be set before the first refreshYear, which runs in onViewCreated.
        natalYear = person.birthParts.get(1);

        // The guide is shown with GuideFragment.ITEMS_FOUR on every creation of this fragment.
        int[] items = GuideFragment.ITEMS_FOUR;

        GuideFragment.showGuide(this, items);

        // The one chart for this person; refreshYear derives each year's component from it.
        mingPan = MingGongFactory.getInstance(getActivity()).createMingPan(person.birthday, person.sex);

        MobclickAgent.onEvent(getActivity(), EventKeys.ZIWEI, EventKeys.ZIWEI_LIUNIAN);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        buttonLayout = view.findViewById(R.id.liunian_button_layout);
        containerLayout = view.findViewById(R.id.liunian_container_layout);
        mingPanView = (MingPanView) view.findViewById(R.id.liunian_view);
        // Gets the chart and person prepared in onCreate.
        adapter = new oms.mmc.fortunetelling.independent.ziwei.adapter.LiuNianMingPanAdapter(getActivity(), mingPanView, mingPan, person);
        adapter.listener = mingPanListener;

        {
            // Static styling applied before the adapter is attached to the view.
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
        mingPanView.getViewTreeObserver().addOnPreDrawListener(new LiuNianPreDrawListener(this, view));

        preYearBtn = view.findViewById(R.id.pre_year_btn);
        // All three buttons share onClick, which tells them apart by view id.
        preYearBtn.setOnClickListener(this);
        nextYearBtn = view.findViewById(R.id.next_year_btn);
        nextYearBtn.setOnClickListener(this);
        yunchengYearBtn = (Button) view.findViewById(R.id.yuncheng_year_btn);
        yunchengYearBtn.setOnClickListener(this);

        // refreshYear also toggles goFenxiButton, which onTopBarReady creates, so the top bar must
        // be ready before this call.
        refreshYear(currentYear);
    }

    // ==== Fragment ====
    @Override
    protected final void onTopTextReady(TextView topTextView) {
        topTextView.setText(R.string.ziwei_plug_liunian_title);
    }

    @Override
    protected final void onTopBarReady(MMCTopBarView view) {
        // Created here and toggled later by refreshYear alongside the yearly button.
        goFenxiButton = LayoutInflater.from(getActivity()).inflate(R.layout.ziwei_plug_liunian_gofenxi_button, null);
        goFenxiButton.setOnClickListener(new GoFenxiClickListener(this));

        // Clearing first leaves this button as the only child of the right layout.
        view.getRightLayout().removeAllViews();
        view.getRightLayout().addView(goFenxiButton, 0);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ziwei_plug_liunian_layout, null);
    }

    @Override
    public void onClick(View v) {

        // Previous and next step currentYear by one and refresh. The yearly button opens detail
        // for a listed year; otherwise it jumps to years[1]. Example: if currentYear is not in
        // years, a click resets it to years[1] and redraws.
        int id = v.getId();
        if (id == R.id.pre_year_btn) {
            currentYear--;
            refreshYear(currentYear);
        } else if (id == R.id.next_year_btn) {
            currentYear++;
            refreshYear(currentYear);
        } else if (id == R.id.yuncheng_year_btn) {
            boolean hasYuncheng = false;
            for (int i = 0; i < years.length; i++) {
                if (years[i] == currentYear) {
                    hasYuncheng = true;
                    break;
                }
            }

            if (hasYuncheng) {
                openDetail(currentYear);
            } else {
                currentYear = years[1];
                refreshYear(currentYear);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Static release on LiuyueOwner, called after the base class has finished its own destroy
        // work.
        oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner.release();
    }

    @Override
    public final String getStatName() {
        // Constant name under which this screen is reported.
        return "ziwei_liunian";
    }

}
