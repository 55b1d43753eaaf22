/*
 * Scans the GongFeng rows whose user id matches the activity's userId. For each row whose time
 * falls on today's date, it asks MainActivity to delete it, passing its id, god id and user-god
 * id.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import java.util.Date;
import java.util.Iterator;

import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongFeng;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongFengDao;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;

final class GongFengCheckTask implements java.lang.Runnable {
    final MainActivity activity;

    GongFengCheckTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        final long sessionId = this.activity.userId;
        LampDataHelper.init(mainActivity);
        de.greenrobot.dao.query.QueryBuilder<GongFeng> queryBuilder =
                LampDataHelper.getDaoSession().getGongFengDao().queryBuilder();
        queryBuilder.where(GongFengDao.Properties.Userid.eq(sessionId));
        Iterator i = queryBuilder.list().iterator();
        while (i.hasNext()) {
            GongFeng gongFeng = (GongFeng) i.next();
            long time = gongFeng.getTime();
            // new Date treats time as epoch milliseconds. Days are compared as DateUtils-formatted
            // strings, so any two times with the same formatted date match whatever the hour.
            if (DateUtils.format(new Date(time)).equals(DateUtils.getToday())) {
                this.activity.deleteGongFeng(gongFeng.getId(), gongFeng.getGodid(), gongFeng.getUsergodid());
            }
        }
    }
}
