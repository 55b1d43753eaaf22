/*
 * Applies a successful sign-in for one user god to the local database. When the server string
 * parses as success, the UserGod row for godUserId gets one more continuous day, an update time in
 * seconds and extra hearts from HeartsCalculator. A streak milestone may then be recorded in
 * shared preferences, the row is saved, and the GongFeng row keyed by godId is deleted. The start,
 * error and failure callbacks do nothing.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.util.HeartsCalculator;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;

final class GodSignCallback implements HttpCallback {
    final MainActivity activity;
    private long godId;
    private long godUserId;

    public GodSignCallback(MainActivity activity, long godId, long godUserId) {
        this.activity = activity;
        this.godId = godId;
        this.godUserId = godUserId;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(HttpError errMsg) {
    }

    @Override
    public final void onSuccess(Object result) {
        if (oms.mmc.fortunetelling.baselibrary.api.BannerParser.parse((String) result).isSuccess()) {
            UserGod userGod = LampDataHelper.getUserGod(this.activity, this.godUserId);
            userGod.setContinue_days(userGod.getContinue_days() + 1);
            // Dividing by 1000 stores the time in whole seconds rather than milliseconds.
            userGod.setUpdate_time(System.currentTimeMillis() / 1000);
            userGod.setHearts(userGod.getHearts() + HeartsCalculator.getCount(2));
            int continueDays = userGod.getContinue_days();
            // The marker pairs the god's id with the new day count: id 5 at 28 days gives <5-28>.
            // The brackets keep <5-28> from matching inside another marker such as <15-28>.
            String str = "<" + userGod.getId() + "-" + continueDays + ">";
            String lc = (String) SpUtils.get(this.activity, "QIFUTAI_PRIZE_RECORD" + this.activity.userId, "");
            // Each 14-day streak milestone up to 84 days is recorded only once per god.
            if (continueDays <= 84 && continueDays % 14 == 0) {
                boolean b = lc.contains(str);
                if (!b) {
                    // The marker is saved only when prizeChecker has a prize; otherwise the
                    // milestone stays unrecorded in the preference string.
                    if (this.activity.prizeChecker.getPrize() != null) {
                        SpUtils.put(this.activity, "QIFUTAI_PRIZE_RECORD" + this
                                .activity.userId, lc + str);
                    }
                }
            }
            // The UserGod changes are written here, after the milestone check and whatever its
            // outcome.
            LampDataHelper.getDaoSession().getUserGodDao().update(userGod);
            MainActivity mainActivity = this.activity;
            long key = this.godId;
            LampDataHelper.init(mainActivity);
            LampDataHelper.getDaoSession().getGongFengDao().deleteByKey(key);
        }
    }

    @Override
    public final void onFailure(HttpError message) {
    }
}
