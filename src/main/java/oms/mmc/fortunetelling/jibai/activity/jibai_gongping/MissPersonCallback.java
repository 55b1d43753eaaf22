/*
 * Handles the reply to a package use. On the success path it lowers the stored stock by one, saves
 * it, and stamps the chosen person with the package id and the current time in seconds. useTaoCan
 * later reads that time to refuse a second use on the same day. It then redraws the package grid
 * and tells the view to finish.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

/**
 * Handles the use reply. Null means success, and any other text, even an empty one, is shown as
 * the message.
 */
final class MissPersonCallback implements ResultCallback {
    final JiBaiGongPingPresenter outer;
    final int missId;

    MissPersonCallback(JiBaiGongPingPresenter outer, int missId) {
        this.outer = outer;
        this.missId = missId;
    }

    @Override
    public void onSuccess(Object why) {
        outer.view.showUseResult(false, "");
    }

    @Override
    public void onFailure(Object result) {
        String re = (String) result;

        if (re == null) {
            // 更新库存
            int count = outer.userTaoCan.getSurplucount();
            // Counts down from the cached userTaoCan without a floor, mirroring the server-side
            // use.
            count = count - 1;

            // 设置缓存信息
            outer.userTaoCan.setSurplucount(count);
            // Seconds, not milliseconds, because useTaoCan multiplies surplustime by 1000 before
            // formatting the day.
            long nowSecond = System.currentTimeMillis() / 1000;

            JiBaiDao.saveUserTaoCan(outer.userTaoCan);
            JiBaiMissPerson missPerson = JiBaiDao.findMissPerson(missId);
            missPerson.setName(missPerson.getName());
            missPerson.setPackageid(outer.userTaoCan.getPackageid());
            missPerson.setSurplustime(nowSecond);
            JiBaiDao.saveMissPerson(missPerson);

            // Redraws from the store, so the lowered stock saved above shows up before the view
            // finishes.
            outer.loadTaoCanList();

            outer.view.finishWithPackage();

        } else {
            outer.view.showUseResult(true, re);
        }
    }
}
