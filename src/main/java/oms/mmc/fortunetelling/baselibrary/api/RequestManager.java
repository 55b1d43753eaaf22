package oms.mmc.fortunetelling.baselibrary.api;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The one {@link HttpApi} object, for callers that hold the API as a value.
 */
public final class RequestManager extends HttpApi {
    private static RequestManager instance;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public static HttpApi getHttpApi() {
        return getInstance();
    }

    public static HttpApi getApi() {
        return getInstance();
    }

    /**
     * The VIP 姓名 reading of a person (gender "1" male, "0" female; date "yyyy-MM-dd"). The
     * callback gets the envelope as an ApiResult whose content is {status, marriage, career,
     * wealth}; a failed request gives status 0 and a refused one its status, both an empty object.
     */
    public static void requestXingMingInfo(final ResultCallback callback, String name, String gender, String date) {
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.VIP_XINGMING_URL);
        builder.method = 1;
        addCommonParams(builder);
        builder.addParam("name", name).addParam("gender", gender).addParam("date", date);
        HttpManager.getInstance(BaseLingJiApplication.getApp()).send(builder.build(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                ApiResult parsed = BannerParser.parse(result);
                if (parsed.getContent() == null) {
                    parsed.setContent("{}");
                }
                callback.onResult(parsed);
            }

            @Override
            public void onFailure(HttpError error) {
                ApiResult failed = BannerParser.parse(null);
                failed.setContent("{}");
                callback.onResult(failed);
            }
        });
    }
}
