/*
 * Turns a date picked in the lunar date-time view into a Unix timestamp in seconds. It then
 * resends the profile with that timestamp, keeping name, sex, work and love as the activity
 * currently holds them.
 */
package oms.mmc.fortunetelling.login.activity;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

final class UserInfoDateSetListener implements OnLunarDateSetListener {
    final UserInfoActivity activity;

    UserInfoDateSetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final LunarDateTimeView view,
                                final int calendarType, final int year, final int month, final int day,
                                final int hour, final String time) {

        // The picker's month is 1-based and Calendar's is 0-based, so month 3 becomes index 2.
        // Minutes are forced to 0, while seconds and milliseconds keep whatever the calendar
        // already held.
        activity.calendar.set(year, month - 1, day, hour, 0);
        activity.calendar.getTimeZone().toString();
        long mil = activity.calendar.getTimeInMillis();
        // Integer division drops the milliseconds, so 1700000000123 ms becomes "1700000000".
        String birth = String.valueOf(mil / 1000);

        HttpApi.registerProfile(activity.userManager.getString("userid"),
                activity.userManager.getString("password"),
                activity.userInfo.getName(), activity.userInfo.getSex() + "",
                activity.userInfo.getWork() + "",
                activity.userInfo.getLove() + "", birth,
                new UserInfoUpdateCallback(activity));
    }
}
