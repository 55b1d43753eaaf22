/*
 * On a worker thread, checks a downloaded package reply and stores it in config when its version
 * is above the caller's. It then always starts TaoCanLoadTask through refresh.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

final class TaoCanSaveTask implements Runnable {
    final TaoCanVersionCallback owner;
    final String json;

    TaoCanSaveTask(TaoCanVersionCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // true makes the parse set manager.version from the reply's content.version. The check
        // below and TaoCanLoadTask both read that value.
        ApiResult result = owner.manager.parseTaoCanResponse(json, true);
        if (result.isSuccess()) {
            if (owner.version < owner.manager.version) {
                //保存数据
                ConfigData configData = new ConfigData();
                configData.key = "main_jibai_base_taocan_data";
                configData.value = json;
                configData.encrypted = false;
                ConfigHelper.save(configData);
            }
        }
        // Runs even when the reply failed or was not newer, so the cached config is loaded again
        // either way.
        owner.manager.refresh();
    }
}
