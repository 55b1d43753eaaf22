// Stands in for the maker's reminder library (oms.mmc.push), not served by any registry: a daily
// alarm that posts a notification opening the app.
package oms.mmc.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public class RemindReceiver extends BroadcastReceiver {
    /** Sets the daily reminder (once a day from now) carrying {@code intent}'s extras; a later call replaces it. */
    public static void remind(Context context, Intent intent) {
        Intent alarm = new Intent(context, RemindReceiver.class).putExtras(intent);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        PendingIntent content = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(info.icon)
                .setContentTitle(context.getPackageManager().getApplicationLabel(info))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
    }
}
