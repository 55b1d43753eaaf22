/*
 * Runs a date query on the zeri page: it picks 1 March 2017 in the lunar date popup, a one-month
 * period and the matter 嫁娶, then starts the query. The result list is checked for its size and for
 * its last day, which must fall in March 2017 and be allowed 嫁娶 by AlmanacManager. The test then
 * opens the first row's detail dialog. spin sets each date picker and reports the change to the
 * date view itself.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.app.almanac.AlmanacManager;
import oms.mmc.fortunetelling.tools.zeri.MainActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.LunarDateTimeView;

@RunWith(RobolectricTestRunner.class)
public class JiriQueryTest {

    /**
     * NumberPicker.setValue does not call the change listener, so onValueChange is passed the old
     * and new values by hand.
     */
    private static void spin(LunarDateTimeView view, View content, int id, int value) {
        NumberPicker picker = (NumberPicker) content.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        view.onValueChange(picker, old, value);
    }

    @Test
    public void aMonthFromAStartDateGivesTheDaysWhoseAlmanacAllowsTheMatter() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        JiriChaxunFragment page = (JiriChaxunFragment) host.getSupportFragmentManager().findFragmentById(R.id.main_container);
        View root = page.getView();

        root.findViewById(R.id.zeri_kaishi_riqi_button_zeri).performClick();
        View popup = page.popupWindow.popupWindow.getContentView();
        LunarDateTimeView dateView = (LunarDateTimeView) popup.findViewById(oms.mmc.R.id.oms_mmc_lunar_date_view);
        // Sets the start date pickers: year 2017, month picker 3, day 1.
        spin(dateView, popup, oms.mmc.R.id.oms_mmc_date_year, 2017);
        spin(dateView, popup, oms.mmc.R.id.oms_mmc_date_month, 3);
        spin(dateView, popup, oms.mmc.R.id.oms_mmc_date_day, 1);
        popup.findViewById(oms.mmc.R.id.oms_mmc_date_confirm_button).performClick();

        root.findViewById(R.id.zeri_chaxun_zhouqi_button_zeri).performClick();
        ((ListView) page.zhouqiDialog.findViewById(R.id.zeri_zhouqi_listview)).performItemClick(null, 2, 2); // 一个月
        root.findViewById(R.id.zeri_chaxun_shixiang_button_zeri).performClick();
        ((ListView) page.shixiangDialog.findViewById(R.id.zeri_shixiang_listview)).performItemClick(null, 0, 0); // 宜 嫁娶
        // The button text joins the 宜 or 忌 choice and the matter with "_".
        assertEquals("宜_嫁娶", page.shixiangButton.getText().toString());
        root.findViewById(R.id.zeri_kaishi_chaxun_button_zeri).performClick();

        ListView result = (ListView) root.findViewById(R.id.zeri_yiji_time_result_listView_zeri);
        // 嫁娶 is 宜 on three 建除 officers of twelve: 7 to 9 days in 30.
        int count = result.getAdapter().getCount();
        // The count is the failure message, so a miss shows how many days came back.
        assertTrue("" + count, count >= 7 && count <= 9);
        Calendar day = Calendar.getInstance();
        // Adapter items are Long millisecond times, and the last one must still lie in March 2017
        // with 嫁娶 among that day's 宜.
        day.setTimeInMillis((Long) result.getAdapter().getItem(count - 1));
        assertEquals(2017, day.get(Calendar.YEAR));
        assertTrue(day.get(Calendar.MONTH) == Calendar.MARCH);
        assertTrue(AlmanacManager.getInstance(host).getAlmanacDay(day).getYi().contains("嫁娶"));

        // Clicking row 0 opens a detail dialog, whose analysis must show the "宜：" label and the
        // matter.
        result.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        String text = ((TextView) detail.findViewById(R.id.zeri_yiji_analysis_text)).getText().toString();
        assertTrue(text, text.contains("宜：") && text.contains("嫁娶"));
    }
}
