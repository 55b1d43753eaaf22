/*
 * Saves one section of MingliFragment's main-screen data from an HTTP response, then asks the
 * fragment to reload that section. The section is fixed by the integer type given at construction.
 * onResponse decodes the body as UTF-8 through BannerParser. On status 1 it stores the content
 * under a per-section key with ConfigHelper, but only when the payload's version is above the one
 * the fragment already holds. onResult then calls the fragment's loader for the same type. The
 * fragment supplies the Gson instance and the version fields that decide each save.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import java.nio.charset.Charset;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.bean.AppTuiJianEntity;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MainCateEntity;
import oms.mmc.fortunetelling.corelibrary.bean.MingLiTuiJianEntity;
import oms.mmc.fortunetelling.corelibrary.bean.NewHotEntity;

import org.json.JSONObject;

final class MainDataCallback extends HttpCallback {

    final MingliFragment fragment;
    /**
     * Picks the section; both the switch in onResponse and the branches in onResult read it, from
     * 0 ("main_banner") to 6 ("main_app_tuijian").
     */
    private int type = -520;

    public MainDataCallback(MingliFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Errors go only to the base class: nothing is saved and no reload is requested here.
     */
    @Override
    public void onError(HttpError error) {
        super.onError(error);

    }

    @Override
    public void onResponse(HttpResponse response) {
        //--------解析数据
        ApiResult result = BannerParser.parse(new String(response.data, Charset.forName("UTF-8")));
        //请求成功
        int errCode = result.getStatus();
        // Only status 1 counts as success; any other status leaves the stored config as it was.
        if (errCode == 1) {
            ConfigData dbStorage = null;
            try {
                //存储到数据库
                dbStorage = new ConfigData();
                String data = result.getContent();
                // Each case either fills in key and value or returns early, and returning skips
                // the save below.
                switch (type) {
                    case 0:
                        //banner数据
                        dbStorage.key = "main_banner";
                        dbStorage.value = data;
                        break;
                    case 1:
                        dbStorage.key = "main_category";
                        MainCateEntity mainCategory = fragment.getGson().fromJson(data, MainCateEntity.class);
                        // Example: with fragment.categoryVersion at 5, a payload with version 5 is
                        // dropped and one with version 6 is saved; a null data list is dropped at
                        // any version.
                        if (mainCategory.getData() == null || mainCategory.getVersion() <= fragment.categoryVersion) {
                            dbStorage = null;
                            // Returning inside the try skips the isDefault flag and the save, so
                            // the copy stored earlier stays in place.
                            return;
                        }
                        dbStorage.value = data;
                        break;
                    case 2:
                        //zuixin数据
                        dbStorage.key = "main_zui_xin";
                        NewHotEntity zuiXin = fragment.getGson().fromJson(data, NewHotEntity.class);
                        // Same rule as the category case, compared against fragment.zuiXinVersion.
                        if (zuiXin.getData() == null || zuiXin.getVersion() <= fragment.zuiXinVersion) {
                            dbStorage = null;
                            return;
                        }
                        dbStorage.value = result.getContent();
                        break;
                    case 3:
                        //zuire数据
                        dbStorage.key = "main_zui_re";
                        NewHotEntity zuire = fragment.getGson().fromJson(data, NewHotEntity.class);
                        // Same rule again, compared against fragment.zuiReVersion.
                        if (zuire.getData() == null || zuire.getVersion() <= fragment.zuiReVersion) {
                            dbStorage = null;
                            return;
                        }
                        dbStorage.value = result.getContent();
                        break;
                    case 4:
                        //推荐数据
                        dbStorage.key = "main_tuijian";
                        MingLiTuiJianEntity tuiJianEntity = fragment.getGson().fromJson(data, MingLiTuiJianEntity.class);
                        if (tuiJianEntity.getData() == null || tuiJianEntity.getVersion() <= fragment.tuiJianVersion) {
                            dbStorage = null;
                            return;
                        }
                        dbStorage.value = result.getContent();
                        break;
                    case 5:
                        // The version is read from the raw JSON first, with 0 when it is absent,
                        // so an unchanged payload is dropped before the full Gson parse. The
                        // parsed entity's version is then checked again against the same
                        // fragment.remoteId.
                        JSONObject bandanCheck = new JSONObject(data);
                        int bandanVersion = bandanCheck.optInt("version", 0);
                        if (bandanVersion <= fragment.remoteId) {
                            dbStorage = null;
                            return;
                        }
                        BangDanEntity ranks = fragment.getGson().fromJson(data, BangDanEntity.class);
                        if (ranks.getData() == null || ranks.getVersion() <= fragment.remoteId) {
                            dbStorage = null;
                            return;
                        }
                        // The key is set only after both checks pass.
                        dbStorage.key = "main_bangdan";
                        dbStorage.value = result.getContent();
                        break;
                    case 6:
                        JSONObject jsonPlugin = new JSONObject(data);
                        // Same two-step check as the ranking case, against fragment.pluginVersion.
                        int pluginVersion = jsonPlugin.optInt("version", 0);
                        if (pluginVersion <= fragment.pluginVersion) {
                            dbStorage = null;
                            return;
                        }
                        AppTuiJianEntity appTuiJianEntity = fragment.getGson().fromJson(data, AppTuiJianEntity.class);
                        if (appTuiJianEntity.getData() == null || appTuiJianEntity.getVersion() <= fragment.pluginVersion) {
                            dbStorage = null;
                            return;
                        }
                        dbStorage.key = "main_app_tuijian";
                        dbStorage.value = result.getContent();
                        break;
                }
                // Marks the row as downloaded rather than a built-in default before it is saved.
                dbStorage.isDefault = false;
                ConfigHelper.save(dbStorage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult(String config) {
        try {
            // Maps type 0 to 5 onto the fragment's loader for that section; type 6 and any other
            // value trigger no reload. Exceptions thrown by a loader are printed and swallowed.
            if (type == 0) {
                fragment.loadBanner();
            } else if (type == 1) {
                fragment.loadCategory();
            } else if (type == 2) {
                fragment.loadZuiXin();
            } else if (type == 3) {
                fragment.loadZuiRe();
            } else if (type == 4) {
                fragment.loadTuiJian();
            } else if (type == 5) {
                fragment.loadBangDan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
