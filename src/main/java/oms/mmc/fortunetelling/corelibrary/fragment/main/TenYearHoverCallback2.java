/*
 * Fetches the hover button config for MingliFragment2. A successful body is stored under
 * "tenyear_hover_button", and the static MingliFragment2.loadHoverButton is then called with the
 * fragment.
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

final class TenYearHoverCallback2 extends HttpCallback {

    final MingliFragment2 fragment;

    TenYearHoverCallback2(MingliFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpError error) {
        super.onError(error);
        // The hover button is still loaded for the fragment when the request fails.
        MingliFragment2.loadHoverButton(fragment);
    }

    @Override
    public void onResponse(HttpResponse response) {
        super.onResponse(response);
        //--------解析数据
        ApiResult result = BannerParser.parse(new String(response.data, Charset.forName("UTF-8")));
        // Only a successful parse is written to the store; a failure keeps the earlier value.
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
            MingliFragment2.loadHoverButton(fragment);
        }
    }
}
