/*
 * Drives the 紫微斗数 plugin screens under Robolectric, one flow per test: opening the plugin and
 * saving a person through the lunar date popup, checking palace and star indexes of a chart for a
 * fixed birth, the slide menu and its grid, the link from an analysis to the 流月 chart, the person
 * list reached from the menu, and the lesson pages. Most tests start from chartOf, which stores a
 * person, puts that person's id in the "main_yuncheng_person_ids" preference and only then builds
 * ChoiceActivity. Started activities are read from Robolectric shadows and built by hand from the
 * captured intent. idle drains the main looper so posted work has run before views are checked.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.independent.ziwei.ChoiceActivity;
import oms.mmc.fortunetelling.independent.ziwei.MainActivity;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.fortunetelling.independent.ziwei.view.SlideMenuHorizontalScrollView;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.widget.LunarDateTimeView;

/** 紫微斗数 part 1: add a person, the chart of a known birth, the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ZiWeiTest {

    /**
     * Runs the tasks already due on the main looper, so fragment transactions and posted UI work
     * finish before the caller reads views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 1984-02-02 00:30 is 甲子年正月初一 子时 (before 立春). */
    private static ChoiceActivity chartOfKnownBirth() {
        // Hour 0 with minute 30 gives 00:30, and sex 1 goes to addPerson unchanged.
        return chartOf(0, 1);
    }

    /** The chart screen of a person born 1984-02-02 at that hour. */
    private static ChoiceActivity chartOf(int hour, int sex) {
        Calendar birth = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds, so the stored millis depend only on the fields
        // set below; the instance uses the JVM's default time zone.
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, hour, 30);
        // This bare activity only supplies a Context for the repository and the preferences.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        String id = PersonRepository.addPerson(app, "甲", sex, birth.getTimeInMillis(), 0, false);
        // commit writes synchronously, so the id is stored before ChoiceActivity is created on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("main_yuncheng_person_ids", id).commit();
        // setup runs the activity through create, start, resume and visible.
        ChoiceActivity host = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        idle();
        return host;
    }

    @Test
    public void addPersonFromThePluginEntry() {
        // openPlugin must return true and record a start of MainActivity on the application.
        assertTrue(PluginController.openPlugin(RuntimeEnvironment.getApplication(), "oms.mmc.fortunetelling.independent.ziwei"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // No person yet: the entry goes to the chart screen, which sends the user back to the list.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(ChoiceActivity.class.getName(), next.getComponent().getClassName());
        // With no person stored, the chart screen starts MainActivity again.
        Activity choice = Robolectric.buildActivity(ChoiceActivity.class, next).setup().get();
        next = shadowOf(choice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The list built from that intent must stay open, unlike the first MainActivity, which
        // passed straight on.
        Activity list = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(!list.isFinishing());
        ((EditText) list.findViewById(R.id.add_person_name_edit)).setText("张三");
        // Opens the date popup; Robolectric records it as the application's latest popup window.
        list.findViewById(R.id.add_person_date_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        LunarDateTimeView view = (LunarDateTimeView) content.findViewById(oms.mmc.R.id.oms_mmc_lunar_date_view);
        spin(view, content, oms.mmc.R.id.oms_mmc_date_year, 1990);
        spin(view, content, oms.mmc.R.id.oms_mmc_date_month, 5);
        spin(view, content, oms.mmc.R.id.oms_mmc_date_day, 12);
        ((NumberPicker) content.findViewById(oms.mmc.R.id.oms_mmc_date_hour)).setValue(9);
        content.findViewById(oms.mmc.R.id.oms_mmc_date_confirm_button).performClick();
        // Saving stores the person and writes its id into the preference read just below.
        list.findViewById(R.id.save_btn).performClick();

        String id = PreferenceManager.getDefaultSharedPreferences(list).getString("main_yuncheng_person_ids", null);
        PersonMap person = PersonManager.getPerson(list, id);
        assertEquals("张三", person.getName());
        assertEquals("1990051208_1", person.getFingerPrint2());
        // After saving, the list moves on to the chart screen.
        assertEquals(ChoiceActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * NumberPicker.setValue does not notify the value-change listener, so spin passes the old and
     * new values to the view's onValueChange itself, as a user scroll would.
     */
    private static void spin(LunarDateTimeView view, View content, int id, int value) {
        NumberPicker picker = (NumberPicker) content.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        view.onValueChange(picker, old, value);
    }

    @Test
    public void chartOfAKnownBirthPlacesMingGongAndZiWei() {
        ChoiceActivity host = chartOfKnownBirth();
        MingPanMainFragment chart = (MingPanMainFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.menu_container_main);
        // 命宫 寅, 身宫 寅; 丙寅 炉中火 → 火六局; 初一 in 火六局 puts 紫微 in 酉, so 天府 in 未.
        assertEquals(2, chart.mingPan.getMingGongIndex());
        assertEquals(2, chart.mingPan.getShenGongIndex());
        // 6 is the number of the 火六局.
        assertEquals(6, chart.mingPan.getWuXingJu());
        assertEquals(9, chart.mingPan.findStar(MingGongFactory.ZIWEI));
        assertEquals(7, chart.mingPan.findStar(MingGongFactory.TIANFU));
        assertEquals(5, chart.mingPan.findStar(MingGongFactory.POJUN));
        assertEquals("命宫", chart.mingPan.getGong(2).name);
        // Drawing onto a 400×400 bitmap only checks that rendering throws nothing; no pixel is
        // checked.
        chart.mingPanView.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void menuOpensAndLeadsToTheAnalysis() {
        ChoiceActivity host = chartOfKnownBirth();
        GridView grid = (GridView) host.findViewById(R.id.ziwei_plug_gridview);
        // The menu grid holds 12 entries.
        assertEquals(12, grid.getAdapter().getCount());
        SlideMenuHorizontalScrollView slide = (SlideMenuHorizontalScrollView) host.findViewById(R.id.sm_scrollview);
        // Scrolling the view by the menu view's width is what isMenuOpen reports as open.
        slide.scrollTo(slide.menuView.getWidth(), 0);
        assertTrue(slide.isMenuOpen());
        // Back with the menu open closes it instead of leaving.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Menu item 1 is 福德, the analysis tab at position 10.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MingPanAnalysisDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(10, intent.getIntExtra(MingPanAnalysisDetailActivity.KEY_POSITION, -1));
    }

    /** The link closing an analysis's tips opens the 流月 chart of the person shown, for each person. */
    @Test
    public void analysisLinkOpensTheLiuYueChartOfEachPerson() {
        for (int p = 0; p < 2; p++) {
            // Pass 0 uses 00:30 with sex 1, pass 1 uses 12:30 with sex 0; each chartOf call
            // overwrites the preference, so id below is this pass's person.
            ChoiceActivity host = p == 0 ? chartOf(0, 1) : chartOf(12, 0);
            String id = PreferenceManager.getDefaultSharedPreferences(host).getString("main_yuncheng_person_ids", null);
            ((GridView) host.findViewById(R.id.ziwei_plug_gridview)).performItemClick(null, 0, 0);
            Activity analysis = Robolectric.buildActivity(MingPanAnalysisDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            idle();
            // Throws on link.onClick if no GoLiuRiSpan is found in the analysis window.
            GoLiuRiSpan link = findLink(analysis.getWindow().getDecorView());
            link.onClick(null);
            Intent open = shadowOf(analysis).getNextStartedActivity();
            // FragmentDisplayActivity receives the fragment class to show as a serializable extra.
            assertEquals(LiuYueFragment.class, open.getSerializableExtra(FragmentDisplayActivity.DISPLAY_FRAGMENT_CLAZZ));
            FragmentDisplayActivity liuYue = Robolectric.buildActivity(FragmentDisplayActivity.class, open).setup().get();
            idle();
            LiuYueFragment chart = (LiuYueFragment) liuYue.getSupportFragmentManager().findFragmentById(R.id.main_container);
            // today's 流日 chart over this person's chart
            assertEquals(id, chart.getArguments().getString("person_id_key"));
            chart.mingPanView.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
            String month = ((TextView) liuYue.findViewById(R.id.yuncheng_month_btn)).getText().toString();
            // The text itself is the failure message.
            assertTrue(month, month.endsWith("月运程"));
        }
    }

    /**
     * Depth first: a node's own spans are checked before its children, and the first GoLiuRiSpan
     * found wins; null when none exists in the tree.
     */
    private static GoLiuRiSpan findLink(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            GoLiuRiSpan[] links = text.getSpans(0, text.length(), GoLiuRiSpan.class);
            if (links.length > 0) {
                return links[0];
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GoLiuRiSpan link = findLink(((ViewGroup) view).getChildAt(i));
                if (link != null) {
                    return link;
                }
            }
        }
        return null;
    }

    @Test
    public void menuSwitchesToThePersonListToAddAnother() {
        ChoiceActivity host = chartOfKnownBirth();
        MenuFragment menu = (MenuFragment) host.getSupportFragmentManager().findFragmentById(R.id.menu_container_menu);
        // The menu's top-bar right button opens the person list.
        menu.layoutHelper.topBarView.getRightButton().performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The list stays open (no jump back to the chart) so a second person can be added.
        Activity list = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertTrue(!list.isFinishing());
        // null means the list started nothing after setup.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void xueTangOpensALesson() {
        ChoiceActivity host = chartOfKnownBirth();
        MingPanMainFragment chart = (MingPanMainFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.menu_container_main);
        // The chart's top-bar right button opens the lesson list in a FragmentDisplayActivity.
        chart.layoutHelper.topBarView.getRightButton().performClick();
        Activity xuetang = Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        idle();
        ExpandableListView list = (ExpandableListView) xuetang.findViewById(R.id.xuetang_expandablelist_view);
        list.expandGroup(1);
        idle();
        // Group 1 (十四主星), lesson 0 (紫微): selecting it shows its text, a tap opens its page.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(null, flat, 0);
        // Without a layout the list has no child views; getChildAt(flat) matches the flat position
        // only while the first visible position is 0, as it is after laying out from the top.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView text = (TextView) list.getChildAt(flat).findViewById(R.id.xuetang_child_detail);
        assertTrue(text.getText().toString().startsWith("紫微为帝星"));
        text.performClick();
        Activity page = Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(xuetang).getNextStartedActivity()).setup().get();
        TextView lesson = (TextView) page.findViewById(R.id.analysis_info_data_txt);
        assertEquals(text.getText().toString(), lesson.getText().toString());
    }
}
