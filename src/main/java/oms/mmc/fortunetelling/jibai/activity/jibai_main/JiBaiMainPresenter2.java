/*
 * Drives the main screen's miss-person data. It resolves the logged-in user, sends the requests
 * that add, delete and list miss persons and fetch package data, and passes outcomes to the view.
 * Each request pairs a sync-package callback holding the repository with one of the small
 * ResultCallback classes in this package. LoadCallback and RefreshCallback post codes to the
 * shared handler, which redraws the list from local storage through reloadMisses. The view,
 * handler and syncPending fields are package-private so those callbacks can reach them.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.content.Context;
import android.os.Handler;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.core.log.LogUtil;

import java.util.List;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.MissPersonAddCallback;
import oms.mmc.fortunetelling.jibai.sync.MissPersonDeleteCallback;
import oms.mmc.fortunetelling.jibai.sync.TaoCanCallback;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.sync.TaoCanVersionCallback;
import oms.mmc.fortunetelling.jibai.sync.UserTaoCanCallback;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;

public final class JiBaiMainPresenter2 implements JiBaiMainPresenter {
    /**
     * Package-private so ActionCallback and RefreshCallback can report add and delete outcomes
     * straight to it.
     */
    JiBaiMainView view;

    public UserManager userState;

    /**
     * Stays 0 until user info is present, and canAddMiss treats 0 as no user. Every request sends
     * it narrowed to int as the userid parameter.
     */
    private long userId = 0;

    private Context context;

    // Set by clearUser(); the user is read again before each load
    private boolean needReload;

    // When set, a non-forced load shows the locally stored miss persons
    boolean syncPending;

    // Handle loading task
    Handler handler = new MainMessageHandler(this);

    /**
     * Handed to every sync callback built below, and asked to refresh when no packages are stored
     * locally.
     */
    private TaoCanSync repository;

    /**
     * loadUser runs before the view receives the presenter, so userId is already set when the view
     * first gets it.
     */
    public JiBaiMainPresenter2(TaoCanSync taoCanSync, JiBaiMainView mainView) {
        view = CommonUtil.requireNonNull(mainView);
        repository = CommonUtil.requireNonNull(taoCanSync);
        context = BaseLingJiApplication.getApp();
        loadUser();
        view.setPresenter(this);
    }

    /**
     * When no user info is present, userId keeps its previous value; canAddMiss still fails then,
     * because it also checks the user info itself.
     */
    private void loadUser() {
        userState = BaseLingJiApplication.getApp().getUserManager();
        if (userState.getUserInfo() != null) {
            userId = userState.getUserInfo().getId();
        }
    }

    /**
     * Marks local data as pending and forces a network load; with refresh true, loadMisses skips
     * the pending check. The flag stays set until LoadCallback.onSuccess clears it, so any
     * non-forced load in between shows the stored list instead of requesting.
     */
    @Override
    public void onComplete() {
        syncPending = true;
        loadMisses(true);
    }

    /**
     * Sends userid and missid. MissPersonDeleteCallback gets the repository and the id, and
     * RefreshCallback reports the outcome to the view and posts code 3, so the list redraws from
     * local storage.
     */
    @Override
    public void deleteMiss(int id) {
        TaoCanSync taoCanSync = repository;
        int uid = (int) userId;
        RefreshCallback callback = new RefreshCallback(this);
        MissPersonDeleteCallback listener = new MissPersonDeleteCallback(taoCanSync, id, callback);
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.MISS_OBJECT_DEL_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", Integer.valueOf(uid));
        builder.addParam("missid", Integer.valueOf(id));
        // In debug builds the request is built one extra time, only to log its parameters under a
        // fixed label.
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u5220\u9664\u7528\u6237\u601d\u5ff5\u5bf9\u8c61",
                    ApiConfig.MISS_OBJECT_DEL_URL, builder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).addRequest(builder.build(), listener);
    }

    /**
     * Same shape as deleteMiss but sends the name; ActionCallback reports the outcome without
     * redrawing the list.
     */
    @Override
    public void addMiss(String name) {
        TaoCanSync taoCanSync = repository;
        int uid = (int) userId;
        ActionCallback callback = new ActionCallback(this);
        MissPersonAddCallback listener = new MissPersonAddCallback(taoCanSync, name, callback);
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.MISS_OBJECT_ADD_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", Integer.valueOf(uid));
        builder.addParam("name", name);
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u6dfb\u52a0\u7528\u6237\u601d\u5ff5\u5bf9\u8c61",
                    ApiConfig.MISS_OBJECT_ADD_URL, builder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).addRequest(builder.build(), listener);
    }

    @Override
    public void loadMisses(boolean refresh) {
        if (needReload) {
            loadUser();
        }

        // Without user info, or with userId 0, nothing is requested and the view's loading state
        // is dismissed, so it does not keep waiting.
        if (!canAddMiss()) {
            view.dismissLoading();
            return;
        }

        // A non-forced load first checks whether the account changed since the last load. Example:
        // stored id 0 and current id 123 differ, so the three local tables are cleared,
        // syncPending is reset and 123 is stored; a later non-forced load for 123 skips the
        // clearing.
        if (!refresh) {
            long lastUserId = (long) SpUtils.get(context, "jibai_last_user_id", 0L);

            if (userId != lastUserId) {
                JiBaiDao.clearMissPersons();
                JiBaiDao.clearQingSu();
                JiBaiDao.clearUserTaoCans();
                syncPending = false;

                SpUtils.put(context, "jibai_last_user_id", userId);
            }

            // While a sync is pending, only the local list is shown and no request is sent.
            if (syncPending) {
                reloadMisses();
                return;
            }
        }

        List<?> taoCans = JiBaiDao.loadTaoCans();

        // With no stored packages, the version is reset to 0.99F, the same default read further
        // down. The version request then sends "0.99" (Float.toString of 0.99F), and
        // repository.refresh() is called as well.
        if (taoCans.size() == 0) {
            // init the version
            SpUtils.put(BaseLingJiApplication.getApp(), "jibai_base_taocan_data_version", 0.99F);

            repository.refresh();
        }

        // Miss-person list request: TaoCanCallback hands its outcome to LoadCallback, which posts
        // code 2 on success or 1 on failure. The handler redraws from local storage for either
        // code.
        TaoCanSync listRepository = repository;
        int listUserId = (int) userId;
        LoadCallback loadCallback = new LoadCallback(this);
        TaoCanCallback missListCallback = new TaoCanCallback(listRepository, loadCallback);
        HttpRequest.Builder listBuilder = new HttpRequest.Builder(ApiConfig.MISS_OBJECT_LIST_URL);
        listBuilder.method = 1;
        HttpApi.addCommonParams(listBuilder);
        listBuilder.addParam("userid", Integer.valueOf(listUserId));
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u83b7\u53d6\u7528\u6237\u601d\u5ff5\u5bf9\u8c61\u5217\u8868",
                    ApiConfig.MISS_OBJECT_LIST_URL, listBuilder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).addRequest(listBuilder.build(), missListCallback);

        // Bought-package request for the user; SilentListCallback ignores the outcome, so this
        // request reaches no view code from here.
        TaoCanSync userTaoCanRepository = repository;
        int taoCanUserId = (int) userId;
        SilentListCallback silentListCallback = new SilentListCallback(this);
        UserTaoCanCallback userTaoCanCallback = new UserTaoCanCallback(userTaoCanRepository, silentListCallback);
        HttpRequest.Builder userTaoCanBuilder = new HttpRequest.Builder(ApiConfig.HAS_BUY_PACKAGE_LIST_URL);
        userTaoCanBuilder.method = 1;
        HttpApi.addCommonParams(userTaoCanBuilder);
        userTaoCanBuilder.addParam("userid", Integer.valueOf(taoCanUserId));
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u83b7\u53d6\u5957\u9910\u5217\u8868",
                    ApiConfig.HAS_BUY_PACKAGE_LIST_URL, userTaoCanBuilder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).addRequest(userTaoCanBuilder.build(), userTaoCanCallback);

        // Package request keyed by the stored data version; TaoCanVersionCallback receives the
        // version as a float, while the request carries its string form.
        TaoCanSync versionRepository = repository;
        new SilentResultCallback(this);
        float currentVersion = (float) SpUtils.get(BaseLingJiApplication.getApp(),
                "jibai_base_taocan_data_version", 0.99F);
        String versionText = Float.valueOf(currentVersion).toString();
        TaoCanVersionCallback versionCallback = new TaoCanVersionCallback(versionRepository, currentVersion);
        HttpRequest.Builder versionBuilder = new HttpRequest.Builder(ApiConfig.PACKAGE_MEAL_LIST_URL);
        versionBuilder.method = 1;
        HttpApi.addCommonParams(versionBuilder);
        versionBuilder.addParam("version", versionText);
        if (AppConfig.DEBUG) {
            LogUtil.logRequest("\u5728\u7ebf\u796d\u62dc\uff1a\u83b7\u53d6\u5957\u9910\u5217\u8868",
                    ApiConfig.PACKAGE_MEAL_LIST_URL, versionBuilder.build().config.params);
        }
        HttpManager.getInstance(BaseLingJiApplication.getApp()).addRequest(versionBuilder.build(), versionCallback);
    }

    /**
     * Also gates loadMisses: both user info and a nonzero userId are required.
     */
    @Override
    public boolean canAddMiss() {
        return userState.getUserInfo() != null && userId != 0;
    }

    @Override
    public void clearUser() {
        needReload = true;
    }

    /**
     * Reads the locally stored miss persons, not the server; the handler calls it after list-load
     * outcomes and after a delete reported through onFailure.
     */
    @Override
    public void reloadMisses() {
        List<JiBaiMissPerson> missPersons = JiBaiDao.loadMissPersons();
        view.showMisses(missPersons);
    }
}
