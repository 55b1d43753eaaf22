package com.velviria.core.uit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.dao.MessageDao;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.activity.NewUserNotifyActivity;
import oms.mmc.fortunetelling.corelibrary.activity.QifutaiNotifyActivity;
import oms.mmc.numerology.LunarUtils;

/**
 * Registered by the application for time ticks and screen-on. It fed the maker's UIT service,
 * which cannot be had; here it shows the day's notice once a day: the stored message dated today
 * (key yyyyMMdd), else on lunar day 1 or 15 the prayer notice; none while 设置 turns notices off.
 */
public class DynamicReceiver extends BroadcastReceiver {
    static final String PREFS = "lingji_notice";
    static final String KEY_SHOWN_DAY = "shown_day";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppSettings.getInstance().isNotifyEnabled()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long day = dayKey(now);
        if (prefs.getLong(KEY_SHOWN_DAY, 0) == day) {
            return;
        }
        Intent notice = noticeFor(context, now);
        if (notice != null) {
            prefs.edit().putLong(KEY_SHOWN_DAY, day).apply();
            context.startActivity(notice);
        }
    }

    static long dayKey(Calendar date) {
        return date.get(Calendar.YEAR) * 10000L + (date.get(Calendar.MONTH) + 1) * 100 + date.get(Calendar.DAY_OF_MONTH);
    }

    /** The notice screen for that date, or null when it has none. */
    static Intent noticeFor(Context context, Calendar date) {
        long day = dayKey(date);
        Intent notice = null;
        if (ConfigHelper.getDaoSession().messageDao.queryBuilder().where(MessageDao.Properties.Day.eq(day)).count() > 0) {
            notice = new Intent(context, NewUserNotifyActivity.class).putExtra("key_of_day", day);
        } else if (date.get(Calendar.YEAR) >= LunarUtils.MIN_YEAR && date.get(Calendar.YEAR) < LunarUtils.MAX_YEAR) {
            int lunarDay = LunarUtils.solarToLunar(date).getLunarDay();
            if (lunarDay == 1 || lunarDay == 15) {
                notice = new Intent(context, QifutaiNotifyActivity.class).putExtra(QifutaiNotifyActivity.LUNAR_DAY_KEY, lunarDay);
            }
        }
        if (notice != null) {
            notice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return notice;
    }
}
