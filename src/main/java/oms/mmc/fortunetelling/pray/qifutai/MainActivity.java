package oms.mmc.fortunetelling.pray.qifutai;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodHeartsActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodListActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.MakeWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.QifuMallActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.WishProgressActivity;
import oms.mmc.fortunetelling.pray.qifutai.adapter.GongPingAdapter;
import oms.mmc.fortunetelling.pray.qifutai.callback.OnQifuFinishListener;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongFeng;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongFengDao;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dialog.ConfirmDialog;
import oms.mmc.fortunetelling.pray.qifutai.dialog.QiFuDayDialog;
import oms.mmc.fortunetelling.pray.qifutai.fragment.MainQifuFragment;
import oms.mmc.fortunetelling.pray.qifutai.helper.RefreshListener;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.lingji.plug.R;

/**
 * 祈福台 (plugin oms.mmc.fortunetelling.pray.qifutai): syncs the god and offering catalogues
 * (kept with their versions QIFUTAI_GOD_DATA_VERSION / QIFUTAI_GONGPING_DATA_VERSION) and the
 * gods on the user's altar from the server, then shows the altar; 请仙 opens GodListActivity.
 * 祈福 keeps one prayer (GongFeng, time in ms) per god on the altar and signs today's on the server
 * (GongFengCheckTask, GodSignCallback), which extends each god's streak once a day. 上供 offers
 * flowers to the first god in the altar's ConfirmDialog. 供品商城 opens
 * QifuMallActivity; 神仙好感 the first god's GodHeartsActivity; 心愿 the first god's wish, as the
 * altar's belt does: MakeWishActivity without one, else WishProgressActivity.
 * <p>
 * The load runs through MainMessageHandler: 2 (arg1 1) starts it for the signed-in user (on
 * opening and when another user signs in), the god catalogue answers 3, the offerings 4, then the
 * altar is fetched and InitTask (lamps, pending prayers) runs; the lamps answer 6, a wish changed 7.
 * The first opening shows the guide (GuideDialog) once; the loading dialog can send the load
 * behind the screen (ConfirmClickListener), and back during a load asks in the exit dialog whether
 * to stop it (CancelClickListener).
 */
public class MainActivity extends BaseFragmentActivity {
    static final int REQUEST_INVITE = 1;
    static final int REQUEST_HUANYUAN = 101;
    static final int REQUEST_REWISH = 150;

