/*
 * Reads two keys through OnlineConfig.getValue with the test application: UMENG_CHANNEL must come
 * back as "local", and lingji_shengxiao_price_cn must come back as the empty string.
 */
package oms.mmc.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Online parameters are their local defaults from assets/app.properties; a missing one reads "". */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    @Test
    public void parameterFallsBackToLocalDefaultElseEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("local", OnlineConfig.getValue(context, "UMENG_CHANNEL"));
        assertEquals("", OnlineConfig.getValue(context, "lingji_shengxiao_price_cn"));
    }
}
