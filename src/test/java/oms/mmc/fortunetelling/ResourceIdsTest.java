/*
 * Checks that two hard-coded numeric resource ids still resolve: one must name the app's app_name
 * string and give the same text as the plug's R constant, the other must inflate a layout holding
 * the main and menu containers.
 */
package oms.mmc.fortunetelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the first commit's R files give still reach their resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void fixedIdsReachTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("oms.mmc.fortunetelling:string/app_name",
                context.getResources().getResourceName(0x7f070df1));
        assertEquals(context.getString(oms.mmc.lingji.plug.R.string.app_name), context.getString(0x7f070df1));

        // Inflating by the numeric layout id must give a view tree in which both container ids
        // from the plug's R class are found.
        View root = LayoutInflater.from(context).inflate(0x7f03017c, null);
        assertNotNull(root.findViewById(oms.mmc.lingji.plug.R.id.main_container));
        assertNotNull(root.findViewById(oms.mmc.lingji.plug.R.id.menu_container));
    }
}
