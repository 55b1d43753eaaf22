/*
 * Drives a three-card tarot reading from the plugin entry. PluginController opens the plugin,
 * MainActivity is built from the intent it started, and item 0 of the ListSelectDialog is picked.
 * A polling loop then steps through the shuffle and cut screens until the prompt asks to turn a
 * card. Three taps on the animated scene then turn the cards. Each CardResultDialog is checked
 * against the card index and reading choice kept in the scene's draw manager.
 */
package oms.mmc.fortunetelling.tarot.triangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.tarot.triangle.dialog.CardResultDialog;
import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.graphics.SimpleAnimView;

/** J7: from the plugin entry, ask about love, shuffle, cut, pick three cards and read each turned card. */
@RunWith(RobolectricTestRunner.class)
public class TriangleSpreadTest {

    @Test
    public void drawThreeCardsAndReadEach() {
        // openPlugin must report success and start an activity on the application, and that intent
        // is read back to build MainActivity.
        assertTrue(PluginController.openPlugin(RuntimeEnvironment.getApplication(), "oms.mmc.fortunetelling.tarot.triangle"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity host = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        host.findViewById(R.id.triangle_enter_measure).performClick();
        // Idling lets the dialog opened by the click show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListSelectDialog) ShadowDialog.getLatestDialog()).onItemClick(null, null, 0, 0);

        TextView prompt = (TextView) host.findViewById(R.id.triangle_play_prompt);
        View operate = host.findViewById(R.id.triangle_play_operate);
        String turnPrompt = host.getString(R.string.triangle_click_turn_card);
        // Runs up to 300 rounds of 100 ms, 30 s of looper time, until the prompt shows the
        // turn-card text. Each round either ticks and confirms a showing PromptDialog or taps the
        // operate view if it is visible, and the assert after the loop fails if the prompt never
        // arrives.
        for (int i = 0; i < 300 && !turnPrompt.equals(prompt.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof PromptDialog && dialog.isShowing()) {
                CheckBox auto = (CheckBox) dialog.findViewById(R.id.triangle_prompt_check);
                auto.setChecked(true);
                ((PromptDialog) dialog).confirmButton.performClick();
            } else if (operate.getVisibility() == View.VISIBLE) {
                operate.performClick();
            }
        }
        assertEquals(turnPrompt, prompt.getText().toString());

        SimpleAnimView scene = (SimpleAnimView) host.findViewById(R.id.triangle_play_anim);
        // Holds one row per slot: [0] indexes the card-name and reading arrays, and [1] selects
        // the reading array, 0 for triangle_card_result_love and anything else for
        // triangle_card_result_love_r.
        int[][] cards = (int[][]) scene.getDrawManager().getValue("pick_card_index");
        String[] names = host.getResources().getStringArray(R.array.triangle_card_name);
        // Taps at the top middle, bottom left and bottom right turn the past, present and future cards.
        float[][] taps = {{scene.getWidth() / 2f, 0}, {0, scene.getHeight()}, {scene.getWidth(), scene.getHeight()}};
        // Each slot gets a down and an up at the same point and time, then an idle so the result
        // dialog shows.
        for (int slot = 0; slot < 3; slot++) {
            long now = SystemClock.uptimeMillis();
            scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, taps[slot][0], taps[slot][1], 0));
            scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, taps[slot][0], taps[slot][1], 0));
            shadowOf(Looper.getMainLooper()).idle();
            CardResultDialog result = (CardResultDialog) ShadowDialog.getLatestDialog();
            String info = result.infoText.getText().toString();
            // With cards[1][0] = 5, for example, the present card's text must hold names[5] and
            // triangle_card_mean[1].
            assertTrue(info, info.contains(names[cards[slot][0]]));
            assertTrue(info, info.contains(host.getResources().getStringArray(R.array.triangle_card_mean)[slot]));
            int readings = cards[slot][1] == 0 ? R.array.triangle_card_result_love : R.array.triangle_card_result_love_r;
            assertEquals(host.getResources().getStringArray(readings)[cards[slot][0]], result.analysisText.getText().toString());
            result.dismiss();
        }
    }
}
