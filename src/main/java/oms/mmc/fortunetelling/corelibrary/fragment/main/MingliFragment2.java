/*
 * Shows the main fortune-telling tab: a header holding a banner carousel and a function grid, a
 * RecyclerView of category cards below it, and a floating hover icon. loadData first fills the
 * banner, the grid and the cards from cached config JSON read through ConfigHelper, and records
 * the version numbers found there. It then sends those versions with network requests, which it
 * makes only when more than two hours have passed since the last request time kept in AppSettings.
 * onCreate decides from online config whether a timed activity window is open, and that window
 * gates the hover-icon request. A plugin-usage upload runs at most once per stored interval of
 * days.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.velviria.core.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceInfo;
import oms.mmc.util.OnlineConfig;
import oms.mmc.crypto.CryptoUtil;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.model.NewsItem;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.BannerItemClickListener;
import oms.mmc.fortunetelling.baselibrary.widget.GridViewForScrollView;
import oms.mmc.fortunetelling.baselibrary.widget.LingJiNewsView;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.adapter.main.FunctionBarAdapter;
import oms.mmc.fortunetelling.corelibrary.adapter.main.MingliCardAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.FunctionBarEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MingliCardEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.util.PlugDataStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命理页面
 * 
 */
public class MingliFragment2 extends LoadFragment implements View.OnClickListener, BannerItemClickListener {

	/**
	 * The banner view lives inside the header layout. onVisible and onResume start it, and
	 * onInvisible and onPause stop it; the null checks cover lifecycle calls that arrive before
	 * initViews has run.
	 */
	private LingJiNewsView newsView;
	private HttpApi requestManager;

	// 命理测算主入口和banner
	private LinearLayout headerLayout;
	// 功能bar
	private GridViewForScrollView gridView;
	private FunctionBarAdapter functionBarAdapter;

	// 命理测算卡牌
	private MingliCardAdapter cardAdapter;
	/**
	 * Versions of the cached function-bar and card-column data. They stay 0 until loadFunctionBar
	 * or loadCardColumn finds cached JSON, and loadData sends them with the matching category
	 * requests.
	 */
	long functionBarVersion = 0;
	long cardColumnVersion = 0;

	// 活动的开始、结束时间戳（秒）
	private long nowSeconds = System.currentTimeMillis() / 1000;
	/**
	 * Default window bounds in Unix seconds; onCreate replaces them when the online config carries
	 * starttime and endtime.
	 */
	private long activityStart = 1465142400;
	private long activityEnd = 1467302400;
	/**
	 * Starts true and only onCreate can clear it. loadData asks for the hover-icon app list only
	 * while it is still true.
	 */
	private boolean activityActive = true; // 是否是活动模式
	private UserInfo userInfo;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.lingji_fragment_mingli_cesuan2, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity_time is expected to be a JSON object. A missing field falls back to the same
		// defaults as the fields, and malformed JSON is logged while the defaults are kept.
		String activity = OnlineConfig.getValue(getActivity(), "activity_time");
		try {
			if (!StringUtils.isEmpty(activity)) {
				JSONObject s = new JSONObject(activity);
				activityStart = s.optLong("starttime", 1465142400);
				activityEnd = s.optLong("endtime", 1467302400);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The window is half-open: active when start <= now < end. Example: with start 1000 and
		// end 2000, now = 1000 is active and now = 2000 is inactive.
		if (nowSeconds < activityStart || nowSeconds >= activityEnd) {
			activityActive = false;
		}
	}

	@Override
	protected void initViews(View rootView) {
		//main cesuan head view
		headerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.lingji_fragment_mingli_cesuan_head, null, false);
		//init banner
		newsView = (LingJiNewsView) headerLayout.findViewById(R.id.main_lingji_news_viwe);
		newsView.setOnBannerItemClickListener(this);

		//init cesuan functionBar
		gridView = (GridViewForScrollView) headerLayout.findViewById(R.id.grid_view_cesuan_main);
		functionBarAdapter = new FunctionBarAdapter(getActivity(), R.layout.lingji_mingli_cesuan_item);
		gridView.setAdapter(functionBarAdapter);
		// The adapter that supplies the grid cells also handles their clicks.
		gridView.setOnItemClickListener(functionBarAdapter);

		//浮层图标
		hoverImage = (ImageView) rootView.findViewById(R.id.lingji_hoverIv);

		//命理卡牌菜单
		RecyclerView columnRecycleView = (RecyclerView) rootView.findViewById(R.id.cesuan_rclv);
		columnRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
		cardAdapter = new MingliCardAdapter(getActivity());
		// The header is set and announced before the adapter is attached, so the adapter already
		// has it when the RecyclerView first asks for items.
		cardAdapter.headerView = headerLayout;
		cardAdapter.notifier.notifyHeaderChanged();
		columnRecycleView.setAdapter(cardAdapter);
		cardAdapter.itemClickListener = new MingliCardClickListener(this);
	}

	@Override
	public void onLoadPage() {
		LogUtil.log("FortuneApp", "命理测算  onLoadPage");
	}

