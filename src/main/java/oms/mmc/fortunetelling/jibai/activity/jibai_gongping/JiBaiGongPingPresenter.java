/*
 * Presenter for the package screen. It shows the stored packages in rows of three, opens a use or
 * exchange dialog depending on the stored stock, and sends use or buy requests. Each request's
 * reply goes through a MissPersonCallback or BuyTaoCanCallback, wrapped in StatusCallback or
 * ContentCallback. Those callbacks read the package-private fields view, userTaoCan and
 * userManager directly. They write the new stock back through JiBaiDao and call loadTaoCanList to
 * redraw. selectTaoCan must run before useTaoCan or exchangeTaoCan, because both read the package
 * id from userTaoCan.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import android.content.Context;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import java.util.Date;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import com.velviria.core.log.LogUtil;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;
import oms.mmc.fortunetelling.jibai.sync.ContentCallback;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.sync.StatusCallback;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.AppConfig;
import oms.mmc.util.NetworkUtil;

public final class JiBaiGongPingPresenter implements TaoCanPresenter {
    /**
     * Read by exchangeTaoCan and by BuyTaoCanCallback for the logged-in user and the score.
     */
    UserManager userManager;
    /**
     * Set only by selectTaoCan. The reply callbacks change its stock count and save it.
     */
    JiBaiUserTaoCan userTaoCan;
    TaoCanSync dataSource;
    TaoCanView view;
    /**
     * Captured once in the constructor and stays 0 if nobody was logged in then. A later login
     * does not update it.
     */
    private long userId;

    /**
     * Registers itself on the view right away, so the view can call back into this presenter as
     * soon as construction ends.
     */
    public JiBaiGongPingPresenter(TaoCanSync tc, TaoCanView tv) {
        dataSource = CommonUtil.requireNonNull(tc);
        view = CommonUtil.requireNonNull(tv);
        view.setPresenter(this);

        userManager = BaseLingJiApplication.getApp().getUserManager();
        if (userManager.getUser() != null)  {
            userId = userManager.getUser().getId();
        }
    }

    @Override
    public void onComplete() {
        // Runs when the view reports it is ready and fills the grid from the local store.
        loadTaoCanList();
    }

    @Override
    public void useTaoCan(Context context, int missId) {
        // Offline use is refused before any lookup, with the shared network-unavailable text.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            view.showUseResult(true, context.getString(R.string.qifu_netwrok_unavailable));
            return;
        }

        JiBaiMissPerson missPerson = JiBaiDao.findMissPerson(missId);

        // 判断今天是否已使用
        boolean usedToday = false;
        // A missing person counts as not used today. surplustime is stored in seconds, so it is
        // multiplied by 1000 for Date. The check compares only the formatted day strings, so any
        // earlier time on the same day blocks a second use.
        if (missPerson != null) {
            long surplustime = missPerson.getSurplustime();
            Date date = new Date(surplustime * 1000);
            String today = DateUtils.getToday();
            String s = DateUtils.format(date);
            usedToday = today.equals(s);
        }
        if (usedToday) {
            view.showUseResult(true, context.getString(R.string.qifu_guide_text5));
            return;
        }

        // Loading stays on screen until MissPersonCallback moves the view on.
        view.showLoading();
        TaoCanSync sync = dataSource;
        int uid = (int) userId;
        // Comes from the package chosen in selectTaoCan. Calling this method first would hit a
        // null userTaoCan.
        int packageId = userTaoCan.getPackageid();
        MissPersonCallback callback = new MissPersonCallback(this, missId);
        // StatusCallback gets the sync source and hands the reply to MissPersonCallback, which
        // updates stock and the person's use time.
        StatusCallback requestCallback = new StatusCallback(sync, callback);
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.USE_PACKAGE_MEAL_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", Integer.valueOf(uid));
        builder.addParam("missid", Integer.valueOf(missId));
        builder.addParam("packageid", Integer.valueOf(packageId));
        // The request is logged only in debug builds, and it is built a second time just for
        // logging.
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u4f7f\u7528\u5957\u9910",
                    ApiConfig.USE_PACKAGE_MEAL_URL, builder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).execute(builder.build(), requestCallback);
    }

    /**
     * The score check comes before the network check and returns early when nobody is logged in.
     * userTaoCan must already be set by selectTaoCan.
     */
    @Override
    public void exchangeTaoCan(Context context, JiBaiTaoCan taoCan) {
        // With no logged-in user the method returns without telling the view anything.
        if (userManager.getUser() == null) {
            return;
        }
        // A score equal to the price passes. For example, score 50 and price 50 go on to the
        // network check, while score 49 shows the tips dialog.
        if (userManager.getUser().getSocre() < taoCan.getPrice()) {
            // 显示积分不足
            view.showScoreTipsDialog();
            return;
        }

        // The score check runs before this one, so a low score is reported even when offline.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            view.showExchangeResult(true, context.getString(R.string.qifu_netwrok_unavailable));
            return;
        }

        view.showLoading();
        TaoCanSync sync = dataSource;
        int uid = (int) userId;
        // The buy request sends the package id of userTaoCan, the package chosen in selectTaoCan,
        // not a field of the taoCan argument. The argument only gives the price and, in
        // BuyTaoCanCallback, the count to add.
        Integer packageId = userTaoCan.getPackageid();
        BuyTaoCanCallback callback = new BuyTaoCanCallback(this, taoCan);
        int packageIdValue = packageId;
        ContentCallback requestCallback = new ContentCallback(sync, callback);
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.BUY_PACKAGE_MEAL_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", Integer.valueOf(uid));
        builder.addParam("packageid", Integer.valueOf(packageIdValue));
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u8d2d\u4e70\u5957\u9910\u5217\u8868",
                    ApiConfig.BUY_PACKAGE_MEAL_URL, builder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).execute(builder.build(), requestCallback);
    }

    /**
     * A null package is ignored. Otherwise the stored user package is looked up and kept in
     * userTaoCan for the later use or exchange call.
     */
    @Override
    public void selectTaoCan(JiBaiTaoCan taoCan) {
        if (taoCan != null) {
            // 查看库存
            userTaoCan = JiBaiDao.findUserTaoCan(taoCan.getPackageid());
            // 库存不足
            if (userTaoCan.getSurplucount() <= 0) {
                // A stock of zero or less offers an exchange instead of use.
                view.showExchangeDialog();
            } else {
                view.showUseDialog(userTaoCan);
            }
        }
    }

    /**
     * Package-private so the reply callbacks can redraw the grid after stock changes.
     */
    public void loadTaoCanList() {
        List<JiBaiTaoCan> taoCans = JiBaiDao.loadTaoCans();
        int size = taoCans.size();

        // 三个一组
        int spanCount = 3;
        // The number of rows is rounded up. For example, 7 packages give 7/3 = 2 with remainder 1,
        // so there are 3 rows. An empty list gives 0 rows.
        int count = size / spanCount;
        int lastCount = size % spanCount;
        if (lastCount > 0) {
            count++;
        }
        JiBaiTaoCan[][] datas = new JiBaiTaoCan[count][spanCount];

        // x is the row and y the column. The list is filled left to right, so unused cells in the
        // last row stay null (with 7 packages, row 2 is [7th, null, null]).
        int x = 0;
        int y = 0;
        for (JiBaiTaoCan tc : taoCans) {
            datas[x][y] = tc;
            y++;
            if (y == spanCount) {
                x++;
                y = 0;
            }
        }

        // The view must handle null cells in the last row.
        view.showTaoCans(datas);
    }
}
