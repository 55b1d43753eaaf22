/*
 * Robolectric test of the name pairing form: pair fills both name fields of the fragment in
 * main_container, clicks submit and runs the pending fragment transactions. It then returns the
 * text of a NamePairRelutFragment in oms_mmc_base_layout, or null when none appeared. A refused
 * pair shows a toast and opens no result.
 */
package oms.mmc.fortunetelling.loverspair.namepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.lingji.plug.R;

@RunWith(RobolectricTestRunner.class)
public class NamePairTest {

    private static String pair(MainActivity host, String male, String female) {
        FragmentManager fm = host.getSupportFragmentManager();
        View form = fm.findFragmentById(R.id.main_container).getView();
        ((EditText) form.findViewById(R.id.edit_male)).setText(male);
        ((EditText) form.findViewById(R.id.edit_famale)).setText(female);
        form.findViewById(R.id.btn_namepair_sumbit).performClick();
        // Runs the commit at once, so the result fragment, if there is one, can be found straight
        // away.
        fm.executePendingTransactions();
        NamePairRelutFragment result = (NamePairRelutFragment) fm.findFragmentById(R.id.oms_mmc_base_layout);
        return result == null ? null : ((TextView) result.getView().findViewById(R.id.tv_namepair_result)).getText().toString();
    }

    @Test
    public void twoNamesGetTheTextOfTheirValueDifferenceAndBadPairsAreRefused() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-character name is refused with the length tip, and two identical names get their
        // own tip.
        assertNull(pair(host, "王", "李四"));
        assertEquals(host.getString(R.string.namepair_lenght_tips), ShadowToast.getTextOfLatestToast());
        assertNull(pair(host, "李四", "李四"));
        assertEquals(host.getString(R.string.namepair_diff_male_famle), ShadowToast.getTextOfLatestToast());

        // 张三 = 24352+19977, 李四 = 26446+22235: difference 4352, 4352 % 23 = 5.
        assertEquals("张三与李四的姓名配对结果：\n\n志同道合\n兴趣相近，目标一致，可以携手打拼。", pair(host, "张三", "李四"));
    }
}
