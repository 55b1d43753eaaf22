/*
 * Moves the package list cached in config storage into the database when its version is newer than
 * the one last saved. The task reads the cached JSON and parses it without changing
 * manager.version. It then compares the stored version number with manager.version. On a newer
 * version it replaces all package rows and records the version, so later runs skip until a higher
 * one arrives.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;
import oms.mmc.util.TextConverter;

final class TaoCanLoadTask implements Runnable {
    final TaoCanSync manager;

    TaoCanLoadTask(TaoCanSync manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final String json = ConfigHelper.getString("main_jibai_base_taocan_data");
        if (!StringUtils.isEmpty(json)) {
            // Defaults to 0.99 when nothing is stored. That is below the manager's starting 1.0,
            // so the first run with cached data loads it (0.99 < 1.0).
            float lastversion = (Float) SpUtils.get(BaseLingJiApplication.getApp(), "jibai_base_taocan_data_version", 0.99F);
            String data;
            // When texts need conversion (traditional Chinese), the stored text goes through TextConverter first.
            if (AppSettings.getInstance().needsTextConversion()) {
                data = TextConverter.convert(json);
            } else {
                data = json;
            }
            // false keeps manager.version as the last update parse left it.
            ApiResult result = manager.parseTaoCanResponse(data, false);
            if (result.isSuccess()) {
                if (lastversion < manager.version) {
                    JsonUtil.init();
                    //解析保存
                    List<JiBaiTaoCan> taoCans = JsonUtil.parseTaoCans(result.getContent());
                    // An empty parsed list keeps the old rows and the old stored version, so the
                    // next run tries again.
                    if (taoCans.size() > 0) {
                        JiBaiDao.clearTaoCans();
                        JiBaiDao.saveTaoCans(taoCans);
                        SpUtils.put(BaseLingJiApplication.getApp(), "jibai_base_taocan_data_version", manager.version);
                    }
                }
            }
        }
    }
}
