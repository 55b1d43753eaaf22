/*
 * Shows the fortune page as a RecyclerView of cards built by buildCardList. Three broadcast
 * receivers and a content observer keep the cards current. The card list is built in onCreate,
 * attached to the view only in onLoadFinished, and rebuilt either at once or on the next onResume
 * through the needRefresh flag. onResume also reloads recent usage and ranking data, and for a
 * logged-in user it may post an add-score request. The three receivers and the observer registered
 * in onCreate are each released in onDestroy.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.core.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.baselibrary.util.ScoreUtils;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StateUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.main.YunchengAdapter;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.card.BangDanCard;
import oms.mmc.fortunetelling.corelibrary.model.card.BaseCard;
import oms.mmc.fortunetelling.corelibrary.model.card.BindPhoneCard;
import oms.mmc.fortunetelling.corelibrary.model.card.DailyRecommendCard;
import oms.mmc.fortunetelling.corelibrary.model.card.MainContentCard;
import oms.mmc.fortunetelling.corelibrary.model.card.QifuCard;
import oms.mmc.fortunetelling.corelibrary.model.card.RecentCard;
import oms.mmc.fortunetelling.corelibrary.model.card.SignInCard;
import oms.mmc.fortunetelling.corelibrary.model.card.ThemeCard;
import oms.mmc.fortunetelling.corelibrary.model.card.TipCard;
import oms.mmc.fortunetelling.corelibrary.model.card.WeeklyHotCard;
import oms.mmc.fortunetelling.corelibrary.provider.DataContract;
import oms.mmc.fortunetelling.corelibrary.util.DataChangeUtils;
import oms.mmc.fortunetelling.corelibrary.util.RankingUtils;
import oms.mmc.fortunetelling.corelibrary.util.RecentUsageUtils;

import org.json.JSONObject;

public class YunchengFragment extends LoadFragment {

    private RecyclerView recyclerView;
    private UserinfoChaneBroadcast userinfoChangeReceiver;
    private BroadDataChange dataChangeReceiver;
    private BroadQifuChange qifuChangeReceiver;
    /**
     * Built in onCreate before any view exists, so the receivers can update it even before the
     * RecyclerView shows it.
     */
    YunchengAdapter adapter;
    /**
     * Set by BroadQifuChange, and by UserinfoChaneBroadcast when the fragment is not resumed;
     * onResume rebuilds the list once and clears it.
     */
    boolean needRefresh = false;
    private HttpApi configHelper;
    /**
     * Refreshed by each buildCardList call; onResume reads it to decide whether to try adding
     * score.
     */
    private UserInfo userInfo;
    private ContentObserver contentObserver;
    /**
     * Checked and cleared in onResume to redraw the cards without rebuilding the list.
     */
    private boolean needReload = false;
    /**
     * Records whether the last built list included a QifuCard.
     */
    boolean hasQifu = false;

    /**
     * True only when the stored "LINGJI_KEY_DAILY" JSON holds a non-empty content.data array. An
     * empty string, malformed JSON or a missing key all give false, which leaves
     * DailyRecommendCard out.
     */
    private boolean hasDailyData() {
        String json = (String) SpUtils.get(getActivity(), "LINGJI_KEY_DAILY", "");
        if (json.isEmpty()) {
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int dailyDateSize = jsonObject.getJSONObject("content").getJSONArray("data").length();
                if (dailyDateSize > 0) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lingji_fragment_user_yuncheng, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configHelper = RequestManager.getHttpApi();

        // Every receiver and observer registered here is unregistered in onDestroy(), so keep the two
        // lists in step.
        userinfoChangeReceiver = new UserinfoChaneBroadcast(this);
        UserManager.registerReceiver(context, userinfoChangeReceiver);

        dataChangeReceiver = new BroadDataChange(this);
        DataChangeUtils.registerReceiver(context, dataChangeReceiver);

        qifuChangeReceiver = new BroadQifuChange(this);
        // A system time change or the "action_qifutai_go" action only flags the list for a rebuild
        // on the next onResume.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("action_qifutai_go");
        context.registerReceiver(qifuChangeReceiver, filter);

        // The adapter is created here rather than with the views, so receivers that fire early
        // already have one to update.
        adapter = new YunchengAdapter(getActivity(), buildCardList());

        //添加数据库监听器
        contentObserver = new RecentUsageObserver(this, new Handler());
        // Watches DataContract.CONTENT_URI and every URI below it; the Handler created here in
        // onCreate delivers the callbacks on the main thread.
        getActivity().getContentResolver().registerContentObserver(DataContract.CONTENT_URI, true,
                contentObserver);

    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lingji_yuncheng_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onLoadFinished() {
        // recyclerView is assigned only in initViews, so this relies on initViews having run
        // first.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Recent usage and ranking data are reloaded on every resume, before any rebuild or
            // redraw.
            RecentUsageUtils.load(context);
            RankingUtils.load(context);

            // The flag is cleared before the rebuild, so any number of broadcasts received while
            // paused lead to a single rebuild.
            if (needRefresh) {
                needRefresh = false;
                adapter.setData(buildCardList());
            }
            if (needReload) {
                adapter.notifyDataSetChanged();
                needReload = false;
            }

            // Score logic runs only when the last built list saw a logged-in user and StateUtils
            // reports a state other than 1. The request is sent only when ScoreUtils allows adding
            // score and a user id is stored.
            if (userInfo != null) {
                if (StateUtils.getState(getActivity()) != 1) {
                    ScoreUtils.update(getActivity());
                    boolean showReceiveScore = ScoreUtils.canAddScore(getActivity());
                    if (showReceiveScore) {
                        String userId = UserManager.getInstance().getValue("userid");
                        if (userId != null) {
                            ScoreCallback callback = new ScoreCallback(this);
                            HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.ASO_ADD_SCORE_URL);
                            // A form-encoded request with method 1 carries the user id and the app
                            // key; its response goes to a ScoreCallback bound to this fragment.
                            builder.method = 1;
                            builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
                            builder.addParam("username", userId);
                            builder.addParam("appkey", HttpApi.getAppKey());
                            HttpManager.getInstance(BaseLingJiApplication.getApp()).execute(builder.build(), callback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each release is skipped when its receiver was never created or the context is gone.
        if (userinfoChangeReceiver != null) {
            if (context != null) UserManager.unregisterReceiver(context, userinfoChangeReceiver);
        }
        if (dataChangeReceiver != null) {
            if (context != null) DataChangeUtils.unregisterReceiver(context, dataChangeReceiver);
        }
        if (qifuChangeReceiver != null) {
            if (context != null) {
                try {
                    // unregisterReceiver throws when the receiver is not registered; the exception
                    // is logged and ignored so the teardown continues.
                    context.unregisterReceiver(qifuChangeReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("\u4f60\u8fd8\u6ca1\u6ce8\u518c\u5e7f\u64ad...");
                }
            }
        }

        if (contentObserver != null) {
            // Unregisters from the hosting activity's content resolver, the same one used for
            // registering in onCreate.
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    /**
     * Builds the whole card order from current state on every call: theme, optional Qifu, tip,
     * main content, ranking, optional daily recommendation, recent and weekly hot. Sign-in and
     * bind-phone cards follow only for a logged-in user. It also refreshes userInfo and hasQifu as
     * side effects.
     */
    final List<BaseCard> buildCardList() {
        userInfo = UserManager.getInstance().getUserInfo();
        List<BaseCard> cardData = new ArrayList<>(0);
        cardData.add(new ThemeCard());
        // QifuCard appears only while PluginController lists at least one plugin.
        if (PluginController.getInstance().getPluginList().size() > 0) {
            cardData.add(new QifuCard());
            hasQifu = true;
        } else {
            hasQifu = false;
        }
        cardData.add(new TipCard());

        cardData.add(new MainContentCard());
        cardData.add(new BangDanCard());
        if (hasDailyData()) {
            cardData.add(new DailyRecommendCard());
        }
        cardData.add(new RecentCard());
        cardData.add(new WeeklyHotCard());
        if (userInfo != null) {
            // Example: a logged-in user with state 0, a channel other than "lingjimiaosuan_gm" and
            // ScoreUtils.isScoreLimited returning false gets a SignInCard; the same user on that
            // channel does not.
            if (StateUtils.getState(getActivity()) == 0) {
                if (!AppSettings.getInstance().channel.equals("lingjimiaosuan_gm")) {
                    boolean showAddScore = ScoreUtils.isScoreLimited(getActivity());
                    if (!showAddScore) {
                        cardData.add(new SignInCard());
                    }
                }
            }
            // BindPhoneCard is added when getVerifyemail is anything but 1 or checkUserInfo fails,
            // whatever the sign-in checks decided.
            if (userInfo.getVerifyemail() != 1 || !userInfo.checkUserInfo()) {
                cardData.add(new BindPhoneCard());
            }
        }
        return cardData;
    }

    /**
     * Redraws the existing cards without rebuilding the list, and only when fragment.isAdded() is true.
     */
    public static class BroadDataChange extends BroadcastReceiver {

        final YunchengFragment fragment;

        public BroadDataChange(YunchengFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragment.isAdded()) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only flags a rebuild, which waits for onResume; broadcasts received while the fragment is
     * detached are ignored.
     */
    public static class BroadQifuChange extends BroadcastReceiver {

        final YunchengFragment fragment;

        public BroadQifuChange(YunchengFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragment.isAdded()) {
                fragment.needRefresh = true;
            }
        }
    }

    /**
     * Registered through UserManager. User state decides which cards buildCardList adds, so the
     * list is rebuilt rather than only redrawn.
     */
    public static class UserinfoChaneBroadcast extends BroadcastReceiver {

        final YunchengFragment fragment;

        public UserinfoChaneBroadcast(YunchengFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragment.isAdded()) {
                // 已处于 resumed 状态时立即刷新，否则等到 onResume 再刷新
                boolean resumed = fragment.isResumed();
                if (resumed) {
                    // Rebuilding also refreshes the cached userInfo that onResume reads.
                    fragment.adapter.setData(fragment.buildCardList());
                } else {
                    fragment.needRefresh = true;
                }
            }
        }
    }
}
