/*
 * Drives the 28-question test through its host activity: two clicks open the question pages, then
 * each question is answered by checking the option with id 0 on the newest page, and both result
 * views must show ESTJ.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oms.mmc.lingji.plug.R;

/** J8: the 28-question test answered all one way gives the type those answers score. */
@RunWith(RobolectricTestRunner.class)
public class MbtiTest {

    @Test
    public void answeringAllFirstOptionsGivesTheirType() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.kaishi_ceshi_button_index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click is followed by idling the main looper, so work the click posted has run
        // before the next view lookup.
        host.findViewById(R.id.ceshi_28_questions_button_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewFlipper flipper = (ViewFlipper) host.findViewById(R.id.question_viewFlipper_question);
        for (int i = 0; i < 28; i++) {
            // The loop relies on each answer adding the next question as the flipper's last child;
            // after 28 rounds the result views must be filled.
            View page = flipper.getChildAt(flipper.getChildCount() - 1);
            ((RadioButton) page.findViewById(0)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView type = (TextView) host.findViewById(R.id.type_of_question_textView_result);
        assertEquals("ESTJ", type.getText().toString());
        String text = ((TextView) host.findViewById(R.id.result_of_question_textView_result)).getText().toString();
        assertTrue(text, text.startsWith("ESTJ"));
    }
}
