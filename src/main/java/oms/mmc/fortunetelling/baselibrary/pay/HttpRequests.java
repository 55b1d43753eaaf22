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
 * The wish wall's and the community's server calls. Each posts a form and hands the server's envelope to the callback
 * on the main thread; a failed request gives status 0 with the error text.
 */
public final class HttpRequests {
    static final String WISH_URL = ApiConfig.API_BASE_URL + "Wish_";
    static final String COMMUNITY_URL = ApiConfig.API_BASE_URL + "Community_";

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

    /** One wish with its content, names, date and blessings. */
    public static void getWishDetail(String wishId, ResultCallback<ApiResult> callback) {
        send("getDetail", callback, "id", wishId);
    }

    /** A wish's comments, oldest first. */
    public static void getWishComments(String wishId, ResultCallback<ApiResult> callback) {
        send("getComments", callback, "id", wishId);
    }

    /** Blesses a wish; the server takes one blessing per user and wish. */
    public static void voteWish(String wishId, String userId, String password, ResultCallback<ApiResult> callback) {
        send("vote", callback, "id", wishId, "userid", userId, "password", password);
    }

    public static void addWishComment(String wishId, String userId, String password, String text,
                                      ResultCallback<ApiResult> callback) {
        send("addComment", callback, "id", wishId, "userid", userId, "password", password, "text", text);
    }

    /** Deletes a comment; only its author may. */
    public static void deleteWishComment(String commentId, String userId, String password,
                                         ResultCallback<ApiResult> callback) {
        send("deleteComment", callback, "id", commentId, "userid", userId, "password", password);
    }

    /** A user's public profile. */
    public static void getUserInfo(String userId, ResultCallback<ApiResult> callback) {
        post(COMMUNITY_URL + "getUserInfo", callback, "userid", userId);
    }

    /** One page (from "0") of a user's topics, newest first. */
    public static void getUserTopics(String userId, String page, ResultCallback<ApiResult> callback) {
        post(COMMUNITY_URL + "getUserTopics", callback, "userid", userId, "page", page);
    }

    private static void send(String action, ResultCallback<ApiResult> callback, String... params) {
        post(WISH_URL + action, callback, params);
    }

    /** Posts the form (name, value, …) to url; the reply's envelope goes to the callback. */
    public static void post(String url, final ResultCallback<ApiResult> callback, String... params) {
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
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
