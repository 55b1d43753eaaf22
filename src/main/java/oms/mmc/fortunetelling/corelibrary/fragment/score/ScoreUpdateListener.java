/*
 * Handles the reply to a score update request by parsing it and deleting the local score record
 * with recordId when the reply code is 1.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import com.velviria.base.http.HttpRequest;
import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

/**
 * Score更新监听器
 */
public final class ScoreUpdateListener extends HttpCallback {
    final ScoreChargeFragment fragment;
    private long recordId;

    public ScoreUpdateListener(ScoreChargeFragment fragment, long rId) {
        this.fragment = fragment;
        this.recordId = rId;
    }

    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    public final void onResult(String result) {
        if (LogUtil.DEBUG) {
            LogUtil.log("Lingji", "result" + result);
        }
        ApiResult parser = BannerParser.parse(result);
        // Any other code, failures included, leaves the record in local storage.
        if (parser.getCode() == 1) {
            ConfigHelper.deleteRecord(recordId);
        }
    }
}
