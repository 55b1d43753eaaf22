/*
 * Shows the love-timing reading for the current person, or a pay-to-unlock panel until it is
 * unlocked. buildView binds the views and calls refreshContent, which checks purchase state, fills
 * the matched and other year lists when unlocked, and in every case sets the product text with its
 * links. The fragment registers on the default EventBus in onCreate and unregisters in onDestroy.
 * A pay-success event re-runs refreshContent on the main thread, so the page unlocks in place.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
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
import oms.mmc.text.LinkTextParser;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 婚恋：恋爱时机，未解锁时显示付费界面
 */
public class HunLianLianaiShijiFragment extends BaseFragment {

	/**
	 * These views are bound in buildView; refreshContent writes into them and relies on that
	 * having happened first.
	 */
	private TextView jiaohaoView, yibanView, shangpinView;
	private LinearLayout detailShareView, fufeiShareView;
	private View fufeiWenanView;
	private ScrollView detailContentLayout;
	private ScrollView fufeiLayout;
	private Button fufeiLockBtn;
	/**
	 * Set in onCreate from the base class's createAppLaunchCallback for the host activity.
	 */
	private AppLaunchCallback appLaunchCallback;
	/**
	 * This is the host's payHelper, read in onCreate; the cast requires a HunLianJianYiActivity
	 * host.
	 */
	private BaziPayHelper stateFactory;
	
	@Override
	protected final View buildView(LayoutInflater inflater, ViewGroup container) {
		View contentView = inflater.inflate(R.layout.eightcharacters_bazi_lianaishiji, container, false);
		jiaohaoView = (TextView) contentView.findViewById(R.id.lianaishiji_jiaohao);
		yibanView = (TextView) contentView.findViewById(R.id.lianaishiji_yiban);
		shangpinView = (TextView) contentView.findViewById(R.id.lianaishiji_shangpin);
		detailContentLayout = (ScrollView) contentView.findViewById(R.id.detail_content_layout);
		fufeiLayout = (ScrollView) contentView.findViewById(R.id.fufei_layout);
		fufeiLockBtn = (Button) contentView.findViewById(R.id.fufei_lock_btn);
		detailShareView = (LinearLayout) contentView.findViewById(R.id.detail_share_view);
		fufeiShareView = (LinearLayout) contentView.findViewById(R.id.fufei_share_view);
		fufeiWenanView = contentView.findViewById(R.id.fufei_wenan);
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
		// Needed for onPayBtnClick to receive the pay-success tag, and paired with the unregister
		// in onDestroy.
		EventBus.getDefault().register(this);
		stateFactory = ((HunLianJianYiActivity) getActivity()).payHelper;
		appLaunchCallback = createAppLaunchCallback(getActivity());
	}

	/**
	 * Created with this fragment at construction time and shared by the lock button and the pay
	 * copy view.
	 */
	private View.OnClickListener clickListener = new HunLianLianaiShijiPayClickListener(this);

	/**
	 * Safe to call repeatedly: it re-reads the person, reattaches listeners, swaps layouts and
	 * rewrites texts each time it runs.
	 */
	private void refreshContent() {
		PersonMap mine = PersonHelper.getCurrentPerson(getActivity());
		PersonState personState = BaziPayHelper.buildPersonPurchase(mine);

		ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), mine);

		this.fufeiLockBtn.setOnClickListener(clickListener);
		fufeiWenanView.setOnClickListener(clickListener);
		boolean isExample = personState.person.getBoolean("key_person_is_example");
		// Unlocked when the chart args report paid, the person's purchase state reports paid, or
		// the person carries the example flag.
		if (chartArgs.isPaid() || personState.isPaid()
				|| isExample) {
			detailContentLayout.setVisibility(View.VISIBLE);
			fufeiLayout.setVisibility(View.GONE);
			// contentView is not declared in this class; it is pointed at the share container of
			// whichever layout is now visible.
			contentView = detailShareView;

			CacheWriter.writeCache(getActivity());
			// 匹配年，没有的话，概率就空着
			Set<Integer> loveMatchSet = YearMatcher.getLoveYears(PersonHelper.getCurrentLunar(getActivity()), PersonHelper.getGender(getActivity()));
			int matchSize = loveMatchSet.size();
			// An empty matched set writes nothing, so jiaohaoView keeps its previous text.
			if (matchSize > 0) {
				// salCount marks the last element; for matches 2001, 2004 the text reads
				// "2001年、2004年…".
				int salCount = matchSize - 1;
				int counter = 0;

				StringBuilder matchBullet = new StringBuilder();
				for (Integer year : loveMatchSet) {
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

			// Built from the matched set and joined by index the same way; an empty result leaves
			// yibanView untouched.
			List<Integer> older = YearMatcher.getNormalYears(loveMatchSet);
			if (older.size() > 0) {
				StringBuilder olderBuffer = new StringBuilder();
				for (int i = 0; i < older.size(); i++) {
					olderBuffer.append(older.get(i));
					if (i == (older.size() - 1)) {
						olderBuffer.append("年…");
					} else {
						olderBuffer.append("年、");
					}
				}
				yibanView.setText(olderBuffer.toString());
			}
		} else {
			// Locked: only the layouts change, while the year views keep their earlier content.
			detailContentLayout.setVisibility(View.GONE);
			fufeiLayout.setVisibility(View.VISIBLE);
			contentView = fufeiShareView;
		}
		// 商品文案中的链接无论是否解锁都显示
		LinkTextParser parser = LinkTextParser.getInstance(getActivity());
		// LinkMovementMethod lets the links produced by the parser respond to taps.
		shangpinView.setMovementMethod(new LinkMovementMethod());
		int arg=R.string.eeightcharacters_hunlian_lianaishiji_jieshu2;
		shangpinView.setText(parser.parse(BaseLingJiApplication.getApp().getResources().getString(arg)));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Stops event delivery once the fragment is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscriber(tag = "hunlian_activity_to_fragment_pay_succeed", mode = ThreadMode.MAIN)
	public void onPayBtnClick(PayEvent event) {
		refreshContent();
	}

	@Override
	protected final int getPageType() {
		return 2;
	}
}
