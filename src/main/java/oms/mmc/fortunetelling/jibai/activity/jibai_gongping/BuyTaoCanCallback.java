package oms.mmc.fortunetelling.jibai.activity.jibai_gongping;

import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.jibai.sync.JiBaiDao;
import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

/**
 * Handles the exchange reply. A null message (status 1) means success, and any other, even an
 * empty one, is a refusal shown as the result text.
 */
final class BuyTaoCanCallback implements ResultCallback {
    final JiBaiGongPingPresenter outer;
    final JiBaiTaoCan taoCan;

    BuyTaoCanCallback(JiBaiGongPingPresenter outer, JiBaiTaoCan taoCan) {
        this.outer = outer;
        this.taoCan = taoCan;
    }

    @Override
    public void onSuccess(Object why) {
        outer.view.hideLoading();
        outer.view.showExchangeResult(false, null);
    }

    @Override
    public void onFailure(Object result) {
        String msg = (String) result;
        if (msg != null) {
            outer.view.showExchangeResult(true, msg);
        } else {
            // 更新数据库套餐数量
            int count = outer.userTaoCan.getSurplucount() + taoCan.getCount();
            outer.userTaoCan.setSurplucount(count);
            JiBaiDao.saveUserTaoCan(outer.userTaoCan);

            outer.loadTaoCanList();

            // User data is refreshed only while someone is logged in.
            if (outer.userManager.getUser() != null) {
                outer.userManager.refreshUser();
            }

            outer.view.onLoadError();
        }
    }
}
