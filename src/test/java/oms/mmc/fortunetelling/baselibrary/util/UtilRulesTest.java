package oms.mmc.fortunetelling.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @After
    public void clearOrigin() {
        System.clearProperty(ApiOrigin.PROPERTY);
    }

    /** Images named on the app's ".example" hosts go to the set origin only; without one, nowhere. */
    @Test
    public void imageAddressGoesToTheSetOriginOnly() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(ImageLoader.resolve(context, "http://img.example/god/1.png"));
        System.setProperty(ApiOrigin.PROPERTY, "http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/img.example/god/1.png",
                ImageLoader.resolve(context, "http://img.example/god/1.png"));
    }

    /** The qifutai day count: days from the last offering to today. */
    @Test
    public void daysBetweenCountsWholeDaysAcrossMonths() {
        assertEquals(3, DateUtils.daysBetween("2017-03-01", "2017-02-26"));
        assertEquals(0, DateUtils.daysBetween(DateUtils.getToday(), DateUtils.format(new java.util.Date())));
    }
}
