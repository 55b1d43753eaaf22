package oms.mmc.numerology;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LunarTest {

    private static Lunar at(int y, int m, int d, int h) {
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d, h, 0, 0);
        return LunarUtils.solarToLunar(c);
    }

    @Test
    public void knownDates() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Spring Festivals; 2017-01-28 is before 立春, so its year pillar is still 丙申.
        assertEquals("丁酉年正月初一", Lunar.getLunarDateString(ctx, at(2017, 1, 28, 12)));
        assertEquals("丙申年正月初一", Lunar.getLunarDateString(ctx, at(2016, 2, 8, 12)));
        assertEquals("丙申", Lunar.getCyclicalString(ctx, at(2017, 1, 28, 12).getCyclicalYear()));
        // Leap month: 2017-07-23 is 闰六月初一.
        assertEquals("丁酉年闰六月初一", Lunar.getLunarDateString(ctx, at(2017, 7, 23, 12)));
        // 1949-10-01 is a 甲子 day in the 癸酉 month of 己丑; 23:00 is the next day's 丙子 hour.
        Lunar l = at(1949, 10, 1, 23);
        assertEquals("己丑癸酉甲子丙子", Lunar.getCyclicalString(ctx, l.getCyclicalYear())
                + Lunar.getCyclicalString(ctx, l.getCyclicalMonth())
                + Lunar.getCyclicalString(ctx, l.getCyclicalDay())
                + Lunar.getCyclicalString(ctx, l.getCyclicalTime()));
        assertEquals("牛", Lunar.getAnimal(ctx, l.getAnimal()));
    }
}
