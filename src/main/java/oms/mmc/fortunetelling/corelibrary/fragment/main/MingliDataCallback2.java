/*
 * Saves one section of MingliFragment2's data from an HTTP response, then asks the fragment to
 * reload it. onResponse decodes the body as UTF-8. On status 1 it saves the content with
 * ConfigHelper under "main_banner", "main_function_bar" or "main_card_column", according to type.
 * Function bar and card data are skipped when their version is not above the fragment's stored
 * one. onResult calls the matching loadBanner, loadFunctionBar or loadCardColumn.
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
import oms.mmc.fortunetelling.corelibrary.bean.FunctionBarEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MingliCardEntity;

final class MingliDataCallback2 extends HttpCallback {

    final MingliFragment2 fragment;
    private int type = -520;

    public MingliDataCallback2(MingliFragment2 fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onError(HttpError error) {
        // Errors are passed to the base class only; no save and no reload follow.
        super.onError(error);

    }

    @Override
    public void onResponse(HttpResponse response) {
        //--------解析数据
        ApiResult result = BannerParser.parse(new String(response.data, Charset.forName("UTF-8")));
        //请求成功
        int errCode = result.getStatus();
        if (errCode == 1) {
            ConfigData dbStorage = null;
            try {
                //存储到数据库
                dbStorage = new ConfigData();
                String data = result.getContent();
                switch (type) {
                    // Banner content is saved on every successful response, with no version check.
                    case 0:
                        //banner数据
                        dbStorage.key = "main_banner";
                        dbStorage.value = data;
                        break;
                    case 1:
                        FunctionBarEntity functionBarEntity = fragment.getGson().fromJson(data, FunctionBarEntity.class);
                        // Example: with fragment.functionBarVersion at 3, version 3 is dropped and
                        // version 4 is kept; a null data list is dropped at any version.
                        if (functionBarEntity.getData() == null || functionBarEntity.getVersion() <=
                                fragment.functionBarVersion) {
                            dbStorage = null;
                            // Returning inside the try skips the save, so the copy stored earlier
                            // remains.
                            return;
                        }
                        dbStorage.key = "main_function_bar";
                        dbStorage.value = data;
                        break;
                    case 2:
                        MingliCardEntity mingliCardEntity = fragment.getGson().fromJson(data, MingliCardEntity.class);
                        if (mingliCardEntity.getData() == null || mingliCardEntity.getVersion() <= fragment
                                .cardColumnVersion) {
                            dbStorage = null;
                            return;
                        }
                        dbStorage.key = "main_card_column";
                        dbStorage.value = data;
                        break;
                }
                // Flags the entry as downloaded rather than a default before it is saved.
                dbStorage.isDefault = false;
                ConfigHelper.save(dbStorage);
            } catch (Exception e) {
                // Gson or save failures are printed and swallowed, leaving the stored copy
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult(String config) {
        try {
            // Any type outside 0 to 2 triggers no reload; exceptions thrown by a loader are
            // printed and swallowed.
            switch (type) {
                case 0:
                    fragment.loadBanner();
                    break;
                case 1:
                    fragment.loadFunctionBar();
                    break;
                case 2:
                    fragment.loadCardColumn();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
