/*
 * Drives the phone-number reading page of MainActivity under Robolectric. The read helper types a
 * number into the main fragment, taps submit and returns the text of the result fragment, or null
 * when no result page was added. The single test checks that a 10-digit number is refused with a
 * toast and that two 11-digit numbers each get the reading for their digit sum.
 */
package oms.mmc.fortunetelling.measuringtools.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.lingji.plug.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneReadingTest {

    private static String read(MainActivity host, String number) {
        FragmentManager fm = host.getSupportFragmentManager();
        PhoneMainFragment page = (PhoneMainFragment) fm.findFragmentById(R.id.main_container);
        ((EditText) page.getView().findViewById(R.id.phone_edit_phonenumber)).setText(number);
        ((Button) page.getView().findViewById(R.id.phone_btn_sumbit)).performClick();
        // Commits any pending fragment transaction now, so findFragmentById can see a result page
        // added by the click during this same call.
        fm.executePendingTransactions();
        PhoneResultFragment result = (PhoneResultFragment) fm.findFragmentById(R.id.oms_mmc_base_layout);
        // Null means no result page was shown, which is what the malformed-number case expects.
        return result == null ? null : result.resultView.getText().toString();
    }

    @Test
    public void twoNumbersGetTheReadingsOfTheirDigitSumsAndAMalformedOneIsRefused() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, read(host, "1281234567"));
        assertEquals(host.getString(R.string.phone_format_is_wrong), ShadowToast.getTextOfLatestToast());

        // 1+3+8+1+2+3+4+5+6+7+8 = 48 -> entry 8; the number is masked after 8 digits.
        String first = read(host, "13812345678");
        assertTrue(first, first.startsWith("您的手机号码：13812345***\n号码密语：人缘广结"));
        assertTrue(first, first.endsWith("结语：吉"));
        // Removes the first result page before the second reading, so the text read back belongs
        // to the new number.
        host.getSupportFragmentManager().popBackStackImmediate();
        // 1+5+9 = 15 -> entry 5.
        String second = read(host, "15900000000");
        assertTrue(second, second.contains("福禄长寿") && second.endsWith("大吉"));
    }
}
