/*
 * Copies the date chosen in the popup picker into the fragment: the birth calendar, the display
 * text, the lunar flag, and the flag that OkClickListener requires before it goes on.
 */
package oms.mmc.vippackage.fragment;

import java.util.Calendar;

import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.OnLunarDateSetListener;

final class LunarDateListener implements OnLunarDateSetListener {
    final UserManagerFragment fragment;

    LunarDateListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onDateSet(LunarDateTimeView view, int isLunar, int year, int month, int day, int hour, String text) {
        Calendar c = Calendar.getInstance();
        // The picker's month is 1-based while Calendar months are 0-based, so 3 becomes 2 (March);
        // minutes and seconds are set to zero.
        c.set(year, month - 1, day, hour, 0, 0);
        fragment.birthCalendar = c;
        fragment.birthdayText.setText(text);
        fragment.lunarFlag = isLunar;
        fragment.birthTimeChosen = true;
    }
}
