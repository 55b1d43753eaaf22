/*
 * Turns the screen's list and delete actions into HTTP requests. Each request adds the common
 * params plus the current user id and miss id. Each response goes to a sync callback built with
 * the repository, which is given a ListResultCallback or a DeleteResultCallback that reports to
 * the view. The constructor binds presenter and view to each other, so the view can call in as
 * soon as the presenter exists.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import com.velviria.core.log.LogUtil;
import oms.mmc.fortunetelling.jibai.sync.QingSuDeleteCallback;
import oms.mmc.fortunetelling.jibai.sync.QingSuListCallback;
import oms.mmc.fortunetelling.jibai.sync.ResultCallback;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;

//MVP Presenter
public final class QingSuPresenterImpl implements QingSuPresenter {
    QingSuView view;
    private TaoCanSync repository;
    /**
     * Read once in the constructor; it stays 0 when the user manager returns no user info, and
     * that 0 is still sent.
     */
    private long userId;
    /**
     * Stays 0 until the fragment calls setMissId.
     */
    private long missId;

    public QingSuPresenterImpl(TaoCanSync repository, QingSuView qingSuView) {
        this.view = CommonUtil.requireNonNull(qingSuView);
        this.repository = CommonUtil.requireNonNull(repository);

        UserInfo userInfo = BaseLingJiApplication.getApp().getUserManager().getUserInfo();
        if (userInfo != null) {
            this.userId = userInfo.getId();
        }

        // Runs last so that repository and userId are set before the view, which calls setMissId
        // at once, can use this presenter.
        this.view.setPresenter(this);
    }

    @Override
    public final void onComplete() {
        TaoCanSync repository = this.repository;
        long userId = this.userId;
        long missId = this.missId;
        ResultCallback resultCallback = new ListResultCallback(this);

        // QingSuListCallback is the HTTP callback; it is given the repository together with the
        // ListResultCallback.
        QingSuListCallback callback = new QingSuListCallback(repository, resultCallback);

        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.CONFIDE_BY_MISS_ID_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", userId);
        builder.addParam("missid", missId);
        // Each build call makes a new request, so the one sent below is built separately from the
        // ones logged here.
        LogUtil.logRequest("Devlin 获取请求参数：", builder.build().config.url, builder.build().config.params);
        HttpManager.getInstance(BaseLingJiApplication.getApp()).request(builder.build(), callback);
    }

    @Override
    public final void deleteQingSu(long confideId) {
        TaoCanSync repository = this.repository;
        long userId = this.userId;
        long missId = this.missId;
        ResultCallback resultCallback = new DeleteResultCallback(this);

        // The delete callback also receives confideId, alongside the repository and the
        // DeleteResultCallback.
        QingSuDeleteCallback callback = new QingSuDeleteCallback(repository, confideId, resultCallback);

        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.DEL_CONFIDE_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", userId);
        builder.addParam("missid", missId);
        builder.addParam("confideid", confideId);
        LogUtil.logRequest("Devlin 获取请求参数：", builder.build().config.url, builder.build().config.params);
        HttpManager.getInstance(BaseLingJiApplication.getApp()).request(builder.build(), callback);
    }

    @Override
    public final void setMissId(long missId) {
        this.missId = missId;
    }
}
