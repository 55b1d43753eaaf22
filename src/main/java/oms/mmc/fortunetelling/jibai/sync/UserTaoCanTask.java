/*
 * On a worker thread, parses the user's package list and replaces the stored user packages when
 * the list is not empty.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.dao.JiBaiUserTaoCan;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;

final class UserTaoCanTask implements Runnable {
    final UserTaoCanCallback owner;
    final String json;

    UserTaoCanTask(UserTaoCanCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        ApiResult result = TaoCanSync.parseListResponse(owner.callback, json);
        // Success reports nothing to the callback, unlike MissPersonTask. Only a parse failure
        // does, through parseListResponse.
        if (result.isSuccess()) {
            JsonUtil.init();
            //解析更新
            List<JiBaiUserTaoCan> userTaoCans = JsonUtil.parseList(JiBaiUserTaoCan.class, result.getContent());
            // An empty list keeps the old rows.
            if (userTaoCans.size() > 0) {
                JiBaiDao.clearUserTaoCans();
                JiBaiDao.saveUserTaoCans(userTaoCans);
            }
        }
    }
}
