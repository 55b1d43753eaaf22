/*
 * Builds a paid reading page from lunar-chart data. loadData joins text sections looked up in
 * several data files, keyed by chart numbers and the person's gender, and stores them in three
 * string fields. updateViews then shows either those strings or a locked panel, depending on
 * purchase state. buildView binds the views and runs updateViews once, and a pay-success event
 * delivered through EventBus runs it again so the page unlocks in place. Registration in onCreate
 * is matched by unregistration in onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.HunLianJianYiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback.AppLaunchCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ConditionChecker;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ElementCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.FortuneLevelMapper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.LunarPillarIndex;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.ChartArgs;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HunLianGanQingHunYinFragment extends BaseFragment {
    private TextView matchText, traitTitleText, heightText, linkText;
    private ScrollView contentLayout, paidLayout;
    private Button unlockButton;
    private View paidNoticeView;
    private LinearLayout detailShareView, paidShareView;
    /**
     * Filled by loadData and read by updateViews; these are null until loadData has run.
     */
    private String matchContent, traitContent, heightContent;
    private BaziPayHelper pageData;
    AppLaunchCallback resultHolder;

    /**
     * One listener object serves both the unlock button and the notice view, so taps on either
     * reach the same handler.
     */
    private View.OnClickListener clickListener = new HunLianGanQingHunYinPayClickListener(this);

    /**
     * Content is shown when any one of three holds: the chart arguments report paid, the person's
     * purchase state reports paid, or the person is flagged as an example. Relies on buildView
     * having assigned every view field, and points the inherited contentView at the share view of
     * whichever panel is visible.
     */
    private void updateViews() {
        PersonMap person = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), person);
        PersonState personState = BaziPayHelper.buildPersonPurchase(person);
        // Listeners are set on both branches, so the locked panel stays clickable; setting them
        // again on a later call reuses the same listener object.
        unlockButton.setOnClickListener(clickListener);
        paidNoticeView.setOnClickListener(clickListener);
        boolean isExample = personState.person.getBoolean("key_person_is_example");
        if (chartArgs.isPaid() || personState.isPaid() || isExample) {
            contentLayout.setVisibility(View.VISIBLE);
            paidLayout.setVisibility(View.GONE);
            contentView = detailShareView;
            // Runs on every unlocked display, including the refresh after a pay event.
            CacheWriter.writeCache(getActivity());
            matchText.setText(matchContent);
            traitTitleText.setText(traitContent);
            heightText.setText(heightContent);
            int strRes = R.string.eeightcharacters_hunlian_ganqinghunyin_jieshu;
            String jieShu = BaseLingJiApplication.getApp().getResources().getString(strRes);
            // For a resource string of length 20, each span below covers indices 13 to 20, ending
            // before the two appended spaces. A string shorter than seven characters would make
            // the start index negative and setSpan would throw.
            SpannableString spanString = new SpannableString(jieShu + "  ");
            // the last seven characters of the text act as the link
            spanString.setSpan(new UnderlineSpan(), jieShu.length() - 7, jieShu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new HunLianGanQingHunYinSpan(this), jieShu.length() - 7, jieShu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan what = new ForegroundColorSpan(Color.BLUE);
            spanString.setSpan(what, jieShu.length() - 7, jieShu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a LinkMovementMethod the clickable span would be drawn but would not react
            // to taps.
            linkText.setMovementMethod(new LinkMovementMethod());
            linkText.setText(spanString);
        } else {
            contentLayout.setVisibility(View.GONE);
            paidLayout.setVisibility(View.VISIBLE);
            // The locked path leaves the three text views untouched, so they keep whatever they
            // showed before.
            contentView = paidShareView;
        }
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the view is handed back to the caller through the return
        // value.
        View view = inflater.inflate(R.layout.eightcharacters_bazi_ganqingfenyin, container, false);
        matchText = (TextView) view.findViewById(R.id.ganqing_hunyin_mingzhong_ganqing);
        traitTitleText = (TextView) view.findViewById(R.id.ganqing_hunyin_xingge_tezheng);
        heightText = (TextView) view.findViewById(R.id.ganqing_hunyin_shengao_tezheng);
        linkText = (TextView) view.findViewById(R.id.ganqing_hunyin_bazi_hehun);
        contentLayout = (ScrollView) view.findViewById(R.id.detail_content_layout);
        paidLayout = (ScrollView) view.findViewById(R.id.fufei_layout);
        unlockButton = (Button) view.findViewById(R.id.fufei_lock_btn);
        detailShareView = (LinearLayout) view.findViewById(R.id.detail_share_view);
        paidShareView = (LinearLayout) view.findViewById(R.id.fufei_share_view);
        paidNoticeView = view.findViewById(R.id.fufei_wenan);

        // First display, now that every view field is bound; later refreshes come from
        // onPayBtnClick.
        updateViews();
        return view;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        StringBuilder content = new StringBuilder();
        StringBuilder sbMatchContent = new StringBuilder();
        String ganDizhi;
        String text;

        //日历信息
        Lunar lunar = PersonHelper.getCurrentLunar(getActivity());

        int gan = LunarCalculator.getFortuneIndex(lunar);
        int zhi = LunarCalculator.getGanzhiIndex(lunar);
        // gan and zhi are combined into one number that keys both the first match lookup and the
        // height lookup.
        int ganzhi = ElementCalculator.getGanZhi(gan, zhi);
        int sex = PersonHelper.getGender(getActivity());

        // keys are the numbers written one after the other, not their sum
        sbMatchContent.append(PaipanDataLoader.loadText(getActivity(),
                "paipan_data_hl_ganqinghunyinfenxi.xml", "" + ganzhi + sex));
        // Branch index followed by year stem, written together: zhi 3 and stem 7 give "37".
        ganDizhi = "" + zhi + LunarCalculator.yearStem(lunar);
        text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi2.xml", ganDizhi);
        if (!TextUtils.isEmpty(text)) {
            sbMatchContent.append("\n");
            sbMatchContent.append(text);
        }
        // Captured before the later sections are appended; only this text reaches the load result.
        String firstPart = sbMatchContent.toString();
        content.append(firstPart);

        sbMatchContent = new StringBuilder();
        ganDizhi = ConditionChecker.getGanDizhiKey(lunar, sex);
        text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi3.xml", ganDizhi);
        if (!TextUtils.isEmpty(text)) {
            sbMatchContent.append("\n");
            sbMatchContent.append(text);
        }
        content.append(sbMatchContent.toString());

        sbMatchContent = new StringBuilder();
        // Results 0 and 2 share key "30", and 1 and 3 share key "31"; any other value adds no
        // section.
        int checkTKresult = ConditionChecker.getTKResult(lunar, sex);

        switch (checkTKresult) {
            case 0:
            case 2:
                text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi4.xml", "30");
                if (!TextUtils.isEmpty(text)) {
                    sbMatchContent.append("\n");
                    sbMatchContent.append(text);
                }
                break;
            case 1:
            case 3:
                text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi4.xml", "31");
                if (!TextUtils.isEmpty(text)) {
                    sbMatchContent.append("\n");
                    sbMatchContent.append(text);
                }
                break;
        }
        content.append(sbMatchContent.toString());

        sbMatchContent = new StringBuilder();
        // pos is tested before jue, so a day equal to both takes the first pair of keys. A key
        // ends in 1 when sex is 1 and in 0 otherwise: a day equal to jue with sex 0 gives "10".
        int pos = new LunarPillarIndex(lunar, getActivity()).index;
        int jue = FortuneLevelMapper.getJue(pos);
        int day = LunarCalculator.getDay(lunar);

        // Stays as the key when the day matches neither value, and its lookup is still appended if
        // it returns non-empty text.
        String preGanDizhi = "12345";
        if (day == pos) {
            preGanDizhi = sex == 1 ? "01" : "00";
        } else if (day == jue) {
            preGanDizhi = sex == 1 ? "11" : "10";
        }
        text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi4.xml", preGanDizhi);
        if (!TextUtils.isEmpty(text)) {
            sbMatchContent.append("\n");
            sbMatchContent.append(text);
        }
        content.append(sbMatchContent.toString());

        sbMatchContent = new StringBuilder();
        int yearGan = LunarCalculator.yearStem(lunar);
        int yearZhi = LunarCalculator.yearBranch(lunar);
        // Same call that produced zhi above, so monthZhi equals zhi.
        int monthZhi = LunarCalculator.getGanzhiIndex(lunar);
        boolean gan2TK = ConditionChecker.isTK(yearGan, monthZhi);
        boolean zhi2TK = ConditionChecker.isTK(yearZhi, monthZhi);
        // If either pairing passes the check, the "22" section is added once.
        if (gan2TK || zhi2TK) {
            text = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_ganqinghunyinfenxi4.xml", "22");
            if (!TextUtils.isEmpty(text)) {
                sbMatchContent.append("\n");
                sbMatchContent.append(text);
            }
        }

        matchContent = content.append(sbMatchContent.toString()).toString();

        traitContent = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_xinggetezheng.xml", String.valueOf(zhi));

        String shenGaoKey = "" + ganzhi + sex;
        heightContent = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_shengaotixing.xml", shenGaoKey);

        // matchContent holds every section, but the load result is built only from firstPart.
        return toLoadResult(firstPart);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Requires the host to be a HunLianJianYiActivity; any other activity makes this cast
        // throw.
        pageData = ((HunLianJianYiActivity) getActivity()).payHelper;
        resultHolder = createAppLaunchCallback(getActivity());
    }

    /**
     * Delivered on the main thread for events posted with this tag, so updateViews can touch views
     * directly; the event's contents are not read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "hunlian_activity_to_fragment_pay_succeed")
    public void onPayBtnClick(PayEvent event) {
        updateViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getPageType() {
        return 1;
    }

}
