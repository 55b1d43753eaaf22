package oms.mmc.fortunetelling.baselibrary.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.bean.AppTuiJianEntity;

/** The recommended entries for one module, from the stored config "main_app_tuijian". */
public final class AppRecommendManager {
    private static AppRecommendManager instance;

    private AppRecommendManager() {
    }

    public static synchronized AppRecommendManager getInstance() {
        if (instance == null) {
            instance = new AppRecommendManager();
        }
        return instance;
    }

    /** The entries listed for {@code packageName}; empty when none (or the config is unreadable). */
    public List<AppTuiJianEntity.DataBean.AppData> getRecommendApps(String packageName) {
        List<AppTuiJianEntity.DataBean.AppData> apps = new ArrayList<AppTuiJianEntity.DataBean.AppData>();
        String json = ConfigHelper.getString("main_app_tuijian");
        if (StringUtils.isEmpty(json)) {
            return apps;
        }
        try {
            AppTuiJianEntity entity = new Gson().fromJson(json, AppTuiJianEntity.class);
            if (entity != null && entity.getData() != null) {
                for (AppTuiJianEntity.DataBean bean : entity.getData()) {
                    if (packageName.equals(bean.getPackagename()) && bean.getApps() != null) {
                        apps.addAll(bean.getApps());
                    }
                }
            }
        } catch (RuntimeException e) {
            // unreadable config: nothing to recommend
        }
        return apps;
    }
}
