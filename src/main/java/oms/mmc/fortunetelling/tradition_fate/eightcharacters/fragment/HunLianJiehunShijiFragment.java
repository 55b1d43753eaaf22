/*
 * Shows the marriage-timing reading for the current person, or a pay-to-unlock panel when that
 * person has not unlocked it. buildView binds the views and calls refreshContent, which checks
 * purchase state and then either fills the detail layout with year lists and two tappable text
 * links or shows the pay layout. onCreate registers the fragment on the default EventBus and
 * onDestroy unregisters it. A pay-success event on the main thread runs refreshContent again, so
 * the same fragment switches from the pay panel to the details without being rebuilt.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.util.List;
import java.util.Set;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.HunLianJianYiActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback.AppLaunchCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.ChartArgs;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.YearMatcher;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 婚恋：结婚时机，未解锁时显示付费界面
 */
public class HunLianJiehunShijiFragment extends BaseFragment{

    /**
     * These views are bound once in buildView, and refreshContent writes into them, so
     * refreshContent must not run before buildView has set them.
     */
    private TextView jiaohaoView,yibanView,baziHehunView,shunLiView;
    private LinearLayout detailShareView,fufeiShareView;
    private View fufeiWenanView;
    private ScrollView detailContentLayout;
    private ScrollView fufeiLayout;
    private Button fufeiLockBtn;
    /**
     * Set in onCreate from the base class's createAppLaunchCallback, using the host activity.
     */
    AppLaunchCallback resultHolder;
    /**
     * This is the host activity's payHelper, read in onCreate; the cast there means the fragment
     * must be hosted by a HunLianJianYiActivity or onCreate throws ClassCastException.
     */
    private BaziPayHelper stateFactory;
    
