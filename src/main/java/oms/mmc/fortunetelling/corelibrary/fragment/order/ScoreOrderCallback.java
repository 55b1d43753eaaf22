package oms.mmc.fortunetelling.corelibrary.fragment.order;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

/** A resent score order: once the backend has credited it, its local record is removed. */
final class ScoreOrderCallback extends HttpCallback {

    private final Long recordId;

    ScoreOrderCallback(OrdernoPayFragment fragment, Long recordId, String orderId, int score) {
        this.recordId = recordId;
    }

    @Override
    public final void onSuccess(String result) {
        if (BannerParser.parse(result).isSuccess() && recordId != null) {
            ConfigHelper.deleteRecord(recordId);
        }
    }
}
