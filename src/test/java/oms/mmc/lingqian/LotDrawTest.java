/*
 * Exercises the lot-drawing screens of three temples under Robolectric, with LotTestApp as the
 * application. draw() enters the screen, presses auto-shake, waits for the prompt to change and
 * taps the animation. It then takes the result fragment's qian_index and compares the shown
 * heading and first verse clause with that row of the temple's CSV asset. Under the zh-rTW
 * qualifier the CSV row is converted to traditional characters first, and the shown text must not
 * contain any of a set of simplified characters. Looper time is advanced with idleFor so timed
 * animations can finish.
 */
package oms.mmc.lingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.github.houbb.opencc4j.util.ZhConverterUtil;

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
@Config(application = LotTestApp.class, qualifiers = "zh-rCN")
public class LotDrawTest {

    /**
     * Returns the drawn lot index so callers can compare draws. It fails by assertion if the
     * prompt never changes or a text differs from the CSV.
     */
    private static int draw(Class<? extends FragmentActivity> hostClass, String csv) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(hostClass).setup().get();
        host.findViewById(R.id.lingqian_enter_measure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.lingqian_auto_shake_qian).performClick();
        TextView prompt = (TextView) host.findViewById(R.id.lingqian_play_prompt);
        // Advances the main looper's clock 100 ms per step, up to 300 steps (30 s of looper time),
        // until the prompt reads lingqian_click_qian, the state in which the lot can be tapped.
        for (int i = 0; i < 300 && !host.getString(R.string.lingqian_click_qian).equals(prompt.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(host.getString(R.string.lingqian_click_qian), prompt.getText().toString());

        View scene = host.findViewById(R.id.lingqian_play_anim);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form one tap on the scene view.
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = host.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The result fragment carries the drawn lot in its arguments under qian_index, which
        // selects the CSV row read below.
        int index = result.getArguments().getInt("qian_index");
        View loading = result.getView().findViewById(R.id.lingqian_lnl_loading);
        // Waits for the loading view to be GONE: up to 100 rounds of 100 ms looper time plus 20 ms
        // of real sleep, since the reading may be prepared off the main thread.
        for (int i = 0; i < 100 && loading.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        String line = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(host.getAssets().open(csv), "UTF-8"));
        // Reads index + 1 lines, so line ends up as row index counted from zero; index 0 reads
        // only the first line. If the file is shorter, line is null and the split below throws.
        for (int i = 0; i <= index; i++) {
            line = reader.readLine();
        }
        reader.close();
        // under traditional Chinese the lot reads as opencc's traditional form of its csv row
        boolean traditional = "TW".equals(host.getResources().getConfiguration().locale.getCountry());
        // After splitting, column 1 must follow the hdxlq_di string at the start of the heading.
        // Column 4's text up to the first full-width comma must equal the poem group's third
        // child.
        String[] row = (traditional ? ZhConverterUtil.toTraditional(line) : line).split(",");
        ViewGroup poem = (ViewGroup) result.getView().findViewById(R.id.lingqian_group_poem);
        String heading = ((TextView) poem.getChildAt(0)).getText().toString();
        assertTrue(heading, heading.startsWith(host.getString(R.string.hdxlq_di) + row[1]));
        assertEquals(row[4].split("，")[0], ((TextView) poem.getChildAt(2)).getText().toString());
        String explain = ((TextView) result.getView().findViewById(R.id.txv_explain)).getText().toString();
        assertTrue(explain.length() > 0);
        // Under traditional Chinese, any of these simplified characters in the heading or
        // explanation fails the draw. (?s) lets the dot match across line breaks.
        assertFalse(explain, traditional && (heading + explain).matches("(?s).*[门杀见万风来云楼过随进难].*"));
        return index;
    }

    @Test
    public void guanyinTwoDrawsCanDiffer() throws Exception {
        // Draws are random, so up to six more are made until one differs from the first. The test
        // fails only if all seven land on the same index.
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
    @Config(qualifiers = "zh-rTW")
    public void underTraditionalChineseTheLotsAreConverted() throws Exception {
        // Both temples are drawn under zh-rTW, so draw() applies the conversion and the
        // simplified-character check to each.
        draw(oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.MainActivity.class, "csv/hexagramssign/guanyinqian.csv");
        draw(oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.MainActivity.class, "csv/hexagramssign/huangdaxianqian.csv");
    }

    @Test
    public void mazu() throws Exception {
        draw(oms.mmc.fortunetelling.hexagramssign.mazulingqian.MainActivity.class, "csv/hexagramssign/mazuqian.csv");
    }
}
