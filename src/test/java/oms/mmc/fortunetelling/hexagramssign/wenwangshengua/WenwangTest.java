/*
 * Exercises the divining screens in two ways: through the entry screen, where a matter is picked
 * from a dialog list, a number is shaken and divining starts; and directly, by opening
 * ResultFragment with a given number and position. Both paths end in poesy, which polls until the
 * loading view is gone and then reads the verse text, so the assertions see the finished result.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment.ResultFragment;
import oms.mmc.lingji.plug.R;

/** J4: a matter and a shaken number lead to the hexagram computed from them. */
@RunWith(RobolectricTestRunner.class)
public class WenwangTest {

    /**
     * Polls at most 60 times with 100 ms sleeps, about six seconds in all, idling the main looper
     * each round so posted results land. It then returns the verse text whether or not loading
     * finished, so a slow load shows up as a failed text check rather than as a timeout.
     */
    private static String poesy(Activity host) throws InterruptedException {
        for (int i = 0; i < 60 && host.findViewById(R.id.wwsq_lnl_loading).getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) host.findViewById(R.id.wwsq_poesy)).getText().toString();
    }

    /**
     * Opens ResultFragment inside FragmentDisplayActivity with the number under "divine_number"
     * and the position under "select_position", skipping the entry screen, and returns its verse
     * once loaded.
     */
    private static String resultFor(String number, int position) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("divine_number", number);
        args.putInt("select_position", position);
        Intent intent = FragmentDisplayActivity.newIntent(RuntimeEnvironment.getApplication(), ResultFragment.class, args);
        return poesy(Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().get());
    }

    @Test
    public void castFromEntryToResult() throws InterruptedException {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.wwsq_enter_measure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.wwsq_my_require).performClick();
        // The matter picker is a dialog, so its list is searched for in the latest dialog's window
        // rather than in the activity.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Index 9 is passed as both position and id; the check below reads item 9 of
        // wwsq_subject_item, so the two indexes must stay equal.
        list.performItemClick(null, 9, 9);
        View button = host.findViewById(R.id.wwsq_start_shake_num);
        button.performClick();
        host.findViewById(R.id.wwsq_stop_shake_num).performClick();
        host.findViewById(R.id.wwsq_start_divine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String matter = host.getResources().getStringArray(R.array.wwsq_subject_item)[9];
        assertEquals(matter, ((TextView) host.findViewById(R.id.wwsq_your_require)).getText().toString());
        assertEquals(3, ((TextView) host.findViewById(R.id.wwsq_your_number)).getText().length());
        String poesy = poesy(host);
        assertTrue(poesy, poesy.contains("卦\n上") && poesy.contains("文昌"));

        // position 3 -> 14, number 407 -> major 7: 786 = 坤 over 坎; number 000 at position 0 -> 822
        assertTrue(resultFor("407", 3).startsWith("地水师卦"));
        assertTrue(resultFor("000", 0).startsWith("兑为泽卦"));
    }

    /**
     * Depth-first search that returns the first ListView in child order, counting the view itself,
     * or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
