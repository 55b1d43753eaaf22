/*
 * Presenter for the publish screen. It caches the logged-in user's id at construction and keeps
 * the wish id the fragment sends. It uploads single photo files through ImageUploader and relays
 * the results to the view through PublishCallback. The final text and comma-joined photo URLs are
 * posted to the add-confide endpoint, and the response goes to QingSuAddCallback and then
 * PublishResultCallback.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import com.velviria.core.log.LogUtil;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.fortunetelling.jibai.sync.QingSuAddCallback;
import oms.mmc.fortunetelling.jibai.sync.ShareUrlCallback;
import oms.mmc.fortunetelling.jibai.sync.TaoCanSync;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;
import oms.mmc.fortunetelling.jibai.util.ImageUploader;

public final class PublishPresenterImpl implements PublishPresenter {

    private TaoCanSync repository;
    private long missId;
    /**
     * Stays 0 if nobody was logged in at construction; it is not reread later, and submit sends it
     * as it is.
     */
    private long userId;
    PublishView view;

    public PublishPresenterImpl(TaoCanSync repository, PublishView view) {
        this.repository = CommonUtil.requireNonNull(repository);
        this.view = CommonUtil.requireNonNull(view);
        UserManager userManager = BaseLingJiApplication.getApp().getUserManager();
        UserInfo userInfo = userManager.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        // This call comes last, so the view's setPresenter, which calls setWishId, sees a fully
        // set-up presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void setWishId(long wishId) {
        this.missId = wishId;
    }

    @Override
    public void uploadPhoto(File file) {
        final TaoCanSync repository = this.repository;
        // A new callback for each upload; ShareUrlCallback wraps it, and PublishCallback passes
        // the URL to onPhotoUploaded or the error to onSubmitFailed.
        final PublishCallback callback = new PublishCallback(this);
        List<String> paths = new ArrayList<>();
        // The uploader takes a list, but only this one file is put in it.
        paths.add(file.getAbsolutePath());
        ImageUploader.getInstance().upload(paths, new ShareUrlCallback(repository, callback));
    }

    @Override
    public void submit(String content, String picPaths) {
        TaoCanSync repository = this.repository;
        // The fields are copied into locals, so the request carries the values held at the moment
        // submit is called.
        long userId = this.userId;
        long missId = this.missId;
        PublishResultCallback callback = new PublishResultCallback(this);
        JiBaiQingSu qingSu = new JiBaiQingSu();
        qingSu.setContent(content);
        // picPaths is an empty string when no photo was uploaded.
        qingSu.setPicurls(picPaths);
        qingSu.setTime(-1L);
        // QingSuAddCallback receives the response together with the repository and this record;
        // the outcome ends at PublishResultCallback.
        QingSuAddCallback formatCallback = new QingSuAddCallback(repository, qingSu, callback);
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.ADD_CONFIDE_URL);
        builder.method = 1;
        // Common parameters are added before the page-specific ones.
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", userId);
        builder.addParam("missid", missId);
        builder.addParam("content", content);
        // files holds the same comma-joined URL string that is stored in picurls.
        builder.addParam("files", picPaths);
        HttpRequest request = builder.build();
        // Logs the request URL and parameters before sending.
        LogUtil.logRequest("Devon 获取请求参数：", request.config.url, request.config.params);
        HttpManager.getInstance(BaseLingJiApplication.getApp()).send(request, formatCallback);
    }
}
