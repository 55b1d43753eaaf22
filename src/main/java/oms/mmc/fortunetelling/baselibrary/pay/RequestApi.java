package oms.mmc.fortunetelling.baselibrary.pay;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The VIP package's calls to the maker's API.
 */
public final class RequestApi {
    private RequestApi() {
    }

    /**
     * The VIP 八字 reading of a person (gender "1" male, "0" female; date "yyyy-MM-dd"). The
     * callback gets the envelope as an ApiResult whose content is {status, marriage, career, wealth,
     * health}; a failed request gives status 0 and an empty object.
     */
    public static void requestVipBaziData(final ResultCallback callback, String name, String gender, String date) {
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.VIP_BAZI_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("name", name).addParam("gender", gender).addParam("date", date);
        HttpManager.getInstance(BaseLingJiApplication.getApp()).send(builder.build(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                callback.onResult(BannerParser.parse(result));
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
