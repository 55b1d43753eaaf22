package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.mmconline.OnLineMeaActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import oms.mmc.app.almanac.ui.AlmanacActivity;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.baselibrary.model.MallItem;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.fragment.main.bangdanFragment;
import oms.mmc.fortunetelling.pray.qifutai.activity.QiFuMingDengActivity;
import standin.server.StandInServer;

/** The launcher's tabs, the 运程 cards and the 命理 page from the shipped home configuration. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        // The origin must be set before setup, because the activity starts loading during
        // creation.
        System.setProperty("lingji.api.origin", server.origin());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during setup so the tab views and loaded data are in place.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void selectTab(int index) {
        // The tab layout's first child is taken as the strip of tab views, indexed in tab order.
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
        // open() starts a new intent naming the 运程 tab; feeding it back through onNewIntent checks
        // that the activity returns to page 0.
        MainActivity.open(activity, "运程");
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity.onNewIntent(again);
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void yunchengTabShowsCardsForALoggedOutUser() {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.lingji_yuncheng_recycler_view);
        // Measured at 1080 by 4000 pixels so that enough children are bound for index 2 to exist.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        // At least six cards, of which the third (index 2) shows the sign-in tip to a logged-out
        // user.
        assertTrue(cards.getAdapter().getItemCount() >= 6);
        TextView tip = (TextView) cards.getChildAt(2).findViewById(R.id.lingji_yuncheng_card_text);
        assertEquals(activity.getString(R.string.lingji_yuncheng_tip_login), tip.getText().toString());
    }

    @Test
    public void mingliTabListsTheConfiguredModulesAndOpensThem() throws Exception {
        selectTab(1);
        GridView bar = (GridView) activity.findViewById(R.id.grid_view_cesuan_main);
        // The counts follow the shipped configuration: eight grid entries and six column items.
        assertEquals(8, bar.getAdapter().getCount());
        RecyclerView column = (RecyclerView) activity.findViewById(R.id.cesuan_rclv);
        assertEquals(1 + 5, column.getAdapter().getItemCount());

        // A height of 8000 lets every column item be laid out, so a view holder exists for
        // position 4.
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 1080, 8000);
        // The fourth card (姻缘配对) opens its first module.
        column.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_zui_xinre_big_img).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // openedKey yields the module key whether the app opened the module itself or its store
        // detail.
        assertEquals("oms.mmc.fortunetelling.loverspair.bazihehun", openedKey(started));
    }

    @Test
    public void rankingPageListsItsCategoryFromTheHomeConfigurationAndOpensItems() throws Exception {
        // The arguments the 命理 page gives each ranking tab: its index and the whole ranking.
        Bundle args = new Bundle();
        // Index 1 of the stored main_bangdan ranking; its list is expected to hold three rows with
        // 塔罗占卜 first.
        args.putInt("category", 1);
        args.putString("bangdan_data", ConfigHelper.getString("main_bangdan"));
        bangdanFragment page = new bangdanFragment();
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView().findViewById(R.id.lingji_bangdan_list);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("塔罗占卜", ((TextView) first.findViewById(R.id.lingji_mingli_item_title)).getText().toString());
        // Clicks position 1, passing the first row's view, which is expected to open the mbti
        // module.
        list.performItemClick(first, 1, 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("oms.mmc.fortunetelling.hesperian_fate.mbti", openedKey(started));
    }

    @Test
    public void moreOpensTheMallWhoseTabsHoldEveryModuleAndOpenIt() throws Exception {
        selectTab(1);
        RecyclerView column = (RecyclerView) activity.findViewById(R.id.cesuan_rclv);
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 1080, 8000);
        // The more link sits on the column item at position 1.
        column.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lingji_mingli_card_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The captured intent is only recorded by the click, so the mall activity is built from it
        // here.
        MingLiWallActivity wall = Robolectric.buildActivity(MingLiWallActivity.class, more).setup().get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) wall.findViewById(R.id.lingji_double_tablayout)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("命理测算", ((TextView) strip.getChildAt(0)).getText().toString());

        // Keyed by module package; put returning null for every row shows that no module appears
        // twice across the tabs.
        Map<String, Intent> opened = new HashMap<>();
        for (int tab = 0; tab < strip.getChildCount(); tab++) {
            strip.getChildAt(tab).performClick();
            ListView list = mallList(wall, tab);
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                String key = ((MallItem) list.getAdapter().getItem(row)).plugin.packageName;
                list.getAdapter().getView(row, null, list).performClick();
                assertNull(key, opened.put(key, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
            }
        }
        // The asset's data array sets how many distinct modules the mall must list; an equal count
        // with no duplicates means each module was reached once.
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("plugins.json");
        JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
        assertEquals(data.length(), opened.size());
        for (Map.Entry<String, Intent> module : opened.entrySet()) {
            String shown = module.getValue().getComponent().getClassName();
            if (module.getKey().equals("com.velviria.mmconline")) {
                assertEquals(OnLineMeaActivity.class.getName(), shown);
            } else if (module.getKey().equals("oms.mmc.fortunetelling.fate.fu")) {
                // The one key with no module in the tree: its store detail.
                assertEquals(LingJiBaoKuDetailActivity.class.getName(), shown);
            } else {
                // Every other module must open something other than the store detail and carry its
                // own key in the target's meta-data.
                assertNotEquals(module.getKey(), LingJiBaoKuDetailActivity.class.getName(), shown);
                assertEquals(module.getKey(), openedKey(module.getValue()));
            }
        }
        // Two modules are also pinned to their exact activity classes.
        assertEquals(AlmanacActivity.class.getName(), opened.get("oms.mmc.app.almanac").getComponent().getClassName());
        assertEquals(QiFuMingDengActivity.class.getName(),
                opened.get("oms.mmc.fortunetelling.qifumingdeng").getComponent().getClassName());
    }

    /** The mall page of a tab, once its rows are loaded. */
    private static ListView mallList(MingLiWallActivity wall, int tab) throws Exception {
        // The tag FragmentPagerAdapter gives each page fragment, built from the pager id and the
        // tab index.
        String tag = "android:switcher:" + R.id.lingji_tab_double_viewpager + ":" + tab;
        for (int i = 0; i < 200; i++) {
            // Advances the main looper's clock by 100 ms each round, up to 200 rounds, so delayed
            // posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = wall.getSupportFragmentManager().findFragmentByTag(tag);
            // The page or its view may not exist yet while the pager creates it, so both are
            // checked before the lookup.
            ListView list = page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lingji_list_view);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                return list;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("mall tab " + tab + " listed nothing");
    }

    @Test
    public void onlineMeasureOpensFromItsHomeCard() {
        selectTab(1);
        RecyclerView column = (RecyclerView) activity.findViewById(R.id.cesuan_rclv);
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 1080, 8000);
        // The second small slot of the position-1 card holds the online measure entry.
        TextView item = (TextView) column.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_zui_xinre_small_img2);
        assertEquals("在线测算", item.getText().toString());
        item.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnLineMeaActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void settingShowsTheAppVersion() {
        // The drawer's setting entry starts SettingActivity, which is then built from the captured
        // intent.
        activity.findViewById(R.id.setting_lingji_drawer).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("版本：1.0.0", ((TextView) setting.findViewById(R.id.lingji_setting_version)).getText().toString());
    }

    /** The module key an Intent opens: its entry's PLUGIN_PACKAGENAME, or the download offer's key. */
    static String openedKey(Intent intent) throws Exception {
        // Store detail intents carry the key in their BaoKuAppInfo extra; every other target gets
        // its key from the meta-data of the started activity's manifest entry.
        if (intent.getComponent().getClassName().equals(LingJiBaoKuDetailActivity.class.getName())) {
            return ((BaoKuAppInfo) intent.getParcelableExtra("baokuappinfo")).packageName;
        }
        // GET_META_DATA is needed for metaData to be filled in on the returned ActivityInfo.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA).metaData.getString("PLUGIN_PACKAGENAME");
    }
}
