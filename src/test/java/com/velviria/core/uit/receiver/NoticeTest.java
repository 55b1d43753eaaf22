/*
 * Drives the daily notice under Robolectric: a message keyed to today is stored in the DAO
 * session, time-tick broadcasts are sent, and the activity they start is checked. One test checks
 * the notice appears only once for the day, shows the message and, through its open button, starts
 * the 祈福台 screen and closes itself. Another unticks the settings checkbox first and expects no
 * notice and the setting to stay off. The last builds the notice DynamicReceiver.noticeFor gives
 * for a set day and checks its text and cancel button.
 */
package com.velviria.core.uit.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.dao.Message;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.NewUserNotifyActivity;
import oms.mmc.fortunetelling.corelibrary.activity.QifutaiNotifyActivity;
import oms.mmc.fortunetelling.corelibrary.activity.SettingActivity;

/** The day's notice: shown at a time tick, once a day, unless 设置 turns it off; "open" goes to 祈福台. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * The day key comes from DynamicReceiver.dayKey on the current time, so it matches the key for
     * today; the remaining text fields are set to empty strings rather than left unset.
     */
    private static void insertTodaysMessage() {
        Message m = new Message();
        m.day = DynamicReceiver.dayKey(Calendar.getInstance());
        m.date = "腊月初八";
        m.content = "今日宜祈福";
        m.firstLine = m.secondLine = m.iconUrl = m.backgroundUrl = "";
        ConfigHelper.getDaoSession().messageDao.insert(m);
    }

    @Test
    public void todaysMessageShowsAtTheTickOnceAndOpensQifutai() {
        Application app = RuntimeEnvironment.getApplication();
        insertTodaysMessage();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is handled through the main looper, so the looper is idled before the
        // started activity is read.
        ShadowLooper.idleMainLooper();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserNotifyActivity.class.getName(), shown.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        // A second tick on the same day must start nothing; getNextStartedActivity gives null once
        // no further start has been recorded.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The notice is built from the intent the receiver started, so it gets the same extras,
        // and its content view must show the stored message.
        Activity notice = Robolectric.buildActivity(NewUserNotifyActivity.class, shown).setup().get();
        assertEquals("今日宜祈福", ((TextView) notice.findViewById(R.id.lingji_notify_content)).getText().toString());
        notice.findViewById(R.id.lingji_notify_open_button).performClick();
        assertEquals("oms.mmc.fortunetelling.pray.qifutai.MainActivity",
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        // After the open button starts the next screen, the notice must also be finishing.
        assertEquals(true, notice.isFinishing());
    }

    @Test
    public void noticesTurnedOffInSettingStayHidden() {
        Application app = RuntimeEnvironment.getApplication();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox notify = (CheckBox) setting.findViewById(R.id.lingji_setting_notify);
        // Notices start out on; one click unticks the box before today's message is stored.
        assertEquals(true, notify.isChecked());
        notify.performClick();
        insertTodaysMessage();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // A newly built settings screen must read the setting back as off, which shows the click
        // was stored and not only shown on screen.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(false, ((CheckBox) setting.findViewById(R.id.lingji_setting_notify)).isChecked());
    }

    @Test
    public void firstLunarDayGetsThePrayerNotice() {
        Calendar newYear = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the time-of-day fields as they were.
        newYear.set(2026, Calendar.FEBRUARY, 17);
        Intent shown = DynamicReceiver.noticeFor(RuntimeEnvironment.getApplication(), newYear);
        Activity notice = Robolectric.buildActivity(QifutaiNotifyActivity.class, shown).setup().get();
        assertEquals(notice.getString(R.string.lingji_qifutai_notify_text3),
                ((TextView) notice.findViewById(R.id.lingji_notify_date_text)).getText().toString());
        notice.findViewById(R.id.lingji_notify_cancel_button).performClick();
        // Cancel must close the notice activity.
        assertEquals(true, notice.isFinishing());
    }
}
