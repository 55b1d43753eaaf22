/*
 * Asks the server which prize cup it offers this user and keeps the answer's content as JSON text
 * for getPrize. load posts userid and app_type as a form request and returns at once, so getPrize
 * gives null until an answer arrives, and null again after an answer whose status is not 1 or that
 * cannot be read.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.content.Context;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The cup the server offers for prayer-streak milestones (PRIZE_GET_CUP_URL); none until it has
 * answered with one.
 */
class PrizeChecker {
    private String prize;

    void load(Context context, long userId) {
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRIZE_GET_CUP_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(userId));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(context).execute(builder.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Status 1 keeps the content object's JSON text; any other status clears a cup
                    // kept from an earlier load.
                    prize = json.optInt("status") == 1 ? json.getJSONObject("content").toString() : null;
                } catch (Exception e) {
                    // Unreadable JSON, or status 1 with no content object, also counts as no cup
                    // on offer.
                    prize = null;
                }
            }
        });
    }

    /** The cup on offer (its JSON), or null. */
    String getPrize() {
        return prize;
    }
}
