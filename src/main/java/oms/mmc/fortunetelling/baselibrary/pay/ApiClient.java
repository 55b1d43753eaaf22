package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;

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
 * The plugin store's calls to the maker's API.
 */
public final class ApiClient {
    static final String PLUGIN_DOWNLOAD_URL = ApiConfig.API_BASE_URL + "Plugin_getDownloadUrl";
    static final String PLUGIN_DETAIL_URL = ApiConfig.API_BASE_URL + "Plugin_getDetail";

    private static Context context;

    private ApiClient() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * Asks for the download of a plugin on the user's account; the server may charge points for
     * it. The callback gets the envelope as an ApiResult (content {url, costscore}); a failed
     * request gives status 0.
     */
    public static void requestPluginDownload(String userId, String password, String pluginId, String packageName,
                                             final ResultCallback callback) {
        HttpRequest.Builder builder = new HttpRequest.Builder(PLUGIN_DOWNLOAD_URL);
        builder.method = 1;
        HttpApi.addCommonParams(builder);
        builder.addParam("userid", userId).addParam("password", password).addParam("pluginid", pluginId)
                .addParam("packagename", packageName);
        HttpManager.getInstance(context).send(builder.build(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                callback.onResult(BannerParser.parse(result));
            }

            @Override
            public void onFailure(HttpError error) {
                callback.onResult(BannerParser.parse(null));
            }
        });
    }

    /**
     * The store's detail of one app, by its id or package name. The callback gets the envelope as
     * an ApiResult; a failed request gives status 0.
     */
    public static void requestAppDetail(String appId, String packageName, final ResultCallback<ApiResult> callback) {
        HttpRequest.Builder builder = new HttpRequest.Builder(PLUGIN_DETAIL_URL);
        HttpApi.addCommonParams(builder);
        builder.addParam("appid", appId == null ? "" : appId).addParam("packagename", packageName);
        HttpManager.getInstance(context).send(builder.build(), new HttpCallback() {
            @Override
            public void onResult(String result) {
                callback.onResult(BannerParser.parse(result));
            }

            @Override
            public void onFailure(HttpError error) {
                callback.onResult(BannerParser.parse(null));
            }
        });
    }
}
