/*
 * Runs the module inside its host MainActivity under an application subclass that the module
 * requires. cast feeds each line of LINES to PlayFragment as the end message of a throw and
 * dismisses the dialog each throw opens. It then waits on ResultFragment until both of its pages
 * have text. The tests check those texts, the saved history row and its reopening, and that a paid
 * matter stays closed when the pay screen answers unpaid. top and await drive the main looper so
 * that fragment changes and background results are in place before each check.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velviria.base.http.ApiOrigin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.MainActivity;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager.YaoManager;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.manager.YaoSignDialog;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import standin.server.StandInServer;

/** 周易预测 from its host: six casts make the hexagram, history keeps it, paid matters stay locked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZhouyiTest.App.class)
public class ZhouyiTest {
    /** The module needs the app's application type; nothing else of it is used here. */
    public static class App extends BaseLingJiApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            AppSettings.init(this); // as LingJiApplication.onCreate does
        }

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

    /** Old yang at the bottom, five young yang above: 乾为天, changing to 天风姤. */
    private static final int[][] LINES = {{0, 3}, {2, 1}, {2, 1}, {2, 1}, {2, 1}, {2, 1}};

    /**
     * Polls up to 200 times, 25 ms apart, about five seconds in all, idling the main looper each
     * round; the final assertTrue fails with "timed out" if the condition still does not hold.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Idles first so that pending fragment transactions commit; without this, the container could
     * still hold the previous fragment.
     */
    private static Fragment top(MainActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Page 0 of the vf_main2 flipper holds the cast hexagram and page 1 the changed one, as the
     * first test asserts.
     */
    private static String pageText(ResultFragment result, int page) {
        ViewFlipper flipper = (ViewFlipper) result.findViewById2(R.id.vf_main2);
        return ((TextView) flipper.getChildAt(page).findViewById(R.id.tv_result)).getText().toString();
    }

    /** Casts LINES for the free matter and returns the result page once both texts are in. */
    private static ResultFragment cast(MainActivity host) throws Exception {
        host.findViewById(R.id.bt_to_yao).performClick();
        PlayFragment play = (PlayFragment) top(host);
        for (int[] line : LINES) {
            Bundle data = new Bundle();
            data.putIntArray("yao_info", line);
            // Each line goes in as the "yao_info" extra of an ACTION_FLYQIAN_END message. The
            // latest dialog is then cancelled, so every throw must have opened one, or
            // getLatestDialog has nothing to return.
            play.onDrawMessage("ACTION_FLYQIAN_END", data);
            ShadowDialog.getLatestDialog().cancel();
        }
        // After the sixth line the top fragment must be ResultFragment, or the cast throws here.
        final ResultFragment result = (ResultFragment) top(host);
        await(() -> pageText(result, 0).length() > 0 && pageText(result, 1).length() > 0);
        return result;
    }

    @Test
    public void sixCastsMakeTheHexagramAndItsChange() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResultFragment result = cast(host);
        assertTrue(pageText(result, 0), pageText(result, 0).contains("卦名：乾为天，乾上乾下"));
        assertTrue(pageText(result, 1), pageText(result, 1).contains("卦名：天风姤，乾上巽下"));
    }

    @Test
    public void savedCastIsFoundInHistoryAndReopensIntact() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The save goes through the result page's bt_save; a second MainActivity then reads the
        // history that the save left behind.
        cast(host).findViewById2(R.id.bt_save).performClick();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.bt_history).performClick();
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) history.findViewById(R.id.lv_history);
        // Exactly one row, so only this test's save is listed.
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter so that its HistoryViewHolder tag can be read
        // for the title and name.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("乾为天", ((HistoryViewHolder) row.getTag()).titleView.getText().toString());
        assertEquals("综合运势", ((HistoryViewHolder) row.getTag()).nameView.getText().toString());

        // Clicking the row reopens ResultFragment; its yaoList must equal LINES line for line, and
        // its save button must be disabled.
        list.performItemClick(row, 0, 0);
        final ResultFragment reopened = (ResultFragment) top(again);
        await(() -> pageText(reopened, 0).length() > 0);
        assertArrayEquals(LINES, reopened.yaoList.toArray(new int[0][]));
        assertTrue(pageText(reopened, 0).contains("乾为天"));
        assertFalse(reopened.findViewById2(R.id.bt_save).isEnabled());
    }

    @Test
    public void paidMatterStaysLockedWhenThePayScreenAnswersUnpaid() throws Exception {
        // The server is started and ApiOrigin.PROPERTY is set before MainActivity is built, so the
        // origin is in place from the first request. The finally block undoes both even when an
        // assertion fails.
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        try {
            MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
            EntryFragment entry = (EntryFragment) top(host);
            entry.onClick(null, 1); // 事业前程, a paid matter
            host.findViewById(R.id.bt_to_yao).performClick();
            // On this matter, bt_to_yao opens YaoSignDialog instead of the play page, and the
            // dialog's pay button starts the pay screen for a result.
            assertTrue(ShadowDialog.getLatestDialog() instanceof YaoSignDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.zyyc_pay_button).performClick();

            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(1022, started.requestCode);
            final MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, started.intent).setup().get();
            // Waits until the pay screen has filled com_velviria_pay_pro_num, then pays, and waits
            // for the pay button to show again before backing out.
            await(() -> ((TextView) pay.findViewById(oms.mmc.R.id.com_velviria_pay_pro_num)).length() > 0);
            pay.findViewById(oms.mmc.R.id.com_velviria_pay_button).performClick();
            await(() -> pay.findViewById(oms.mmc.R.id.com_velviria_pay_button).getVisibility() == View.VISIBLE);
            // Backing out sets the pay screen's result; its code and intent are handed to the host
            // as the answer to the request it started.
            pay.onBackPressed();
            Intent answer = shadowOf(pay).getResultIntent();
            shadowOf(host).receiveResult(started.intent, shadowOf(pay).getResultCode(), answer);

            // The host must stay on EntryFragment, and state entry 1, the same index clicked
            // above, must still read 1.
            assertTrue(top(host) instanceof EntryFragment);
            assertEquals(1, YaoManager.getYaoStates()[1]);
        } finally {
            System.clearProperty(ApiOrigin.PROPERTY);
            server.stop();
        }
    }
}
