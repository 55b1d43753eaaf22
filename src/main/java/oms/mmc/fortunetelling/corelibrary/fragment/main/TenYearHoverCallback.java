/*
 * Fetches the hover button config for MingliFragment. A successful response body is stored under
 * "tenyear_hover_button", and the fragment's loadHoverButton is then asked to show it.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import java.nio.charset.Charset;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

final class TenYearHoverCallback extends HttpCallback {

    final MingliFragment fragment;

    TenYearHoverCallback(MingliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpError error) {
        super.onError(error);
        // The fragment still loads the hover button when the request fails.
        fragment.loadHoverButton();
    }

    @Override
    public void onResponse(HttpResponse response) {
        super.onResponse(response);
        //--------解析数据
        ApiResult result = BannerParser.parse(new String(response.data, Charset.forName("UTF-8")));
        // Only a response that parses as successful is saved; otherwise the value stored earlier
        // is kept.
        if (result.isSuccess()) {
            ConfigData dbStorage = new ConfigData();
            String data = result.getContent();
            dbStorage.key = "tenyear_hover_button";
            dbStorage.value = data;
            ConfigHelper.save(dbStorage);
        }
    }

    @Override
    public void onResult(String config) {
        super.onResult(config);
        //--------解析数据
        ApiResult result = BannerParser.parse(config);
        if (result.isSuccess()) {
            fragment.loadHoverButton();
        }
    }
}
