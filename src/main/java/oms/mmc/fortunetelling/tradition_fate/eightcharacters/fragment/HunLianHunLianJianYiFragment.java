/*
 * Builds a second paid reading page. loadData fills string fields with love, wuxing and shengxiao
 * titles and texts plus six tier texts, and updateViews shows them or a locked panel depending on
 * purchase state. Unlike the other sections, the taohua text and the peach item rows are computed
 * inside updateViews each time content is shown. buildView binds every view and calls updateViews
 * once, and a tagged EventBus pay-success event calls it again. EventBus registration is tied to
 * onCreate and onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.HunLianJianYiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback.AppLaunchCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PeachItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ConditionChecker;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.data.WuxingMatch;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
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

public class HunLianHunLianJianYiFragment extends BaseFragment {

    /**
     * Filled by loadData and read by updateViews. wuxingMatchText is assigned only when its lookup
     * returns at least one item.
     */
    private String loveTitle, loveContent,
            wuxingTitle, wuxingContent, wuxingMatchText,
            shengxiaoTitle, shengxiaoMatchContent, nianfenTitle,
            topTierContent, upperTierContent, middleTierContent,
            midLowerTierContent, lowerTierContent, bottomTierContent;
    private TextView loveTitleText, loveContentText, wuxingTitleText, wuxingSubTitleText, wuxingContentText, shengxiaoTitleText,
            shengxiaoMatchText, shengxiaoSubTitleText, topTierText, upperTierText, middleTierText, midLowerTierText, lowerTierText,
            bottomTierText, taohuaText, taohuaYunText;
    private LinearLayout peachLayout;
    private BaziPayHelper pageData;
    AppLaunchCallback resultHolder;
    private View paidNoticeView;
    private LinearLayout detailShareView, paidShareView;

    private ScrollView contentLayout, paidLayout;

    private Button unlockButton;
    /**
     * Shared by the unlock button and the notice view so taps on either reach the same handler.
     */
    private View.OnClickListener clickListener = new HunLianJianYiPayClickListener(this);

    /**
     * Content is shown when the chart arguments report paid, the person's purchase state reports
     * paid, or the example flag is set. Otherwise only the locked panel and its share view are
     * used. Needs the view fields assigned in buildView.
     */
    private void updateViews() {
        PersonMap person = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), person);
        PersonState personState = BaziPayHelper.buildPersonPurchase(person);
        unlockButton.setOnClickListener(clickListener);
        paidNoticeView.setOnClickListener(clickListener);
        boolean isExample = personState.person.getBoolean("key_person_is_example");
        if (chartArgs.isPaid() || personState.isPaid() || isExample) {
            contentLayout.setVisibility(View.VISIBLE);
            paidLayout.setVisibility(View.GONE);
            contentView = detailShareView;

            // Runs on every unlocked display, including the refresh after a pay event.
            CacheWriter.writeCache(getActivity());

            loveTitleText.setText(loveTitle);
            loveContentText.setText(loveContent);
            //日历信息

            Lunar lunar = PersonHelper.getCurrentLunar(getActivity());
            int sex = PersonHelper.getGender(getActivity());

            taohuaText.setText(ConditionChecker.getTaohuaText(getActivity(), lunar, sex));
            // Clearing first keeps repeated calls, such as the one after a pay event, from
            // stacking duplicate rows.
            peachLayout.removeAllViews();
            List<PeachItem> peachItems = ConditionChecker.getPeachItems(getActivity(), lunar, sex);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < peachItems.size(); i++) {
                // Each item gets its own row, inflated without a parent and then added. The name,
                // introduction and image resource are copied straight from the PeachItem.
                View view = inflater.inflate(R.layout.eightcharacters_peach_listview_item, null);
                TextView peachName = (TextView) view.findViewById(R.id.peachName_textView_peach_item);
                TextView peachIntroduction = (TextView) view.findViewById(R.id.peachIntroduction_textView_peach_item);
                ImageView peachPhoto = (ImageView) view.findViewById(R.id.peachPhoto_imageView_peach_item);
                PeachItem item = peachItems.get(i);
                peachName.setText(item.name);
                peachIntroduction.setText(item.introduction);
                peachPhoto.setBackgroundResource(item.imageRes);
                peachLayout.addView(view);
            }

            int strRes = R.string.eightcharacters_2014_taohua_yun_message;
            String content = getString(strRes);
            // For a 30-character string the three spans cover indices 23 to 30, ending before the
            // two appended spaces. Fewer than seven characters would give a negative start and
            // setSpan would throw.
            SpannableString spanString = new SpannableString(content + "  ");
            // the last seven characters of the text act as the link
            spanString.setSpan(new UnderlineSpan(), content.length() - 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new HunLianJianYiSpan(this), content.length() - 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan what = new ForegroundColorSpan(Color.BLUE);
            spanString.setSpan(what, content.length() - 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The movement method lets taps on the HunLianJianYiSpan be handled; without it the
            // span would only change appearance.
            taohuaYunText.setMovementMethod(new LinkMovementMethod());
            taohuaYunText.setText(spanString);

            wuxingTitleText.setText(wuxingTitle);
            wuxingSubTitleText.setText(wuxingContent);
            wuxingContentText.setText(wuxingMatchText);
            shengxiaoTitleText.setText(shengxiaoTitle);
            shengxiaoMatchText.setText(shengxiaoMatchContent);
            shengxiaoSubTitleText.setText(nianfenTitle);
            // The six tier views receive tiers 0 to 5 from loadData, top to bottom in that order.
            topTierText.setText(topTierContent);
            upperTierText.setText(upperTierContent);
            middleTierText.setText(middleTierContent);
            midLowerTierText.setText(midLowerTierContent);
            lowerTierText.setText(lowerTierContent);
            bottomTierText.setText(bottomTierContent);
        } else {
            contentLayout.setVisibility(View.GONE);
            paidLayout.setVisibility(View.VISIBLE);
            // The locked branch leaves all text views and peachLayout as they were.
            contentView = paidShareView;
        }
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the view reaches the caller through the return value.
        View view = inflater.inflate(R.layout.eightcharacters_bazi_hunlianjianyi, container, false);
        loveTitleText = (TextView) view.findViewById(R.id.item_title_text);
        loveContentText = (TextView) view.findViewById(R.id.item_content_text);
        wuxingTitleText = (TextView) view.findViewById(R.id.hunlianjianyi_wuxinghunpei_title_text);
        wuxingSubTitleText = (TextView) view.findViewById(R.id.hunlianjianyi_wuxinghunpei_sub_title_text);
        wuxingContentText = (TextView) view.findViewById(R.id.hunlianjianyi_wuxinghunpei_content_text);
        shengxiaoTitleText = (TextView) view.findViewById(R.id.hunlianjianyi_hunpeishengxiao_title_text);
        shengxiaoMatchText = (TextView) view.findViewById(R.id.hunlianjianyi_hunpeishengxiao_match_text);
        shengxiaoSubTitleText = (TextView) view.findViewById(R.id.hunlianjianyi_hunpeishengxiao_sub_title_text);
        topTierText = (TextView) view.findViewById(R.id.shangshangdeng_textView_hunlian_jianyi);
        upperTierText = (TextView) view.findViewById(R.id.shangdeng_textView_hunlian_jianyi);
        middleTierText = (TextView) view.findViewById(R.id.zhongdeng_textView_hunlian_jianyi);
        midLowerTierText = (TextView) view.findViewById(R.id.zhongxiadeng_textView_hunlian_jianyi);
        lowerTierText = (TextView) view.findViewById(R.id.xiadeng_textView_hunlian_jianyi);
        bottomTierText = (TextView) view.findViewById(R.id.xiaxiadeng_textView_hunlian_jianyi);
        taohuaText = (TextView) view.findViewById(R.id.mingdai_taohua_textView_hunlian_jianyi);
        peachLayout = (LinearLayout) view.findViewById(R.id.peach_layout_hunlian_jianyi);
        taohuaYunText = (TextView) view.findViewById(R.id.hunlianjianyi_bazi_taohuayun);

        contentLayout = (ScrollView) view.findViewById(R.id.detail_content_layout);
        paidLayout = (ScrollView) view.findViewById(R.id.fufei_layout);
        unlockButton = (Button) view.findViewById(R.id.fufei_lock_btn);
        detailShareView = (LinearLayout) view.findViewById(R.id.detail_share_view);
        paidShareView = (LinearLayout) view.findViewById(R.id.fufei_share_view);
        paidNoticeView = view.findViewById(R.id.fufei_wenan);
        // First display once all fields are bound; onPayBtnClick handles later refreshes.
        updateViews();

        return view;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        //日历信息

        Lunar lunar = PersonHelper.getCurrentLunar(getActivity());
        // This single index is the key for the love analysis lookup; the title beside it comes
        // from string resources.
        int ganzhiKey = LunarCalculator.getFortuneIndex(lunar);

        loveTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_aiqingfenxi);
        String content;
        content = PaipanDataLoader.loadText(getActivity(), "paipan_data_hl_aiqingfenxi.xml", String.valueOf(ganzhiKey));
        loveContent = content;

        wuxingTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_wuxing_hunpei);
        wuxingContent = ConditionChecker.getWuxingContent(getActivity(), lunar);

        int sex = PersonHelper.getGender(getActivity());
        // Gender is passed in alongside the chart to form the key for the wuxing match list.
        String key = ConditionChecker.getWuxingKey(getActivity(), lunar, sex);

        // When the list is null or empty, wuxingMatchText is not assigned and keeps its earlier
        // value.
        List<WuxingMatch> list = PaipanDataLoader.loadItems(getActivity(), "paipan_data_hl_wuxinghunpei.xml", key);
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                WuxingMatch wuxingMatch = list.get(i);
                String uniqueName = wuxingMatch.name;
                // Each name must have at least four characters, or substring throws. The first two
                // and the next two characters are joined by five spaces and anything after is
                // dropped, so a six-character name keeps characters 0-1 and 2-3.
                sb.append(uniqueName.substring(0, 2)).append("     ").append(uniqueName.substring(2, 4));
                // The "fenxi" attribute goes on the following line; entries are separated by a
                // blank line, with none after the last.
                String mText = wuxingMatch.getAttribute("fenxi");
                sb.append("\n").append(mText);
                if (i != list.size() - 1) {
                    sb.append("\n\n");
                }
            }
            wuxingMatchText = sb.toString();
        }

        shengxiaoTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_hunpei_shengxiao);
        shengxiaoMatchContent = ConditionChecker.getShengxiaoMatch(getActivity(), lunar);

        nianfenTitle = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_hunpei_nianfen);
        // Indices 0 to 5 map in order to the top-through-bottom tier views in updateViews.
        topTierContent = ConditionChecker.getTierContent(lunar, 0);
        upperTierContent = ConditionChecker.getTierContent(lunar, 1);
        middleTierContent = ConditionChecker.getTierContent(lunar, 2);
        midLowerTierContent = ConditionChecker.getTierContent(lunar, 3);
        lowerTierContent = ConditionChecker.getTierContent(lunar, 4);
        bottomTierContent = ConditionChecker.getTierContent(lunar, 5);

        // Only loveContent feeds the load result; the other fields are just stored for display.
        return toLoadResult(loveContent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The cast requires the host to be a HunLianJianYiActivity.
        pageData = ((HunLianJianYiActivity) getActivity()).payHelper;
        resultHolder = createAppLaunchCallback(getActivity());
    }

    /**
     * Main-thread delivery lets updateViews touch views directly, and the PayEvent itself is not
     * read. Both fragments subscribe to this same tag, so one posted event refreshes every
     * registered instance of either.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "hunlian_activity_to_fragment_pay_succeed")
    public void onPayBtnClick(PayEvent event) {
        updateViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getPageType() {
        // Returns 0 where the other fragment returns 1.
        return 0;
    }
}