	@Override
	protected void loadData() {
		// Read here so uploadPlugData can send the user id; if getUserInfo returns null, the
		// upload sends a null id.
		userInfo = UserManager.getInstance().getUserInfo();
		// 加载本地banner
		loadBanner();
		//加载测算功能菜单
		loadFunctionBar();
		//加载命理卡牌栏目
		loadCardColumn();

		requestManager = RequestManager.getApi();
		// The cached loads above must run first, because they set the two version fields sent
		// below. Each request gets its own callback with a distinct int: 0 for the config call,
		// and 1 and 2 for the two category calls.
		HttpApi.getAppConfig(new MingliDataCallback2(this,0));
		AppSettings appSettings = AppSettings.getInstance();
		long nowTime = System.currentTimeMillis();
		// overTime is negative when the stored time lies in the future, for example after the
		// device clock is moved back.
		long overTime = nowTime - appSettings.getLastRequestTime();

		// Two hours is 7,200,000 ms. Example: a last request three hours ago gives 10,800,000, so
		// both category requests go out and the time is stamped. A stored time more than two hours
		// ahead only resets the stamp, and anything in between does nothing.
		if (overTime > 2 * 3600 * 1000) {
			//请求测算功能菜单及卡牌栏目，网络获取数据
			HttpApi.getSubCategoriesByImsi(functionBarVersion, new MingliDataCallback2(this,1));
			HttpApi.getCategoryData(cardColumnVersion, new MingliDataCallback2(this,2));
			// The stamp is written when the requests are sent, not when they succeed, so a failed
			// fetch still waits two hours before retrying.
			appSettings.setLastRequestTime(nowTime);
		} else if (overTime < -(2 * 3600 * 1000)) {
			// 如果用户改了时间，超过正常时间2小时，重置其时间
			appSettings.setLastRequestTime(nowTime);
		}

		// Any exception from the upload or the app-list request is only logged, so loadData still
		// returns normally.
		try {
			uploadPlugData();
			if (activityActive) {
				//顶层 tenyear
				HttpApi.getAppList(new TenYearHoverCallback2(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		if (newsView != null) {
			newsView.startPlay();
		}
	}

	//浮层图标
	ImageView hoverImage;

	// 根据配置的时间段显示浮层图标
	static void loadHoverButton(MingliFragment2 fragment) {
		// The cached value is a JSON array whose entries carry startTime and endTime in seconds,
		// iconUrl, action and actioncontent.
		String json = ConfigHelper.getString("tenyear_hover_button");
		if (LogUtil.DEBUG) {
			LogUtil.log("FortuneApp", "hoverbutton content：" + json);
		}
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONArray array = new JSONArray(json);
				// Hidden before the loop so it stays hidden unless an entry matches. When several
				// entries match, each later one overwrites the listener and icon, so the last
				// match in the array wins.
				fragment.hoverImage.setVisibility(View.GONE);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					long startTime = object.optLong("startTime");
					long endTime = object.optLong("endTime");
					long now = System.currentTimeMillis() / 1000;
					// Both ends are inclusive, unlike the activity window. Example: with startTime
					// 100 and endTime 200, now = 200 still shows the icon.
					if (now >= startTime && now <= endTime) {
						String iconUrl = object.optString("iconUrl");
						String action = object.optString("action");
						String actionContent = object.optString("actioncontent");
						fragment.hoverImage.setOnClickListener(new FunctionClickListener(fragment, action, actionContent));
						ImageLoader.getInstance().displayImage(iconUrl, fragment.hoverImage);
						fragment.hoverImage.setVisibility(View.VISIBLE);
					}
				}
				// Once the array parses, this returns whether or not an entry matched, so the
				// image is shown only when an entry matched.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when the config is empty or parsing throws, for example when an element is not a
		// JSON object and the cast fails.
		fragment.hoverImage.setVisibility(View.GONE);
	}

	final void loadCardColumn() {
		String json = ConfigHelper.getString("main_card_column");
		AppConfig.log(" content:" + json);
		if (!StringUtils.isEmpty(json)) {
			// Gson maps the cached main_card_column JSON to its version and its list of
			// categories.
			MingliCardEntity entity2 = getGson().fromJson(json, MingliCardEntity.class);
			cardColumnVersion = entity2.getVersion();
			cardItems = new ArrayList<>();
			cardItems = entity2.getData();
			List<MingliCardEntity.MingliCardItem> cardListItemsV2 = new ArrayList<>();
			// With the filter enabled, only categories that hold at least one item and whose name
			// differs from the fixed name are shown; otherwise the full list is shown. Example:
			// category A with 3 items, B with 0 items and the fixed-name one with 2 items leave
			// only A when filtered.
			boolean b = AppSettings.getInstance().isCardFilterEnabled();
			for (MingliCardEntity.MingliCardItem cardsItem : cardItems){
				if (cardsItem.getData().size() > 0 && !cardsItem.getCategoryname().equals("\u9748\u6a5f\u63a8\u85a6")) {
					cardListItemsV2.add(cardsItem);
				}
			}

			List<MingliCardEntity.MingliCardItem> shownItems = b ? cardListItemsV2 : cardItems;
			// Clearing and refilling updates the adapter's existing list object instead of giving
			// it a new one.
			cardAdapter.dataList.clear();
			cardAdapter.dataList.addAll(shownItems);
			cardAdapter.notifier.notifyDataChanged();
		}
	}

	/**
	 * Holds the unfiltered category list from the most recent cached load.
	 */
	List<MingliCardEntity.MingliCardItem> cardItems;

	private void uploadPlugData() {
		try {
			// nexTime is the upload interval in days and is also sent to the server; it stays 1 on
			// the first run.
			int nexTime = 1;
			long lastTime = (long) SpUtils.get(getActivity(), "uploadPlugData_time", (long) 0);
			// On the first run the time is stored and the upload goes ahead at once. After that,
			// it runs only once nexTime days have passed since the stored time. Example: with
			// nexTime 1 and 20 hours elapsed, 72,000,000 < 86,400,000 ms, so it returns.
			if (lastTime == 0) { //第一次，记录时间
				SpUtils.put(getActivity(), "uploadPlugData_time", System.currentTimeMillis());
			} else {
				nexTime = (int) SpUtils.get(getActivity(), "uploadPlugData_nexttime", 1);
				// The interval is nexTime days; 1 day = 86,400,000 ms, multiplied as a long.
				if (System.currentTimeMillis() - lastTime < nexTime * 24L * 60 * 60 * 1000) {
					return;
				}
			}

			JSONArray array = null;
			array = new JSONArray();
			String id = null;
			if (userInfo != null) {
				id = userInfo.getId() + "";
			}
			// The flag defaults to true, which sends the per-plugin counts from PlugDataStore with
			// oldFlag 1. When it is false, every installed plugin id is sent with a count of 0,
			// oldFlag 0 and nexTime -1. Either branch returns without a request when its source is
			// empty.
			boolean oldPlugData = (boolean) SpUtils.get(getActivity(), "uploadPlugData_old", true);
			int oldFlag;
			if (!oldPlugData) {
				List<PlugAppInfo> list = PluginController.getInstance().getPluginList();
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						JSONObject jsonOBj = new JSONObject();
						jsonOBj.put("modelId", list.get(i).id);
						jsonOBj.put("nums", 0);
						array.put(jsonOBj);
					}
					oldFlag = 0;
					nexTime = -1;
				} else {
					return;
				}
			} else {
				Map<String, ?> map = PlugDataStore.getPlugCounts(getActivity());
				if (map.size() > 0) {
					for (Map.Entry<String, ?> entry : map.entrySet()) {
						String key = entry.getKey();
						// A stored value that is not an Integer throws ClassCastException here;
						// the outer catch logs it and the upload is skipped.
						int value = (int) entry.getValue();
						JSONObject jsonOBj = new JSONObject();
						jsonOBj.put("modelId", key);
						jsonOBj.put("nums", value);
						array.put(jsonOBj);
					}
					oldFlag = 1;
				} else {
					return;
				}
			}

			// The array's JSON text is encrypted before it is sent along with the device id, the
			// user id and the interval; the callback receives oldFlag.
			String jsonStr = CryptoUtil.encrypt(array.toString());
			HttpApi.saveRecord(DeviceInfo.getDeviceId(getActivity()), id, nexTime, jsonStr,
					new UploadPlugDataCallback2(this, oldFlag));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBannerItemClick(String url) {
		// A banner tap hands the item's URL to MainActivity.open with the current activity.
		MainActivity.open(getActivity(), url);
	}

	private Gson gson;

	/**
	 * Built once on first use and shared by loadCardColumn and loadFunctionBar.
	 */
	final Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (newsView != null) {
			newsView.startPlay();
		}
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (newsView != null) {
			newsView.stopPlay();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (newsView != null) {
			newsView.stopPlay();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 加载bannner
	 */
	final void loadBanner() {
		// 1.获取缓存，如果有就加载缓存
		String json = ConfigHelper.getString("main_banner");
		if (LogUtil.DEBUG) {
			LogUtil.log("FortuneApp", "banner content：" + json);
		}
		if (!StringUtils.isEmpty(json)) {
			List<NewsItem> banner = BannerParser.parseBanners(json);
			newsView.setNewsList(banner);
		}
	}

	/**
	 * 加载功能bar
	 */
	final void loadFunctionBar() {
		// 1.获取缓存，如果有就加载缓存
		String json = ConfigHelper.getString("main_function_bar");
		AppConfig.log("Rowan content:" + json);
		if (!StringUtils.isEmpty(json)) {
			FunctionBarEntity entity = getGson().fromJson(json, FunctionBarEntity.class);
			// The version is kept so loadData can send it with the function-bar request.
			functionBarVersion = entity.getVersion();
			functionBarAdapter.setData(entity.getData());
		}
	}

}
