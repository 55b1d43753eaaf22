/*
 * Checks that the points tab of 我的订单 fills from a cache entry. A signed-in account is saved, a
 * CacheData row under key score_order is stored with a one-item JSON list, and the tab at pager
 * index 2 must show one row whose price reads the score with 积分 appended.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.baselibrary.dao.CacheData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.UserOrderAcitvity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/** 我的订单's points tab lists the cached points orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderExchangeTest {
    @Test
    public void pointsTabListsTheCachedPointsOrders() {
        UserManager.getInstance().saveAccount("demo", "e10adc3949ba59abbe56e057f20f883e");
        UserManager.getInstance().saveUserInfo("{\"id\":7,\"username\":\"demo\",\"score\":120}");
        // No server or origin property is set up in this test, so the row has to come from this
        // cache entry.
        CacheData cache = new CacheData();
        cache.key = "score_order";
        cache.value = "{\"lists\":[{\"title\":\"充值60积分\",\"score\":60,\"time\":\"2024-03-01 10:00\"}]}";
        ConfigHelper.saveCache(cache);

        UserOrderAcitvity activity = Robolectric.buildActivity(UserOrderAcitvity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.lingji_common_viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // tab stays null if no points fragment exists, and the getView call below then throws.
        OrderExchangeFragment tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderExchangeFragment) {
                tab = (OrderExchangeFragment) f;
            }
        }
        ListView list = (ListView) tab.getView().findViewById(R.id.lingji_order_listview);
        assertEquals(1, list.getAdapter().getCount());
        TextView points = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lingji_order_price);
        // The cached score 60 is shown as 60积分; the cached title is not checked here.
        assertEquals("60积分", points.getText().toString());
    }
}
