package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BazixuetangZixunActivity;
import oms.mmc.lingji.plug.R;

/** 八字学堂 lists its books; tapping one opens that book. */
@RunWith(RobolectricTestRunner.class)
public class BazixuetangTest {

    @Test
    public void tappedBookOpens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BazixuetangBazixuetangFragment()).commitNow();
        ListView list = null;
        for (int i = 0; i < 1500 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) host.findViewById(R.id.lv_fragment_content_list);
            Thread.sleep(list == null ? 20 : 0);
        }
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(host).getNextStartedActivity();
        Activity book = Robolectric.buildActivity(BazixuetangZixunActivity.class, opened).setup().get();
        assertEquals("八字入门：十神",
                ((TextView) book.findViewById(R.id.eightcharacters_page_title)).getText().toString());
    }
}
