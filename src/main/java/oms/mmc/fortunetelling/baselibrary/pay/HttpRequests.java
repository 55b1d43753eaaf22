package oms.mmc.fortunetelling.baselibrary.pay;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The wish wall's server calls. Each posts a form and hands the server's envelope to the callback
 * on the main thread; a failed request gives status 0 with the error text.
 */
public final class HttpRequests {
    static final String WISH_URL = ApiConfig.API_BASE_URL + "Wish_";

    private HttpRequests() {
    }

    /** One page (from 0) of wishes, newest first. */
    public static void getWishList(int page, ResultCallback<ApiResult> callback) {
        send("getList", callback, "page", String.valueOf(page));
    }

    /** Puts up a wish of the signed-in user. */
    public static void addWish(String userId, String password, String myName, String herName, String content,
                               ResultCallback<ApiResult> callback) {
        send("add", callback, "userid", userId, "password", password, "myname", myName, "hername", herName,
                "content", content);
    }

    private static void send(String action, final ResultCallback<ApiResult> callback, String... params) {
        HttpRequest.Builder builder = new HttpRequest.Builder(WISH_URL + action);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        for (int i = 0; i < params.length; i += 2) {
            builder.addParam(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        HttpManager.getInstance(null).send(builder.build(), new HttpCallback() {
            @Override
            public void onError(HttpError error) {
                ApiResult result = new ApiResult();
                result.setMessage(error.msg);
                callback.onResult(result);
            }

            @Override
            public void onSuccess(String content) {
                callback.onResult(BannerParser.parse(content));
            }
        });
    }
}
