/*
 * Drives the popup under Robolectric as a user would: shows it, switches to the lunar calendar,
 * turns each wheel, confirms, and checks the one string the seven-argument listener builds.
 */
package oms.mmc.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oms.mmc.R;

@RunWith(RobolectricTestRunner.class)
public class LunarDateTimePopupTest {

    /**
     * Stays null if confirm never reaches the listener, and the assert then fails on null.
     */
    private String got;

    @Test
    public void lunarPickReachesA7ArgumentListenerAsSolarDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimePickerPopup popup = new DateTimePickerPopup(activity, new OnLunarDateSetListener() {
            @Override
            public void onDateSet(LunarDateTimeView view, int type, int y, int m, int d, int h, String text) {
                got = type + " " + y + "-" + m + "-" + d + " " + h + " " + text;
            }
        });
        popup.build();
        popup.show(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0);
        View content = popup.popupWindow.getContentView();
        LunarDateTimeView view = (LunarDateTimeView) content.findViewById(R.id.oms_mmc_lunar_date_view);
        content.findViewById(R.id.oms_mmc_date_lunar_button).performClick();
        // 农历 2017 闰六月初一, 12时: the leap month follows 六月 on the month wheel.
        spin(view, content, R.id.oms_mmc_date_year, 2017);
        spin(view, content, R.id.oms_mmc_date_month, 7);
        spin(view, content, R.id.oms_mmc_date_day, 1);
        ((NumberPicker) content.findViewById(R.id.oms_mmc_date_hour)).setValue(13);
        content.findViewById(R.id.oms_mmc_date_confirm_button).performClick();
        // Type 1 goes with the lunar text, and 2017-7-23 is the solar day on which the lunar leap
        // sixth month of 2017 begins.
        assertEquals("1 2017-7-23 12 农历2017年闰六月初一 12时", got);
    }

    /**
     * NumberPicker.setValue does not call its value-change listener, so the old value is read
     * first and both are passed to the view by hand, as a finger turn would.
     */
    private static void spin(LunarDateTimeView view, View content, int id, int value) {
        NumberPicker picker = (NumberPicker) content.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        view.onValueChange(picker, old, value);
    }
}
