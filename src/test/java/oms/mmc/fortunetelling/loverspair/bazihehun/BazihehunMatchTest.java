/*
 * Robolectric test of the couple-matching flow: MainActivity hosts BazihehunStartFragment, whose
 * form is filled through its name fields and two LunarDateTimePopup pickers before the look button
 * starts a result page. Each result Intent is rebuilt into a FragmentDisplayActivity to reach
 * BazihehunResultFragment and read its score, analyzer and pager lock flags. Payment is simulated
 * by calling the fragment's serviceHelper.startPay and feeding result codes back to its activity,
 * and the history list is exercised by item click and long-press delete. The App supplies no
 * plugin provider and no user manager, and the ApiOrigin property points requests at a
 * StandInServer created for each test.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velviria.base.http.ApiOrigin;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.LunarDateTimePopup;
import oms.mmc.widget.LunarDateTimeView;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BazihehunMatchTest.App.class)
public class BazihehunMatchTest {
    /**
     * Every override is empty or returns null, so the app under test gets no plugin handler and no
     * user manager.
     */
    public static class App extends BaseLingJiApplication {
        @Override
        public PluginHandler getPluginProvider() {
            return null;
        }

        @Override
        public void openLogin() {
        }

        @Override
        public void openUserScore() {
        }

        @Override
        public UserManager getUserManager() {
            return null;
        }
    }

    private StandInServer server;
    private MainActivity host;
    private BazihehunStartFragment start;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        // The start fragment is the one MainActivity places in main_container during setup.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        start = (BazihehunStartFragment) host.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /**
     * Unlike the helpers in the other tests, it checks before idling the main looper, so a
     * condition that already holds returns without running posted work; it gives up after about 30
     * seconds.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200; i++) {
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("timed out");
    }

    /**
     * NumberPicker.setValue fires no change listener, so after each of year, month and day the
     * view's onValueChange is called by hand, letting the view see the changes in that order.
     */
    private static void pick(LunarDateTimePopup popup, int y, int m, int d, int h) {
        View content = popup.popupWindow.getContentView();
        LunarDateTimeView view = (LunarDateTimeView) content.findViewById(oms.mmc.R.id.oms_mmc_lunar_date_view);
        int[] ids = {oms.mmc.R.id.oms_mmc_date_year, oms.mmc.R.id.oms_mmc_date_month, oms.mmc.R.id.oms_mmc_date_day};
        int[] values = {y, m, d};
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = (NumberPicker) content.findViewById(ids[i]);
            int old = picker.getValue();
            picker.setValue(values[i]);
            view.onValueChange(picker, old, values[i]);
        }
        ((NumberPicker) content.findViewById(oms.mmc.R.id.oms_mmc_date_hour)).setValue(h + 1);
        content.findViewById(oms.mmc.R.id.oms_mmc_date_confirm_button).performClick();
    }

    /** Enters a couple, asks, and returns the result page it opens. */
    private BazihehunResultFragment match(String male, int[] mb, String female, int[] fb) throws Exception {
        View v = start.getView();
        ((EditText) v.findViewById(R.id.input_male_name)).setText(male);
        v.findViewById(R.id.male_date_input).performClick();
        pick(start.maleDialog, mb[0], mb[1], mb[2], mb[3]);
        ((EditText) v.findViewById(R.id.input_female_name)).setText(female);
        v.findViewById(R.id.female_date_input).performClick();
        pick(start.femaleDialog, fb[0], fb[1], fb[2], fb[3]);
        v.findViewById(R.id.look_btn).performClick();
        final ShadowActivity shadow = shadowOf(host);
        // A one-element array lets the lambda keep the intent it polls for, because
        // getNextStartedActivity removes it once read.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return open(next[0]);
    }

    private static BazihehunResultFragment open(Intent intent) {
        FragmentDisplayActivity page = Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().get();
        return (BazihehunResultFragment) page.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Reads the "lock" argument that the result fragment gave the pager page at that index.
     */
    private static boolean locked(BazihehunResultFragment result, int page) {
        return ((BazihehunResultItemFragment) result.pagerAdapter.getItem(page)).getArguments().getBoolean("lock");
    }

    @Test
    public void twoCouplesMatchFromTheirBirthsReopenDeleteAndPaidPagesUnlock() throws Exception {
        BazihehunResultFragment first = match("张三", new int[] {1990, 5, 12, 8}, "李梅", new int[] {1992, 8, 20, 14});
        // The stand-in works out 79 for this couple (see assets/bazihehun_sample.json).
        assertEquals(79, first.totalScore);
        assertEquals("79分", ((TextView) first.getView().findViewById(R.id.total_scores)).getText().toString());
        BazihehunResultFragment second = match("王五", new int[] {1985, 1, 3, 23}, "赵六", new int[] {1991, 3, 15, 6});
        // The two couples' quanzao entries differ, so the result depends on the births entered.
        assertNotEquals(first.analyzer.getArray(1, "quanzao")[2], second.analyzer.getArray(1, "quanzao")[2]);

        // Paid pages (4 to 9) are locked; an unpaid answer keeps them so, a paid one opens them.
        assertFalse(locked(first, 3));
        assertTrue(locked(first, 4));
        first.serviceHelper.startPay(first.getActivity(), first.recordMap);
        Intent pay = shadowOf(first.getActivity()).getNextStartedActivityForResult().intent;
        // A 1002 result with no intent leaves page 9 locked.
        shadowOf(first.getActivity()).receiveResult(pay, 1002, null);
        assertTrue(locked(first, 9));
        first.serviceHelper.startPay(first.getActivity(), first.recordMap);
        // The first pay intent is reused for the second answer; 1001 with an empty intent unlocks
        // page 9.
        shadowOf(first.getActivity()).receiveResult(pay, 1001, new Intent());
        assertFalse(locked(first, 9));

        // History: newest first; a tap reopens the couple, a long press deletes it.
        await(() -> start.personList.size() == 2);
        ListView list = (ListView) start.getView().findViewById(R.id.person_listView);
        list.performItemClick(null, 1, 1);
        assertEquals(79, open(shadowOf(host).getNextStartedActivity()).totalScore);
        // A long press on position 0, the newest couple, confirmed with the positive button,
        // leaves only the first couple.
        start.onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> start.personList.size() == 1);
        assertEquals("张三", start.personList.get(0).male.getName());
    }
}
