package oms.mmc.lingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import oms.mmc.lingji.plug.R;

/** J1-J3: enter, auto-shake until a lot flies out, tap it, and read that lot's verse and reading. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LotTestApp.class)
public class LotDrawTest {

    private static int draw(Class<? extends FragmentActivity> hostClass, String csv) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(hostClass).setup().get();
        host.findViewById(R.id.lingqian_enter_measure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.lingqian_auto_shake_qian).performClick();
        TextView prompt = (TextView) host.findViewById(R.id.lingqian_play_prompt);
        for (int i = 0; i < 300 && !host.getString(R.string.lingqian_click_qian).equals(prompt.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(host.getString(R.string.lingqian_click_qian), prompt.getText().toString());

        View scene = host.findViewById(R.id.lingqian_play_anim);
        long now = SystemClock.uptimeMillis();
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = host.getSupportFragmentManager().findFragmentById(R.id.main_container);
        int index = result.getArguments().getInt("qian_index");
        View loading = result.getView().findViewById(R.id.lingqian_lnl_loading);
        for (int i = 0; i < 100 && loading.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        String[] row = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(host.getAssets().open(csv), "UTF-8"));
        for (int line = 0; line <= index; line++) {
            row = reader.readLine().split(",");
        }
        reader.close();
        ViewGroup poem = (ViewGroup) result.getView().findViewById(R.id.lingqian_group_poem);
        String heading = ((TextView) poem.getChildAt(0)).getText().toString();
        assertTrue(heading, heading.startsWith(host.getString(R.string.hdxlq_di) + row[1]));
        assertEquals(row[4].split("，")[0], ((TextView) poem.getChildAt(2)).getText().toString());
        assertTrue(((TextView) result.getView().findViewById(R.id.txv_explain)).getText().length() > 0);
        return index;
    }

    @Test
    public void guanyinTwoDrawsCanDiffer() throws Exception {
        int first = draw(oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.MainActivity.class, "csv/hexagramssign/guanyinqian.csv");
        int other = first;
        for (int i = 0; i < 6 && other == first; i++) {
            other = draw(oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.MainActivity.class, "csv/hexagramssign/guanyinqian.csv");
        }
        assertTrue(other != first);
    }

    @Test
    public void huangdaxian() throws Exception {
        draw(oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.MainActivity.class, "csv/hexagramssign/huangdaxianqian.csv");
    }

    @Test
    public void mazu() throws Exception {
        draw(oms.mmc.fortunetelling.hexagramssign.mazulingqian.MainActivity.class, "csv/hexagramssign/mazuqian.csv");
    }
}
