/*
 * On its own thread, parses a miss-person list reply, replaces the stored miss persons with it,
 * and reports through the owning TaoCanCallback's callback.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;

final class MissPersonTask implements Runnable {
    final TaoCanCallback owner;
    final String json;

    MissPersonTask(TaoCanCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // On a parse error, parseListResponse has already called onSuccess(null). A status that is
        // parsed but not successful calls neither callback method.
        ApiResult result = TaoCanSync.parseListResponse(owner.callback, json);
        if (result.isSuccess()) {
            JsonUtil.init();
            //解析更新
            List<JiBaiMissPerson> missPersons = JsonUtil.parseList(JiBaiMissPerson.class, result.getContent());
            // An empty list keeps the old rows, yet onFailure(null) is still called.
            if (missPersons.size() > 0) {
                JiBaiDao.clearMissPersons();
                JiBaiDao.saveMissPersons(missPersons);
            }
            owner.callback.onFailure(null);
        }
    }
}
