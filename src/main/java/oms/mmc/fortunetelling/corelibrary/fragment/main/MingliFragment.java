/*
 * Builds the fortune-telling main page: initViews binds the banner, grid, three three-image
 * sections, two recommendation slots, a ranking tab area and a slide-up detail panel. loadData
 * then fills them from cached config strings read through ConfigHelper and parsed with one shared
 * Gson, keeping each section's version number. It sends HttpApi requests that carry those
 * versions, throttled to once per two hours, and uploads plugin usage counts on a day-based
 * schedule. The loaders write into views bound in initViews, so binding must come first. onClick
 * maps each clicked view back to its entry in the parsed lists.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.velviria.core.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oms.mmc.crypto.CryptoUtil;
import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceInfo;
import oms.mmc.util.OnlineConfig;
import oms.mmc.fortunetelling.baselibrary.adapter.TabPagerAdapter;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.model.NewsItem;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.widget.BannerItemClickListener;
import oms.mmc.fortunetelling.baselibrary.widget.FirstInCallPagerChangeViewPager;
import oms.mmc.fortunetelling.baselibrary.widget.GridViewForScrollView;
import oms.mmc.fortunetelling.baselibrary.widget.LingJiNewsView;
import oms.mmc.fortunetelling.baselibrary.widget.LingjiTabLayout;
import oms.mmc.fortunetelling.baselibrary.widget.OnSlideDetailsListener;
import oms.mmc.fortunetelling.baselibrary.widget.SlideDetailsLayout;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.adapter.mingli.bangdan.CesuanSubItemAdapter;
import oms.mmc.fortunetelling.corelibrary.adapter.mingli.FunctionBarAdapter;
import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MainCateEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MingLiTuiJianEntity;
import oms.mmc.fortunetelling.corelibrary.bean.NewHotEntity;
import oms.mmc.fortunetelling.corelibrary.core.PlugController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.util.PlugDataStore;
import oms.mmc.fortunetelling.jibai.activity.jibai_main.JiBaiMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命理测算
 */
public class MingliFragment extends LoadFragment implements View.OnClickListener, OnSlideDetailsListener, BannerItemClickListener {
    /**
     * Created on first use by getGson and then reused by every loader that parses cached JSON.
     */
    private Gson gson;

    @Override
    public final void onLoadPage() {
        LogUtil.log("Lingji", "命理测算  onLoadPage");
    }

