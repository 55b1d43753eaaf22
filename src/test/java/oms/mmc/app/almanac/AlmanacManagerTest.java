package oms.mmc.app.almanac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlmanacManagerTest {

    @Test
    public void springFestival2017AndItsMonthGrid() {
        AlmanacManager manager = AlmanacManager.getInstance(RuntimeEnvironment.getApplication());
        Calendar c = Calendar.getInstance();
        c.set(2017, 0, 28, 10, 0);
        AlmanacDay day = manager.getAlmanacDay(c);
        // 乙卯 day in the 辛丑 month: 卯 is two after 丑, so 满; it clashes with 酉.
        assertEquals("丙申辛丑乙卯辛巳", day.baziYear + day.baziMonth + day.baziDay + day.baziHour);
        assertEquals("祭祀 祈福 开市 交易 纳财", day.getYi());
        assertEquals(9, day.getChongZhi());
        assertTrue(day.isHoliday() && day.isRed());
        // 卯 day: 青龙 at 寅; row 12 (late 子) goes by the 辰 day after.
        assertArrayEquals(new int[] {1, -1, 1, 1, -1, -1, 1, 1, -1, 1, -1, -1, -1}, day.hourLuck);

        // February 2017 starts on a Wednesday: 3 January cells, then 28 days, to 5 full weeks.
        List<AlmanacDay> days = manager.getMonthDays(2017, 2);
        assertEquals(35, days.size());
        assertEquals(3, days.get(0).offset);
        assertEquals("29 1 初五", days.get(0).getDay() + " " + days.get(3).getDay() + " " + days.get(3).lunarDay);
    }
}
