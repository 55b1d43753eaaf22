package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.fragment.main.bangdanFragment;
import standin.server.StandInServer;

/** The launcher's tabs, the 运程 cards and the 命理 page from the shipped home configuration. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void selectTab(int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lingji_main_tablayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheTabsAndSwitchesBetweenThem() {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lingji_main_tablayout)).getChildAt(0);
        assertEquals("运程", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("命理", ((TextView) strip.getChildAt(1)).getText().toString());
        selectTab(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        MainActivity.open(activity, "运程");
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity.onNewIntent(again);
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void yunchengTabShowsCardsForALoggedOutUser() {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.lingji_yuncheng_recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        assertTrue(cards.getAdapter().getItemCount() >= 6);
        TextView tip = (TextView) cards.getChildAt(2).findViewById(R.id.lingji_yuncheng_card_text);
        assertEquals(activity.getString(R.string.lingji_yuncheng_tip_login), tip.getText().toString());
    }

    @Test
    public void mingliTabListsTheConfiguredModulesAndOpensThem() throws Exception {
        selectTab(1);
        GridView bar = (GridView) activity.findViewById(R.id.grid_view_cesuan_main);
        assertEquals(8, bar.getAdapter().getCount());
        RecyclerView column = (RecyclerView) activity.findViewById(R.id.cesuan_rclv);
        assertEquals(1 + 5, column.getAdapter().getItemCount());

        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 1080, 8000);
        // The fourth card (姻缘配对) opens its first module.
        column.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_zui_xinre_big_img).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("oms.mmc.fortunetelling.loverspair.bazihehun", openedKey(started));
    }

    @Test
    public void rankingPageListsItsCategoryFromTheHomeConfigurationAndOpensItems() throws Exception {
        // The arguments the 命理 page gives each ranking tab: its index and the whole ranking.
        Bundle args = new Bundle();
        args.putInt("category", 1);
        args.putString("bangdan_data", ConfigHelper.getString("main_bangdan"));
        bangdanFragment page = new bangdanFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView().findViewById(R.id.lingji_bangdan_list);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("塔罗占卜", ((TextView) first.findViewById(R.id.lingji_mingli_item_title)).getText().toString());
        list.performItemClick(first, 1, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("oms.mmc.fortunetelling.hesperian_fate.mbti", openedKey(started));
    }

    /** The module key an Intent opens: its entry's PLUGIN_PACKAGENAME, or the download offer's key. */
    static String openedKey(Intent intent) throws Exception {
        if (intent.getComponent().getClassName().equals(LingJiBaoKuDetailActivity.class.getName())) {
            return ((BaoKuAppInfo) intent.getParcelableExtra("baokuappinfo")).packageName;
        }
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA).metaData.getString("PLUGIN_PACKAGENAME");
    }
}