    @Override
    protected final View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_fragment_mingli_cesuan, container, false);
    }

    /**
     * Lazy accessor: the first call creates the Gson, and later calls return that same instance.
     */
    final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Version of the cached main_category entry, or 1 when nothing is cached. loadData sends it
     * with getVersionInfo.
     */
    long categoryVersion = 1;

    /**
     * Each version/list pair below is filled by its loader from the cached JSON, and the list is
     * what onClick indexes into. A list stays null until its cache entry is non-empty.
     */
    private long yiQiWenVersion = 1;
    private List<NewHotEntity.NewHotInfo> yiQiWenList;

    long zuiXinVersion = 1;
    private List<NewHotEntity.NewHotInfo> zuiXinList;
    long zuiReVersion = 1;
    private List<NewHotEntity.NewHotInfo> zuiReList;
    long tuiJianVersion = 1;
    private List<MingLiTuiJianEntity.DataBean> tuiJianList;
    /**
     * Package-private and left at 1 here. loadData sends pluginVersion with getFantiByVersion, and
     * onSlideDetailsStatus sends remoteId with getFantiVersion.
     */
    long pluginVersion = 1;
    long remoteId = 1;
    /**
     * Seconds since the epoch, taken once when the fragment object is constructed. The window
     * check in onCreate uses this moment, not the time onCreate runs.
     */
    private long nowSeconds = System.currentTimeMillis() / 1000;
    /**
     * Fallback window bounds in seconds. onCreate replaces them when online config supplies
     * starttime/endtime.
     */
    private long activityStartTime = 1465142400;//活动开始时间（10年大活动hover）
    private long activityEndTime = 1467302400;//活动结束时间（10年大活动hover）
    /**
     * Starts true and is cleared in onCreate when nowSeconds falls outside the half-open window
     * [start, end). With start 100 and end 200, now 100 stays open and now 200 closes it.
     */
    private boolean isActivityOpen = true;

    /**
     * Reads activity_time from online config as a JSON object. optLong falls back to the same
     * defaults for a missing key. Malformed JSON is printed and leaves the defaults in place, and
     * the window test runs either way.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String activity_time = OnlineConfig.getValue(getActivity(), "activity_time");
        try {
            if (!StringUtils.isEmpty(activity_time)) {
                JSONObject jsonObject = new JSONObject(activity_time);
                activityStartTime = jsonObject.optLong("starttime", 1465142400);
                activityEndTime = jsonObject.optLong("endtime", 1467302400);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (nowSeconds < activityStartTime || nowSeconds >= activityEndTime) isActivityOpen = false;
    }

    private LingJiNewsView newsView;
    private GridViewForScrollView gridView;
    private FunctionBarAdapter gridAdapter;

    private ImageView yiQiWenBigImage;
    private ImageView yiQiWenSmallImage1;
    private ImageView yiQiWenSmallImage2;

    private ImageView zuiXinBigImage;
    private ImageView zuiXinSmallImage1;
    private ImageView zuiXinSmallImage2;
    private ImageView zuiReBigImage;
    private ImageView zuiReSmallImage1;
    private ImageView zuiReSmallImage2;

    private LinearLayout tuiJianLayout1;
    private LinearLayout tuiJianLayout2;
    private ImageView tuiJianImage1;
    private ImageView tuiJianImage2;
    private TextView tuiJianText1;
    private TextView tuijianText2;
    private HttpApi dataLoader;
    private UserInfo userInfo;
    private SlidingTabLayout slidingTabLayout;
    private FirstInCallPagerChangeViewPager bangDanViewPager;
    /**
     * Package-private, like bangDanTabLayout and bangDanAppList below, because the listener
     * objects built in loadBangDan receive this fragment. bangDanAppList holds every ranking
     * category's apps concatenated in tab order.
     */
    ListView bangDanListView;
    LingjiTabLayout bangDanTabLayout;
    List<BangDanEntity.DataBean.AppData> bangDanAppList;
    private SlideDetailsLayout slideDetailsLayout;
    /**
     * Package-private so the static showHoverButton can set its icon, listener and visibility.
     */
    ImageView hoverImage;

    /**
     * Binds every view and wires click handling. The yiqiwen, zuixin and zuire sections reuse one
     * layout with the same child ids, so each lookup is scoped to its section container. Lookups
     * on the root view would all find the first section.
     */
    @Override
    protected final void initViews(View view) {
        newsView = (LingJiNewsView) view.findViewById(R.id.main_lingji_news_viwe);
        newsView.setOnBannerItemClickListener(this);
        gridView = (GridViewForScrollView) view.findViewById(R.id.grid_view_cesuan_main);
        gridAdapter = new FunctionBarAdapter(getActivity(), R.layout.lingji_mingli_cesuan_item);
        gridView.setAdapter(gridAdapter);
        // The adapter itself handles item clicks.
        gridView.setOnItemClickListener(gridAdapter);
        //10年大活动hover
        hoverImage = (ImageView) view.findViewById(R.id.lingji_hoverIv);

        //一起问
        View yiQiWenView = view.findViewById(R.id.view_cesuan_main_qiyiwen);
        // This shared title id exists in all three sections, so the title text set here is what
        // tells them apart.
        TextView yiqiwenTitleTextView = (TextView) yiQiWenView.findViewById(R.id.tv_zuixin_zuire_title);
        yiqiwenTitleTextView.setText(R.string.lingji_main_yiqiwen);
        //一起问图片
        yiQiWenBigImage = (ImageView) yiQiWenView.findViewById(R.id.iv_zui_xinre_big_img);
        // All image and layout click listeners in this method point to onClick, which tells views
        // apart by identity.
        yiQiWenBigImage.setOnClickListener(this);
        yiQiWenSmallImage1 = (ImageView) yiQiWenView.findViewById(R.id.iv_zui_xinre_small_img);
        yiQiWenSmallImage1.setOnClickListener(this);
        yiQiWenSmallImage2 = (ImageView) yiQiWenView.findViewById(R.id.iv_zui_xinre_small_img2);
        yiQiWenSmallImage2.setOnClickListener(this);

        //最新
        View zuiXinView = view.findViewById(R.id.view_cesuan_main_zuixin);
        TextView zuixinTitleTextView = (TextView) zuiXinView.findViewById(R.id.tv_zuixin_zuire_title);
        zuixinTitleTextView.setText(R.string.lingji_main_zuixin);
        //最新图片
        zuiXinBigImage = (ImageView) zuiXinView.findViewById(R.id.iv_zui_xinre_big_img);
        zuiXinBigImage.setOnClickListener(this);
        zuiXinSmallImage1 = (ImageView) zuiXinView.findViewById(R.id.iv_zui_xinre_small_img);
        zuiXinSmallImage1.setOnClickListener(this);
        zuiXinSmallImage2 = (ImageView) zuiXinView.findViewById(R.id.iv_zui_xinre_small_img2);
        zuiXinSmallImage2.setOnClickListener(this);

        //最热
        View zuiReView = view.findViewById(R.id.view_cesuan_main_zuire);
        TextView zuiTitleTextView = (TextView) zuiReView.findViewById(R.id.tv_zuixin_zuire_title);
        zuiTitleTextView.setText(R.string.lingji_main_zuire);
        //最热图片
        zuiReBigImage = (ImageView) zuiReView.findViewById(R.id.iv_zui_xinre_big_img);
        zuiReBigImage.setOnClickListener(this);
        zuiReSmallImage1 = (ImageView) zuiReView.findViewById(R.id.iv_zui_xinre_small_img);
        zuiReSmallImage1.setOnClickListener(this);
        zuiReSmallImage2 = (ImageView) zuiReView.findViewById(R.id.iv_zui_xinre_small_img2);
        zuiReSmallImage2.setOnClickListener(this);

        //推荐
        View tuijianView = view.findViewById(R.id.view_cesuan_main_tuijian);
        tuiJianLayout1 = (LinearLayout) tuijianView.findViewById(R.id.lingji_mingli_tuijian_layout1);
        tuiJianLayout2 = (LinearLayout) tuijianView.findViewById(R.id.lingji_mingli_tuijian_layout2);

        tuiJianImage1 = (ImageView) tuijianView.findViewById(R.id.lingji_mingli_tuijian_iv1);
        tuiJianImage2 = (ImageView) tuijianView.findViewById(R.id.lingji_mingli_tuijian_iv2);

        tuiJianText1 = (TextView) tuijianView.findViewById(R.id.lingji_mingli_tuijian_tv1);
        tuijianText2 = (TextView) tuijianView.findViewById(R.id.lingji_mingli_tuijian_tv2);

        // Only the two containers are clickable. Their images and texts are not, so taps go
        // through the layout.
        tuiJianLayout1.setOnClickListener(this);

        tuiJianLayout2.setOnClickListener(this);

        //榜单
        View bangdanView = view.findViewById(R.id.view_cesuan_main_bangdan);
        slidingTabLayout = (SlidingTabLayout) bangdanView.findViewById(R.id.lingji_common_tablayout);
        bangDanViewPager = (FirstInCallPagerChangeViewPager) bangdanView.findViewById(R.id.lingji_mingli_bangdan_viewpager);
        bangDanListView = (ListView) bangdanView.findViewById(R.id.lingji_bangdan_list);
        bangDanTabLayout = (LingjiTabLayout) bangdanView.findViewById(R.id.lingji_bangdan_tab);
        // Called here rather than in loadData because it needs the ranking views bound just above.
        loadBangDan();

        //侧滑拉起布局
        slideDetailsLayout = (SlideDetailsLayout) view.findViewById(R.id.lingji_mingli_slideDetailsLayout);
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    /**
     * userInfo is read first because uploadPlugData uses it for the user id. The cached sections
     * are rendered before any request is sent, so each request carries the version those loaders
     * just stored.
     */
    @Override
    protected final void loadData() {
        userInfo = UserManager.getInstance().getUserInfo();

        loadBanner();
        loadCategory();

        //一起问
        String yiqiwenContent = ConfigHelper.getString("main_zui_yiqiwen");
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "yiqiwen content：" + yiqiwenContent);
        }
        // Only the first three entries are shown, in order: big image, first small, second small.
        // Further entries are parsed but ignored.
        if (!StringUtils.isEmpty(yiqiwenContent)) {
            NewHotEntity newHotEntity = getGson().fromJson(yiqiwenContent, NewHotEntity.class);
            yiQiWenVersion = newHotEntity.getVersion();
            yiQiWenList = newHotEntity.getData();
            for (int i = 0; i < yiQiWenList.size(); i++) {
                NewHotEntity.NewHotInfo data = yiQiWenList.get(i);
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), yiQiWenBigImage, R.drawable.lingji_zuixin_qifutai_big);
                } else if (i == 1) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), yiQiWenSmallImage1, R.drawable.lingji_zuixin_qifutai_big);
                } else if (i == 2) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), yiQiWenSmallImage2, R.drawable.lingji_zuixin_qifutai_big);
                }
            }
        }
        //最新
        loadZuiXin();
        //最热
        loadZuiRe();
        //推荐
        loadTuiJian();
        dataLoader = RequestManager.getHttpApi();
        // Each MainDataCallback gets this fragment and a distinct integer, which identifies the
        // request it is answering.
        HttpApi.getAppConfig(new MainDataCallback(this, 0));

        AppSettings appSettings = AppSettings.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        long time = appSettings.getLastRequestTime();
        // Milliseconds since the last stamped request time.
        long timeSpan = currentTimeMillis - time;
        HttpApi.getFantiByVersion(pluginVersion, new MainDataCallback(this, 6));

        // More than 7,200,000 ms since the last stamp refreshes every versioned list and
        // re-stamps. For example, a gap of 7,140,000 ms skips this block.
        if (timeSpan > 2 * 3600 * 1000) { //两个小时调用一次
            HttpApi.getVersionInfo(categoryVersion, new MainDataCallback(this, 1));
            // The third argument selects the list type: 1 for zuixin, 2 for zuire. Each call
            // carries that section's version.
            HttpApi.getListByType(zuiXinVersion, new MainDataCallback(this, 2), 1);
            HttpApi.getListByType(zuiReVersion, new MainDataCallback(this, 3), 2);
            HttpApi.getChannelVersion(tuiJianVersion, new MainDataCallback(this, 4));
            HttpApi.getFantiByVersion(pluginVersion, new MainDataCallback(this, 6));
            appSettings.setLastRequestTime(currentTimeMillis);
        } else if (timeSpan < -2 * 3600 * 1000) {
            appSettings.setLastRequestTime(currentTimeMillis);
        }

        // Failures from the upload or the hover request are printed, so loadData still completes.
        try {
            uploadPlugData();
            // The hover list is requested only while the window computed in onCreate is open.
            if (isActivityOpen) HttpApi.getAppList(new TenYearHoverCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner auto-scroll runs only while the page is visible. The null check covers calls that
     * arrive before initViews has bound the banner.
     */
    @Override
    protected final void onVisible() {
        super.onPageVisible();
        if (newsView != null) newsView.startScroll();
    }

    @Override
    protected final void onInvisible() {
        super.onPageInvisible();
        if (newsView != null) newsView.stopScroll();
    }

    /**
     * 上传插件数据
     */
    private void uploadPlugData() {
        try {
            // The casts expect the stored types (Long, Integer, Boolean). A mismatch throws and is
            // caught at the end, which skips the upload.
            long uploadPlugDataLastTime = (Long) SpUtils.get(getActivity(), "uploadPlugData_time", 0L);
            int uploadPlugDataNextTruns = 1;//默认一天后
            //如果上次没有记录时间
            if (uploadPlugDataLastTime == 0) {
                //记录一下操作，默认下次一天后上传
                SpUtils.put(getActivity(), "uploadPlugData_time", System.currentTimeMillis());
            } else {
                //如果有记录，取出下次请求的天数
                uploadPlugDataNextTruns = (Integer) SpUtils.get(getActivity(), "uploadPlugData_nexttime", 1);
                //如果没有达到想要的天数
                if (System.currentTimeMillis() - uploadPlugDataLastTime < uploadPlugDataNextTruns * 24 * 60 * 60L * 1000) {
                    return;
                }
            }
            final JSONArray all = new JSONArray();
            //获取用户id
            String userId = userInfo != null ? userInfo.getId() + "" : null;
            //获取升级数据的标识
            int isOld = (Boolean) SpUtils.get(getActivity(), "uploadPlugData_old", true) ? 1 : 0;

            // Flag value 1 is the default when the key was never written.
            if (isOld == 1) {
                Map<String, ?> map = PlugDataStore.getPlugCounts(getActivity());
                // With no recorded counts there is nothing to send, so the call returns before any
                // request.
                if (map.size() <= 0) {
                    return;
                }

                Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ?> entry = iterator.next();
                    String plugId = entry.getKey();
                    // Each entry becomes {"modelId": key, "nums": count}. A value that is not an
                    // Integer throws here and the whole upload is dropped.
                    int value = (Integer) entry.getValue();
                    JSONObject obj = new JSONObject();
                    obj.put("modelId", plugId);
                    obj.put("nums", value);
                    all.put(obj);
                }
            } else {
                //老数据 无效
                List<PlugAppInfo> list = PlugController.getPluginList();
                if (list.size() <= 0) return;

                for (int i = 0; i < list.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("modelId", list.get(i).id);
                    obj.put("nums", 0);
                    all.put(obj);
                }
                // This branch sends -1 as the interval instead of a day count.
                uploadPlugDataNextTruns = -1;
            }
            //加密
            String dataStr = CryptoUtil.encrypt(all.toString());
            // The payload is the JSON array encrypted as a string. It is sent with the device id,
            // user id, interval and a callback told which branch produced it.
            HttpApi.saveRecord(DeviceInfo.getDeviceId(getActivity()), userId, uploadPlugDataNextTruns, dataStr, new UploadPlugDataCallback(this, isOld));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ranking area from the cached main_bangdan JSON. Each category becomes one tab
     * page, and each page receives its index plus the full JSON string. The same loop flattens all
     * categories into bangDanAppList and records each category's size in numList. With sizes 3, 5
     * and 2, the list has 10 rows and the second category occupies rows 3 to 7.
     */
    final void loadBangDan() {
        try {
            List<Integer> numList = new ArrayList<>();
            List<String> tabTileslist = new ArrayList<>();
            String bangdanContent = ConfigHelper.getString("main_bangdan");
            if (LogUtil.DEBUG) LogUtil.log("Lingji", "bangdan content：" + bangdanContent);
            if (!StringUtils.isEmpty(bangdanContent)) {
                bangDanAppList = new ArrayList<>();
                BangDanEntity bangDanEntity = getGson().fromJson(bangdanContent, BangDanEntity.class);
                List<BangDanEntity.DataBean> dataBeanList = bangDanEntity.getData();
                final TabPagerAdapter adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
                for (int i = 0; i < dataBeanList.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category", i);
                    bundle.putString("bangdan_data", bangdanContent);
                    adapter.addTab("android:switcher:" + bangDanViewPager.getId() + ":" + 0, bangdanFragment.class, bundle);
                    tabTileslist.add(dataBeanList.get(i).getTitle());
                    bangDanAppList.addAll(dataBeanList.get(i).getData());
                    numList.add(dataBeanList.get(i).getData().size());
                }
                // Both tab widgets get the same title array: bangDanTabLayout directly, and
                // slidingTabLayout through the pager.
                bangDanTabLayout.setViewPager(tabTileslist.toArray(new String[tabTileslist.size()]));
                bangDanTabLayout.setOnTabSelectListener(new MingliTabSelectListener(this, tabTileslist, numList));
                bangDanViewPager.setAdapter(adapter);
                slidingTabLayout.setViewPager(bangDanViewPager, tabTileslist.toArray(new String[tabTileslist.size()]));
                // The offscreen limit equals the tab count, so every page stays alive once
                // created.
                bangDanViewPager.setOffscreenPageLimit(adapter.tabs.size());

                CesuanSubItemAdapter itemAdapter = new CesuanSubItemAdapter(getActivity(), R.layout.lingji_mingli_cesuan_sub_item);
                bangDanListView.setAdapter(itemAdapter);
                itemAdapter.setData(bangDanAppList);
                bangDanListView.setOnItemClickListener(new MingliItemClickListener(this));
                // Item and scroll listeners receive this fragment, and the scroll listener also
                // gets the per-category counts.
                bangDanListView.setOnScrollListener(new MingliScrollListener(this, numList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 10年大活动hover：在配置的时间段内显示悬浮按钮，否则隐藏
     */
    static void showHoverButton(MingliFragment fragment) {
        String hoverContent = ConfigHelper.getString("tenyear_hover_button");
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "hoverbutton content：" + hoverContent);
        }
        if (!StringUtils.isEmpty(hoverContent)) {
            try {
                JSONArray jsonArray = new JSONArray(hoverContent);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not a JSON object throws ClassCastException, which is
                    // caught and ends with the image hidden.
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // A missing time key reads as 0.
                    long startTime = jsonObject.optLong("startTime");
                    long endTime = jsonObject.optLong("endTime");
                    long now = System.currentTimeMillis() / 1000;
                    if (now >= startTime && now <= endTime) {
                        String iconUrl = jsonObject.optString("iconUrl");
                        String action = jsonObject.optString("action");
                        String actionContent = jsonObject.optString("actioncontent");
                        fragment.hoverImage.setOnClickListener(new HoverClickListener(fragment, action, actionContent));
                        ImageLoader.getInstance().displayImage(iconUrl, fragment.hoverImage);
                        fragment.hoverImage.setVisibility(View.VISIBLE);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.hoverImage.setVisibility(View.GONE);
    }

    /**
     * Only the version is taken from the cached category JSON. loadData sends it with
     * getVersionInfo. The grid adapter is not filled here.
     */
    final void loadCategory() {
        String gridContent = ConfigHelper.getString("main_category");
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "grid content：" + gridContent);
        }
        //取缓存数据
        AppConfig.log("Morgan content:" + gridContent);
        if (!StringUtils.isEmpty(gridContent)) {
            MainCateEntity categoryInfo = getGson().fromJson(gridContent, MainCateEntity.class);
            categoryVersion = categoryInfo.getVersion();

        }
    }

    /**
     * BannerParser turns the cached string into news items for the scrolling banner. An empty
     * cache leaves the banner as it was.
     */
    final void loadBanner() {
        String bannerContent = ConfigHelper.getString("main_banner");
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "banner content：" + bannerContent);
        }
        if (!StringUtils.isEmpty(bannerContent)) {
            List<NewsItem> listItem = BannerParser.parseNewsList(bannerContent);
            newsView.setNewsList(listItem);
        }
    }

    /**
     * The raw cached string is also kept in the public tuiJianContent. The first two entries fill
     * the two image/description slots, and any further entries are ignored.
     */
    final void loadTuiJian() {
        //推荐
        tuiJianContent = ConfigHelper.getString("main_tuijian");
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "tuijian content：" + tuiJianContent);
        }
        if (!StringUtils.isEmpty(tuiJianContent)) {
            MingLiTuiJianEntity tuiJianEntity = getGson().fromJson(tuiJianContent, MingLiTuiJianEntity.class);
            tuiJianVersion = tuiJianEntity.getVersion();
            tuiJianList = tuiJianEntity.getData();
            for (int i = 0; i < tuiJianList.size(); i++) {
                MingLiTuiJianEntity.DataBean data = tuiJianList.get(i);
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), tuiJianImage1, R.drawable.lingji_main_tuijian_image1);
                    tuiJianText1.setText(data.getDescription());
                } else if (i == 1) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), tuiJianImage2, R.drawable.lingji_main_tuijian_image2);
                    tuijianText2.setText(data.getDescription());
                }
            }
        }
    }

    /**
     * Same pattern as the yiqiwen block in loadData. For the third slot the entry's icon is not
     * used; it shows its own drawable. This matches onClick, where that slot opens a fixed screen
     * rather than the entry's target.
     */
    final void loadZuiRe() {
        //最热
        String zuiReContent = ConfigHelper.getString("main_zui_re");
        if (!StringUtils.isEmpty(zuiReContent)) {
            NewHotEntity newHotEntity = getGson().fromJson(zuiReContent, NewHotEntity.class);
            zuiReVersion = newHotEntity.getVersion();
            zuiReList = newHotEntity.getData();
            for (int i = 0; i < zuiReList.size(); i++) {
                NewHotEntity.NewHotInfo data = zuiReList.get(i);
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), zuiReBigImage, R.drawable.lingji_zuire_dade_big);
                } else if (i == 1) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), zuiReSmallImage1, R.drawable.lingji_zuire_bazi);
                } else if (i == 2) {
                    ImageLoader.getInstance().displayImage("", zuiReSmallImage2, R.drawable.lingji_zuire_online);
                }
            }
        }
    }

    /**
     * Mirrors loadZuiRe for the zuixin section. The third slot also ignores the entry's icon and
     * shows a fixed drawable, matching its fixed target in onClick.
     */
    final void loadZuiXin() {
        //最新
        String zuiXinContent = ConfigHelper.getString("main_zui_xin");
        if (!StringUtils.isEmpty(zuiXinContent)) {
            NewHotEntity newHotEntity = getGson().fromJson(zuiXinContent, NewHotEntity.class);
            zuiXinVersion = newHotEntity.getVersion();
            zuiXinList = newHotEntity.getData();
            for (int i = 0; i < zuiXinList.size(); i++) {
                NewHotEntity.NewHotInfo data = zuiXinList.get(i);
                if (i == 0) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), zuiXinBigImage, R.drawable.lingji_zuixin_qifutai_big);
                } else if (i == 1) {
                    ImageLoader.getInstance().displayImage(data.getIcon(), zuiXinSmallImage1, R.drawable.lingji_zuixin_ziwei);
                } else if (i == 2) {
                    ImageLoader.getInstance().displayImage("", zuiXinSmallImage2, R.drawable.lingji_zuire_qifumingdengbnew);
                }
            }
        }
    }

    /**
     * Each section is checked only when its list is non-empty. Small-image branches check the size
     * before indexing, so a short list ignores the tap instead of throwing.
     */
    @Override
    public void onClick(View v) {
        //跳转一起问
        if (yiQiWenList != null && !yiQiWenList.isEmpty()) {
            if (v == yiQiWenBigImage) {
                int type = yiQiWenList.get(0).getActiont_ype();
                String target = yiQiWenList.get(0).getTarget();
                // Yiqiwen entries open through openYiqiwen with only the target.
                PlugController.openYiqiwen(getActivity(), target);
            } else if (v == yiQiWenSmallImage1 && yiQiWenList.size() > 1) {
                int type = yiQiWenList.get(1).getActiont_ype();
                String target = yiQiWenList.get(1).getTarget();
                PlugController.openYiqiwen(getActivity(), target);
            } else if (v == yiQiWenSmallImage2 && yiQiWenList.size() > 2) {
                int type = yiQiWenList.get(2).getActiont_ype();
                String target = yiQiWenList.get(2).getTarget();
                PlugController.openYiqiwen(getActivity(), target);
            }
        }

        //跳转最新
        if (zuiXinList != null && !zuiXinList.isEmpty()) {
            if (v == zuiXinBigImage) {
                // Every zuixin and zuire tap logs a MobclickAgent event before navigating.
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIXIN, EventKeys.UMENG_ZUIXIN_ITEM1);
                int type = zuiXinList.get(0).getActiont_ype();
                String target = zuiXinList.get(0).getTarget();
                PlugController.openTarget(getActivity(), type, target);
            } else if (v == zuiXinSmallImage1 && zuiXinList.size() > 1) {
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIXIN, EventKeys.UMENG_ZUIXIN_ITEM2);
                int type = zuiXinList.get(1).getActiont_ype();
                String target = zuiXinList.get(1).getTarget();
                PlugController.openTarget(getActivity(), type, target);
            } else if (v == zuiXinSmallImage2) {
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIXIN, EventKeys.UMENG_ZUIXIN_ITEM3);
                MobclickAgent.onEvent(context, EventKeys.UMENG_QIFUMINGDENG, EventKeys.UMENG_QIFUMINGDENG_ENTRY);
                PlugController.openTarget(getActivity(), 2, "oms.mmc.fortunetelling.qifumingdeng");
            }
        }

        //跳转最热
        if (zuiReList != null && !zuiReList.isEmpty()) {
            if (v == zuiReBigImage) {
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIRE, EventKeys.UMENG_ZUIRE_ITEM1);
                int type = zuiReList.get(0).getActiont_ype();
                String target = zuiReList.get(0).getTarget();
                PlugController.openTarget(getActivity(), type, target);
            } else if (v == zuiReSmallImage1 && zuiReList.size() > 1) {
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIRE, EventKeys.UMENG_ZUIRE_ITEM2);
                int type = zuiReList.get(1).getActiont_ype();
                String target = zuiReList.get(1).getTarget();
                PlugController.openTarget(getActivity(), type, target);
            } else if (v == zuiReSmallImage2) {
                MobclickAgent.onEvent(context, EventKeys.UMENG_ZUIRE, EventKeys.UMENG_ZUIRE_ITEM3);
                Intent intent = new Intent(getActivity(), JiBaiMainActivity.class);
                getActivity().startActivity(intent);
            }
        }

        if (tuiJianList != null && !tuiJianList.isEmpty()) {
            // Both recommendation slots require at least two entries, even the first. Failures
            // while opening the target are printed.
            if (tuiJianList.size() > 1) {
                try {
                    if (v == tuiJianLayout1) {
                        int actionType1 = tuiJianList.get(0).getAction_type();
                        String target1 = tuiJianList.get(0).getTarget();
                        PlugController.openTarget(getActivity(), actionType1, target1);
                    } else if (v == tuiJianLayout2) {
                        int actionType2 = tuiJianList.get(1).getAction_type();
                        String target2 = tuiJianList.get(1).getTarget();
                        PlugController.openTarget(getActivity(), actionType2, target2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBannerItemClick(String target) {
        MainActivity.open(getActivity(), target);
    }

    /**
     * Set by loadTuiJian to the cached main_tuijian string.
     */
    public String tuiJianContent;

    @Override
    public void onSlideDetailsStatus(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            HttpApi.getFantiVersion("" + remoteId, new MainDataCallback(this, 5));
            MobclickAgent.onEvent(getActivity(), EventKeys.UMENG_SLIDE_DETAILS, EventKeys.UMENG_SLIDE_DETAILS_OPEN);

        } else if (status == SlideDetailsLayout.Status.CLOSE) {
            MobclickAgent.onEvent(getActivity(), EventKeys.UMENG_SLIDE_DETAILS, EventKeys.UMENG_SLIDE_DETAILS_CLOSE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (newsView != null) newsView.stopScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newsView != null) newsView.startScroll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
