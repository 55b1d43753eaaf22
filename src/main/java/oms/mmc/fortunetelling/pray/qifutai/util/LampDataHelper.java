package oms.mmc.fortunetelling.pray.qifutai.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.pray.qifutai.dao.DaoMaster;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWishDao;
import oms.mmc.fortunetelling.pray.qifutai.dao.DaoSession;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPingDao;
import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.LampDao;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGodDao;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLampDao;

/**
 * The prayer platform's local store (greenDAO, database qifutai.db): the god and offering
 * catalogues, the user's gods, stock, lamps and pending prayers.
 */
public class LampDataHelper {
    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
                    context.getApplicationContext(), "qifutai.db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** The god with this id, or an empty God with id 0 when it is not in the catalogue. */
    public static God getGod(Context context, int godId) {
        init(context);
        God god = daoSession.getGodDao().load((long) godId);
        if (god == null) {
            god = new God();
            god.setId(0L);
        }
        return god;
    }

    public static GongPing getGongPing(Context context, int id) {
        init(context);
        return daoSession.getGongPingDao().load(id);
    }

    /** The offerings of one type, in catalogue order (a new list the caller may change). */
    public static List<GongPing> getGongPings(Context context, int type) {
        init(context);
        return new ArrayList<GongPing>(daoSession.getGongPingDao().queryBuilder()
                .where(GongPingDao.Properties.Type.eq(type))
                .orderAsc(GongPingDao.Properties.Id).list());
    }

    /** The user's stock of one offering, or null. */
    public static UserGongPing getUserGongPing(Context context, int id) {
        init(context);
        return daoSession.getUserGongPingDao().load((long) id);
    }

    public static Lamp getLamp(Context context, String lampId) {
        init(context);
        return daoSession.getLampDao().queryBuilder()
                .where(LampDao.Properties.Lamp_id.eq(lampId)).limit(1).unique();
    }

    public static UserLamp getUserLamp(Context context, String lampId) {
        init(context);
        return daoSession.getUserLampDao().queryBuilder()
                .where(UserLampDao.Properties.Lamp_id.eq(lampId)).limit(1).unique();
    }

    /** The lamps still lit at nowMs (their end_time, in seconds, is later). */
    public static List<UserLamp> getUserLamps(Context context, long nowMs) {
        init(context);
        List<UserLamp> lit = new ArrayList<UserLamp>();
        for (UserLamp lamp : daoSession.getUserLampDao().loadAll()) {
            try {
                if (Long.parseLong(lamp.getEnd_time()) * 1000 > nowMs) {
                    lit.add(lamp);
                }
            } catch (NumberFormatException e) {
                // no end time: not lit
            }
        }
        return lit;
    }

    public static void updateUserLamp(Context context, UserLamp lamp) {
        init(context);
        daoSession.getUserLampDao().insertOrReplace(lamp);
    }

    public static UserGod getUserGod(Context context, long id) {
        init(context);
        return daoSession.getUserGodDao().load(id);
    }

    /** The gods on the user's altar in page order (the order they were invited). */
    public static List<UserGod> getUserGods(Context context) {
        init(context);
        return daoSession.getUserGodDao().queryBuilder().orderAsc(UserGodDao.Properties.Id).list();
    }

    /** The fulfilled wishes kept on the device (还愿), the latest first. */
    public static List<CompleteWish> getCompleteWishes(Context context) {
        init(context);
        return new ArrayList<CompleteWish>(daoSession.getCompleteWishDao().queryBuilder()
                .orderDesc(CompleteWishDao.Properties.Complete_time).list());
    }
}
