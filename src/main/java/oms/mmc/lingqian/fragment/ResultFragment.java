/*
 * Result screen: it reads the stick number from the qian_index argument and starts a PoemLoadTask,
 * which fills the layout and then calls the subclass's onPoemLoaded. createPoemSource returns null
 * here, while PoemLoadTask calls methods on its result, so the task relies on a subclass override.
 * showPrize reads a JSON prize config from AppSettings, falls back to built-in start and end
 * times, and shows the prize views only when the current time lies in the window and a prize URL
 * is set. openWebPage opens a URL in a web activity only when that class can be loaded.
 */
package oms.mmc.lingqian.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.lingji.plug.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultFragment extends BaseLingJiMMCFragment {
	int qianIndex;
	private ImageView prizeEntry;
	String prizeUrl;
	public CardView recentlyUsedCard;
	UserManager prizeManager;
	/**
	 * Epoch seconds taken once when the fragment is constructed, so showPrize compares the window
	 * against construction time, not the time of the call.
	 */
	private long nowSeconds = System.currentTimeMillis()/1000; //获取现在的时间

	/**
	 * 打开网页（需要WebActivity存在）
	 */
	void openWebPage(String url) {
		try {
			// Class.forName throws if the web activity is absent, and the catch then only logs, so
			// the call does nothing instead of crashing.
			Class.forName("oms.mmc.fortunetelling.corelibrary.activity.WebActivity");
			Intent intent = new Intent();
			intent.putExtra("web_url", url);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName(getActivity(), "oms.mmc.fortunetelling.corelibrary.activity.WebActivity");
			getActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtil.log(e.getMessage());
		}
	}

	void refreshUser() {
		if (prizeManager.isEnabled()) {
			prizeManager.refresh();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomBarVisible(true);
		prizeManager = BaseLingJiApplication.getApp().getUserManager();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lingqian_fragment_result, null);
		return view;
	}

	 @SuppressLint("NewApi")
	@Override
	  public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		/**第几签*/
		Bundle bundle =getArguments();
		// The arguments must be set, as PlayFragment.jumpToFragment does; a missing key gives 0.
		qianIndex = bundle.getInt("qian_index");
		
		StringBuilder builder = new StringBuilder();
		builder.append("第：").append(qianIndex).append("签");
		//加载诗文
		new PoemLoadTask(this).execute();
	}

	protected abstract String getPoemText();

	protected ResultSpanAdapter createPoemSource(){
		return null;
	}
	
	public abstract void onPoemLoaded();
	/**
	 * 在活动时间内显示奖品入口
	 */
	public final void showPrize(){
		/**最近使用的工具*/
		 recentlyUsedCard= (CardView) findViewById2(R.id.lingji_recently_used);
		ImageView prizeImage = (ImageView) findViewById2(R.id.lingji_prize_image);
		prizeEntry = (ImageView) findViewById2(R.id.lingqian_prize_entry);
		TextView prizeContent = (TextView) findViewById2(R.id.lingji_prize_content);
		View lingjiPrizeRoot = findViewById2(R.id.lingji_prize_root);
		Animation prizeEntryAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.qifu_biggift_anim4);
	
		// Built-in window bounds in epoch seconds, kept whenever the config is empty, cannot be
		// parsed or lacks starttime or endtime.
		long startTime = 1484668799L;
		long endTime = 1488038399L;
		String des = "";
		String iconUrl = "";
		String settingsStr = AppSettings.getInstance().getPrizeConfig();
		if (!StringUtils.isEmpty(settingsStr)) {
			// Only the JSONObject constructor can throw here; the opt getters return defaults for
			// missing keys, so malformed text leaves every value at its default and prizeUrl as it
			// was.
			try {
				JSONObject jsonObject = new JSONObject(settingsStr);
				des = jsonObject.optString("des");
				prizeUrl = jsonObject.optString("url");
				startTime = jsonObject.optLong("starttime", startTime);//时间设置
				endTime = jsonObject.optLong("endtime", endTime);
				iconUrl = jsonObject.optString("iconurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Both bounds are inclusive, e.g. with start 100 and end 200 a time of 200 shows the prize
		// and 201 hides it.
		if (nowSeconds>=startTime && nowSeconds<=endTime && !StringUtils.isEmpty(prizeUrl)) {
			recentlyUsedCard.setVisibility(View.VISIBLE);
			lingjiPrizeRoot.setVisibility(View.VISIBLE);
			prizeEntry.setVisibility(View.VISIBLE);
			prizeContent.setText(des);
			// The egg drawable stands in while the remote icon loads.
			ImageLoader.getInstance().displayImage(iconUrl, prizeImage, R.drawable.lingji_yunshi_egg);
			prizeEntry.startAnimation(prizeEntryAnim);
			prizeEntry.setOnClickListener(new PrizeEntryClickListener(this));
			recentlyUsedCard.setOnClickListener(new PrizeCardClickListener(this));
		} else {
			recentlyUsedCard.setVisibility(View.GONE);
			lingjiPrizeRoot.setVisibility(View.GONE);
			prizeEntry.setVisibility(View.GONE);
		}
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
		// prizeEntry is only assigned in showPrize, so it is null if that method never ran.
		if (prizeEntry != null) {
			prizeEntry.clearAnimation();
		}
	}


}