    public List<UserGod> userGods = new ArrayList<UserGod>();
    public long userId;
    public boolean isLoading;
    /** The god catalogue (3) and the offering catalogue (4) of this load have arrived. */
    public boolean hasBaseData;
    public boolean baseDataReady;
    public boolean isLampChecking;
    public boolean lampDataReady;
    Dialog exitDialog;
    Dialog loadingDialog;
    /** The user sent the load behind the screen: the loading dialog shows no more. */
    boolean hasConfirmed;
    private boolean keepLoading;
    final MainMessageHandler handler = new MainMessageHandler(this);
    final RefreshListener refreshListener = new ActivityRefreshListener(this);
    /** Another user signed in: the hub loads again for them (2). */
    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentUserId() != userId) {
                handler.obtainMessage(2, 1, 0).sendToTarget();
            }
        }
    };
    PrizeChecker prizeChecker = new PrizeChecker();
    /** Prayers sent and not yet answered. */
    int signing;
    private TextView godsView;
    ConfirmDialog offerDialog;
    /** The belt of the altar page shown last. */
    public ImageView selectedBelt;
    /** The altar: a page (MainQifuFragment) per god on it, then the guest page. */
    public ViewPager viewPager;
    public int currentPage;
    /** The user's points on the hub and the "+points" that rises over them after a prayer. */
    public View scoreView;
    public TextView scoreText;
    /** The god prayed to with 祈福 whose answer is awaited: its day's dialog shows then. */
    private long prayingFor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_qifutai_main_layout);
        godsView = (TextView) findViewById(R.id.qifu_main_gods);
        viewPager = (ViewPager) findViewById(R.id.qifu_main_altar);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        scoreView = findViewById(R.id.qifu_main_score);
        scoreText = (TextView) findViewById(R.id.qifu_main_score_text);
        LampDataHelper.init(this);
        refreshUserState();
        showGods();
        loadingDialog = new CommonDialog(this);
        loadingDialog.setContentView(R.layout.lingji_qifutaidata_tip_dialog);
        ((TextView) loadingDialog.findViewById(R.id.lingji_qifutaidata_tip_text)).setText(R.string.qifu_loading_text);
        TextView background = (TextView) loadingDialog.findViewById(R.id.lingji_qifutaidata_tip_button);
        background.setText(R.string.qifu_loading_background);
        background.setOnClickListener(new ConfirmClickListener(this, null));
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        exitDialog = new CommonDialog(this);
        exitDialog.setContentView(R.layout.lingji_qifu_tip_dialog);
        ((TextView) exitDialog.findViewById(R.id.qifu_tip_text)).setText(R.string.qifu_exit_text);
        TextView stop = (TextView) exitDialog.findViewById(R.id.qifu_tip_button1);
        stop.setText(R.string.qifu_exit_stop);
        stop.setOnClickListener(new CancelClickListener(this, loadingDialog));
        TextView wait = (TextView) exitDialog.findViewById(R.id.qifu_tip_button2);
        wait.setText(R.string.qifu_exit_wait);
        wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });
        // Closed by 停止同步 (not cancelled as 继续等待 and back do): the application dropped the
        // load's requests (handleCancel), whose answers never come, so the load ends here.
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                keepLoading = true;
            }
        });
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!keepLoading && isLoading) {
                    isLoading = false;
                    updateState(1, -1);
                }
                keepLoading = false;
            }
        });
        UserManager.registerUserInfoReceiver(this, userReceiver);
        handler.sendEmptyMessage(0);
        handler.obtainMessage(2, 1, 0).sendToTarget();
        GuideDialog.showOnce(this);
    }

    @Override
    protected void onDestroy() {
        UserManager.unregisterUserInfoReceiver(this, userReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Back during a load asks first whether to stop it. */
    @Override
    public void onBackPressed() {
        if (isLoading) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    private static long currentUserId() {
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getCurrentUser();
        return user != null ? user.getId() : 0;
    }

    /** The user the hub loads for (0 signed out) and the cup on offer to them. */
    public void refreshUserState() {
        userId = currentUserId();
        prizeChecker.load(this, userId);
    }

    /** state 0: a load began (at handler step {@code what}), the loading dialog shows unless sent behind; 1: it ended. */
    public void updateState(int state, int what) {
        if (state == 0 && !hasConfirmed) {
            loadingDialog.show();
        } else if (state != 0) {
            loadingDialog.dismiss();
        }
    }

    /** The altar as stored on the device, shown while (and after) the server's loads. */
    public void checkOperationData() {
        showGods();
        showAltar();
    }

    /** The hub looks around once its catalogues are in: lamps and prayers still to sign (InitTask). */
    public void startLookAroundSys() {
        handler.post(new InitTask(this));
    }

    /** The gods on the server's altar (ActivityRefreshListener is the same). */
    public void refreshGodBackground() {
        tryRefresh();
    }

    /** The lamps lit now (kept on the device; the lamp module keeps them), then 6. */
    public void tryLoadLampData() {
        isLampChecking = true;
        LampDataHelper.getUserLamps(this, System.currentTimeMillis());
        lampDataReady = true;
        isLampChecking = false;
        handler.obtainMessage(6, 1, 0).sendToTarget();
    }

    /** The altar page redraws its lamp (its RefreshReceiver takes the wish-change broadcast). */
    public void refreshLampBackground() {
        LocalBroadcastHelper.sendBroadcast(this, LocalBroadcastHelper.ACTION_WISH_CHANGE);
    }

    /** The lanterns' flow belongs to the altar page's lamp, which refreshLampBackground redraws. */
    public void refreshKongmingdengBackground() {
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_main_title);
    }

    /** The god catalogue; its answer is 3 (arg1 1 when stored), which goes on with loadBaseData. */
    public void loadAllBaseData() {
        isLoading = true;
        hasBaseData = false;
        baseDataReady = false;
        get(ApiConfig.PRAY_GOD_GET_URL, new Step(3) {
            @Override
            void onContent(JSONObject content) throws Exception {
                JSONArray data = content.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject g = data.getJSONObject(i);
                    LampDataHelper.getDaoSession().getGodDao().insertOrReplace(new God(g.getLong("id"),
                            g.optString("name"), g.optString("url"), g.optString("introduce"),
                            g.optInt("faction"), g.optInt("type"), g.optInt("sort")));
                }
                SpUtils.put(MainActivity.this, "QIFUTAI_GOD_DATA_VERSION", content.optLong("version"));
                hasBaseData = true;
            }
        });
    }

    /** The offering catalogue; its answer is 4, which goes on with the altar. */
    public void loadBaseData() {
        get(ApiConfig.OFFERING_GET_URL, new Step(4) {
            @Override
            void onContent(JSONObject content) throws Exception {
                JSONArray data = content.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject p = data.getJSONObject(i);
                    LampDataHelper.getDaoSession().getGongPingDao().insertOrReplace(new GongPing(
                            p.getInt("id"), p.optString("name"), p.optInt("type"), p.optInt("score"),
                            p.optString("url"), p.optString("description")));
                }
                SpUtils.put(MainActivity.this, "QIFUTAI_GONGPING_DATA_VERSION", content.optLong("version"));
                baseDataReady = true;
            }
        });
    }

    /** Brings the local altar in line with the server's: new gods come in empty, gone ones leave. */
    public void tryRefresh() {
        get(ApiConfig.PRAY_GOD_USER_URL, new Step(-1) {
            @Override
            void onAltar(JSONArray altar) throws Exception {
                Set<Long> onServer = new HashSet<Long>();
                for (int i = 0; i < altar.length(); i++) {
                    JSONObject c = altar.getJSONObject(i);
                    onServer.add(c.getLong("id"));
                    UserGod local = LampDataHelper.getUserGod(MainActivity.this, c.getLong("id"));
                    if (local == null) {
                        local = new UserGod(c.getLong("id"), c.getInt("godid"), 0, c.getLong("update_time"),
                                c.optInt("continue_days"), c.optInt("total_days"), 0, 0, -1, 0L, -1, 0L,
                                -1, 0L, -1, 0L, -1, 0L, -1, 0L, -1, 0L, 0);
                    }
                    local.setContinue_days(c.optInt("continue_days"));
                    local.setWishid(c.optInt("wishid"));
                    local.setIs_complete(c.optInt("is_complete"));
                    LampDataHelper.getDaoSession().getUserGodDao().insertOrReplace(local);
                }
                for (UserGod g : LampDataHelper.getUserGods(MainActivity.this)) {
                    if (!onServer.contains(g.getId())) {
                        LampDataHelper.getDaoSession().getUserGodDao().delete(g);
                    }
                }
                isLoading = false;
                updateState(1, 4);
                showGods();
                showAltar();
            }
        });
    }

    /** 祈福 (the hub's button): a prayer at the god of the altar page shown, then today's are signed. */
    public void onPrayClick(View v) {
        if (currentPage >= userGods.size()) {
            return;
        }
        UserGod g = userGods.get(currentPage);
        GongFengDao dao = LampDataHelper.getDaoSession().getGongFengDao();
        GongFeng prayer = dao.queryBuilder().where(GongFengDao.Properties.Usergodid.eq(g.getId())).limit(1).unique();
        if (prayer == null) {
            prayer = new GongFeng(null, userId, g.getGodid(), g.getId(), 0);
        }
        prayer.setTime(System.currentTimeMillis());
        dao.insertOrReplace(prayer);
        prayingFor = g.getId();
        checkGongFengPrized();
    }

    /** Signs the prayers made today that the server has not taken yet. */
    public void checkGongFengPrized() {
        new GongFengCheckTask(this).run();
    }

    /** Sends one prayer (GongFeng row id) for a god on the altar; GodSignCallback applies it. */
    public void deleteGongFeng(Long id, int godid, long usergodid) {
        final GodSignCallback sign = new GodSignCallback(this, id, usergodid);
        signing++;
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRAY_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(userId));
        builder.addParam("godid", String.valueOf(godid));
        builder.addParam("usergodid", String.valueOf(usergodid));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(this).execute(builder.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                sign.onSuccess(result);
                if (usergodid == prayingFor && BannerParser.parse(result).isSuccess()) {
                    prayingFor = -1;
                    showDayDialog(usergodid, result);
                }
            }

            @Override
            public void onError(HttpError error) {
                sign.onError(error);
            }

            @Override
            public void onFinish() {
                signing--;
                showGods();
            }
        });
    }

    /** The day's dialog for the god just prayed to: its streak, blessing and what to do next. */
    private void showDayDialog(long usergodid, String result) {
        int score = 0;
        try {
            score = new JSONObject(result).getJSONObject("content").optInt("score");
        } catch (Exception e) {
            // no points in the answer
        }
        UserGod g = LampDataHelper.getUserGod(this, usergodid);
        if (g != null && !isFinishing()) {
            new QiFuDayDialog(this, R.style.qifu_xian_dialog, g, score, 0).show();
        }
    }

    /**
     * After a prayer the altar pages show the god anew (part 5, the belt, shows whether a wish is
     * made), staying on the page shown.
     */
    public void showPage(int part) {
        showGods();
        showAltar();
    }

    /** 祈福进度 (the day's dialog): the wishes and the days prayed for each. */
    public void onPrayProgressClick(View v) {
        startActivity(new Intent(this, WishProgressActivity.class));
    }

    /** 许个心愿 (the day's dialog): the same as the belt's wish. */
    public void onWish(int godid, int usergodid) {
        startWish(godid, usergodid);
    }

    private void showGods() {
        userGods.clear();
        userGods.addAll(LampDataHelper.getUserGods(this));
        StringBuilder names = new StringBuilder();
        for (UserGod g : userGods) {
            names.append(getString(R.string.qifu_main_god, LampDataHelper.getGod(this, g.getGodid()).getName(),
                    g.getContinue_days()));
            if (g.getFlowerId() > 0) {
                names.append(getString(R.string.qifu_main_offered, LampDataHelper.getGongPing(this, g.getFlowerId()).getName()));
            }
            names.append('\n');
        }
        godsView.setText(names.length() > 0 ? names.toString().trim() : getString(R.string.qifu_main_empty));
    }

    /** The altar pages: one per god on the altar, then the guest page; each shows its state anew. */
    private void showAltar() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            return;
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainQifuFragment altar = new MainQifuFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                altar.setArguments(args);
                return altar;
            }

            @Override
            public int getCount() {
                return userGods.size() + 1;
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
    }

    /** A god came to or left (change 2) the altar: the list and the altar page show the altar as it is now. */
    public void onGodChanged(int godId, int change) {
        showGods();
        showAltar();
    }

    /** A god's favour after an offering; shown on the hub's list when asked. */
    public void updateHearts(Long usergodId, Integer hearts, boolean show) {
        UserGod g = LampDataHelper.getUserGod(this, usergodId);
        if (g != null) {
            g.setHearts(hearts);
            LampDataHelper.getDaoSession().getUserGodDao().update(g);
        }
        if (show) {
            showGods();
        }
    }

    /** The wish for a god on the altar that has none yet. */
    public void startWish(int godid, int usergodid) {
        startActivity(new Intent(this, MakeWishActivity.class).putExtra("wishType", 0)
                .putExtra("godId", godid).putExtra("usergodId", (long) usergodid));
    }

    /** 请仙 (the hub's button). */
    public void onGreatImmortalClick(View v) {
        startActivityForResult(new Intent(this, GodListActivity.class), REQUEST_INVITE);
    }

    /**
     * 上供 (the hub's button): the flowers for the first god on the altar, free ones first, three
     * a row, in the altar's offering dialog; a made offering shows on the altar list.
     */
    public void onOfferClick(View v) {
        if (userGods.isEmpty()) {
            return;
        }
        List<GongPing> gifts = new ArrayList<GongPing>();
        List<GongPing> unpriced = new ArrayList<GongPing>();
        for (GongPing gift : LampDataHelper.getGongPings(this, 1)) {
            (gift.getScore() < 0 ? unpriced : gifts).add(gift);
        }
        gifts.addAll(unpriced);
        Integer[][] grid = new Integer[(gifts.size() + 2) / 3][3];
        for (int i = 0; i < gifts.size(); i++) {
            grid[i / 3][i % 3] = gifts.get(i).getId();
        }
        offerDialog = new ConfirmDialog(this, R.style.qifu_xian_dialog);
        offerDialog.gongPings = grid;
        offerDialog.type = 1;
        offerDialog.userGod = userGods.get(0);
        offerDialog.setContentView(R.layout.lingji_qifutai_gongping_dialog);
        ((TextView) offerDialog.findViewById(R.id.lingji_qifutai_gongping_text)).setText(R.string.qifu_gongping_text1);
        offerDialog.listView = (ListView) offerDialog.findViewById(R.id.lingji_qifutai_gongping_listview);
        offerDialog.adapter = new GongPingAdapter(this, R.layout.lingji_qifutai_gongping_listview_item_1, 1);
        offerDialog.adapter.clickListener = offerDialog;
        offerDialog.adapter.setData(Arrays.asList(grid));
        offerDialog.listView.setAdapter(offerDialog.adapter);
        offerDialog.actionCallback = new OnQifuFinishListener() {
            @Override
            public void onFinish(int type) {
                showGods();
            }
        };
        offerDialog.show();
    }

    /** 供品商城 (the hub's button). */
    public void onMallClick(View v) {
        startActivity(new Intent(this, QifuMallActivity.class));
    }

    /** 神仙好感 (the hub's button): the favour of the first god on the altar. */
    public void onHeartsClick(View v) {
        if (!userGods.isEmpty()) {
            startActivity(new Intent(this, GodHeartsActivity.class).putExtra("usergodId", userGods.get(0).getId()));
        }
    }

    /** 心愿 (the hub's button). */
    public void onWishClick(View v) {
        if (userGods.isEmpty()) {
            return;
        }
        UserGod g = userGods.get(0);
        if (g.getWishid() == 0) {
            startActivity(new Intent(this, MakeWishActivity.class).putExtra("wishType", 0)
                    .putExtra("godId", g.getGodid()).putExtra("usergodId", g.getId()));
        } else {
            startActivity(new Intent(this, WishProgressActivity.class).putExtra("wishId", g.getWishid())
                    .putExtra("godId", g.getGodid()).putExtra("usergodId", g.getId().intValue()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK) {
            showGods();
            showAltar();
            refreshListener.onRefresh(requestCode);
        } else if ((requestCode == REQUEST_HUANYUAN && resultCode == RESULT_OK)
                || (requestCode == REQUEST_REWISH && resultCode == MakeWishActivity.RESULT_WISHED)) {
            // the wish was fulfilled (还愿) or made anew: the altar as the server has it, and the
            // finished-wish list reloads (7)
            showGods();
            showAltar();
            refreshListener.onRefresh(requestCode);
            handler.obtainMessage(7, 1, 0).sendToTarget();
        }
    }

    private void get(String url, Step step) {
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(userId));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(this).send(builder.build(), step, BaseLingJiApplication.getApp());
    }

    /**
     * One answer of the server: {"status":1,"content":…}; anything else ends the load. A step of
     * the handler's ({@code what} &gt;= 0) reports to it, arg1 1 when the answer was taken.
     */
    private abstract class Step implements HttpCallback {
        final int what;

        Step(int what) {
            this.what = what;
        }

        @Override
        public void onError(HttpError error) {
            fail();
        }

        private void fail() {
            isLoading = false;
            updateState(1, what);
            if (what >= 0) {
                handler.obtainMessage(what, 0, 0).sendToTarget();
            }
        }

        @Override
        public void onSuccess(Object result) {
            try {
                JSONObject json = new JSONObject((String) result);
                if (json.optInt("status") == 1) {
                    Object content = json.get("content");
                    if (content instanceof JSONArray) {
                        onAltar((JSONArray) content);
                    } else {
                        onContent((JSONObject) content);
                    }
                    if (what >= 0) {
                        handler.obtainMessage(what, 1, 0).sendToTarget();
                    }
                    return;
                }
            } catch (Exception e) {
                // falls through: the load failed
            }
            fail();
        }

        void onContent(JSONObject content) throws Exception {
        }

        void onAltar(JSONArray altar) throws Exception {
        }
    }
}