    /**
     * Fixed page type handed to BaseFragment through this hook; the love-timing fragment returns 2
     * from the same hook.
     */
    @Override
    protected final int getPageType() {
    	return 3;
    }
    
    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.eightcharacters_bazi_jiehunshiji, container, false);
        jiaohaoView = (TextView) contentView.findViewById(R.id.jiehunshiji_jiaohao);
        yibanView = (TextView) contentView.findViewById(R.id.jiehunshiji_yiban);
        shunLiView = (TextView) contentView.findViewById(R.id.jiehun_shiji_shun_li);
        baziHehunView = (TextView) contentView.findViewById(R.id.jiehun_shiji_bazi_hehun);
        detailContentLayout=(ScrollView) contentView.findViewById(R.id.detail_content_layout);
        fufeiLayout=(ScrollView) contentView.findViewById(R.id.fufei_layout);
        fufeiLockBtn=(Button) contentView.findViewById(R.id.fufei_lock_btn);
        detailShareView=(LinearLayout) contentView.findViewById(R.id.detail_share_view);
        fufeiShareView=(LinearLayout) contentView.findViewById(R.id.fufei_share_view);
        fufeiWenanView=contentView.findViewById(R.id.fufei_wenan);
        refreshContent();
        return contentView;
    }

    @Override
    protected final LoadResult loadData() {
        return LoadResult.SUCCEED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onPayBtnClick receive the tagged pay-success event; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        stateFactory=((HunLianJianYiActivity)getActivity()).payHelper;
        resultHolder = createAppLaunchCallback(getActivity());
    }

    /**
     * Reads the current person, decides locked or unlocked, and toggles the two scroll layouts;
     * runs at build time and again after every pay-success event, so each step must be safe to
     * repeat.
     */
    private void refreshContent() {
        PersonMap mine = PersonHelper.getCurrentPerson(getActivity());

        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), mine);
        PersonState personState = BaziPayHelper.buildPersonPurchase(mine);

        // Both the lock button and the pay copy view share one listener; it is reattached on every
        // refresh, which is harmless because setOnClickListener replaces the old one.
        fufeiLockBtn.setOnClickListener(clickListener);
        fufeiWenanView.setOnClickListener(clickListener);
        boolean isExample = personState.person.getBoolean("key_person_is_example");
        // The details unlock if any one of three holds: the chart args report paid, the person's
        // purchase state reports paid, or the person is flagged as the example person.
        if (chartArgs.isPaid() || personState.isPaid() || isExample) {
        	detailContentLayout.setVisibility(View.VISIBLE);
        	fufeiLayout.setVisibility(View.GONE);
        	// contentView is not declared in this class; here it is pointed at the share container
        	// of the layout now visible, and the locked branch points it at the pay layout's
        	// container instead.
        	contentView = detailShareView;

        	// Runs on every unlocked refresh, including the one after a payment event.
        	CacheWriter.writeCache(getActivity());
            Set<Integer> marryMatchSet = YearMatcher.getMarriageYears(PersonHelper.getCurrentLunar(getActivity()), PersonHelper.getGender(getActivity()));//匹配年，没有的话，概率就空着
            // With an empty set nothing is written, so jiaohaoView keeps whatever text it already
            // had.
            int matchSize = marryMatchSet.size();
            if (matchSize > 0) {
                // salCount is the index of the last element, used to end the list with an
                // ellipsis; for a set iterated as 1990, 1993 the text becomes "1990年、1993年…".
                int salCount = matchSize - 1;
                int counter = 0;

                StringBuilder matchBullet = new StringBuilder();
                for (Integer year : marryMatchSet) {
                    matchBullet.append(year);
                    if (salCount == counter) {
                        matchBullet.append("年…");
                    } else {
                        matchBullet.append("年、");
                    }
                    counter++;
                }

                jiaohaoView.setText(matchBullet.toString());
            }

            // The matched set is passed in and the result is joined the same way, by index; an
            // empty list leaves yibanView unchanged.
            List<Integer> older = YearMatcher.getNormalYears(marryMatchSet);
            if (older.size() > 0) {
                StringBuilder olderBullet = new StringBuilder();
                for (int i = 0; i < older.size(); i++) {
                    olderBullet.append(older.get(i));
                    if (i == (older.size() - 1)) {
                        olderBullet.append("年…");
                    } else {
                        olderBullet.append("年、");
                    }
                }
                yibanView.setText(olderBullet.toString());
            }

            // 文案末尾的几个字作为可点击的链接
            int res = R.string.eeightcharacters_hunlian_jiehunshiji_jieshu;
            String shunliStr = BaseLingJiApplication.getApp().getResources().getString(res);
            SpannableString sunliSpanStr = new SpannableString(shunliStr + "  ");
            // The last 4 characters of the string get the underline, the click span and the blue
            // colour; for a 20-character string that is range 16 to 20. The two appended spaces
            // fall outside the link, and a string shorter than 4 characters would make setSpan
            // throw.
            sunliSpanStr.setSpan(new UnderlineSpan(), shunliStr.length() - 4, shunliStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunliSpanStr.setSpan(new HunLianJiehunShijiShunliSpan(this), shunliStr.length() - 4, shunliStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunliSpanStr.setSpan(new ForegroundColorSpan(Color.BLUE), shunliStr.length() - 4, shunliStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not route taps to the clickable span.
            shunLiView.setMovementMethod(new LinkMovementMethod());
            shunLiView.setText(sunliSpanStr);

            int res2 = R.string.eeightcharacters_hunlian_jiehunshiji_jieshu2;
            String sunliStr2 = BaseLingJiApplication.getApp().getResources().getString(res2);
            SpannableString sunliSpanStr2 = new SpannableString(sunliStr2 + "  ");
            // Same pattern as above, but the link covers the last 7 characters of the second
            // string and opens the matching step through HunLianJiehunShijiHeHunSpan.
            sunliSpanStr2.setSpan(new UnderlineSpan(), sunliStr2.length() - 7, sunliStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunliSpanStr2.setSpan(new HunLianJiehunShijiHeHunSpan(this), sunliStr2.length() - 7, sunliStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunliSpanStr2.setSpan(new ForegroundColorSpan(Color.BLUE), sunliStr2.length() - 7, sunliStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            baziHehunView.setMovementMethod(new LinkMovementMethod());
            baziHehunView.setText(sunliSpanStr2);
        }else {
        	// The locked branch only swaps layouts; the year texts and links are left as they
        	// were.
        	detailContentLayout.setVisibility(View.GONE);
        	fufeiLayout.setVisibility(View.VISIBLE);
        	contentView = fufeiShareView;
        }
    }

    /**
     * Built at construction time with this fragment, so it already exists when buildView triggers
     * the first refresh.
     */
    private View.OnClickListener clickListener=new HunLianJiehunShijiPayClickListener(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to a destroyed fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because refreshContent touches views; the event's contents are
     * ignored and the full state is re-read instead.
     */
    @Subscriber(tag = "hunlian_activity_to_fragment_pay_succeed", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        refreshContent();
    }
}
