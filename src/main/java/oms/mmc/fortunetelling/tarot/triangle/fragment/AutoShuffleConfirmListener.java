/*
 * Handles the confirm tap on the auto-shuffle prompt. It closes the dialog and stores the checkbox
 * choice in the "TriangleSetting" preferences and in the animation's DrawManager. Then it starts
 * the shuffle and draws the random cards.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.graphics.manager.DrawManager;

final class AutoShuffleConfirmListener implements View.OnClickListener {
    final ShowAutoShuffleTask owner;
    final PromptDialog dialog;
    final CheckBox checkBox;

    AutoShuffleConfirmListener(ShowAutoShuffleTask owner, PromptDialog dialog, CheckBox checkBox) {
        this.owner = owner;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {

        dialog.cancel();
        boolean isAuto = checkBox.isChecked();
        SharedPreferences.Editor editor = owner.fragment.preferences.edit();
        editor.putBoolean("is_auto_shuffle", isAuto);
        // commit() writes synchronously, so the choice is saved before the shuffle starts.
        // ShowAutoShuffleTask reads the same key to preset the checkbox next time.
        editor.commit();

        DrawManager drawManager = owner.fragment.animView.getDrawManager();
        drawManager.putValue("is_auto_shuffle", isAuto);
        // The prompt's current text colour goes to the drawing side under "mainColor".
        drawManager.putValue("mainColor", owner.fragment.promptView.getTextColors().getDefaultColor());

        // With manual shuffling the prompt line shows the hand-shuffle hint. In auto mode its
        // visibility is left as it was.
        if (!isAuto) {
            owner.fragment.promptView.setVisibility(View.VISIBLE);
            owner.fragment.promptView.setText(R.string.triangle_hand_shufle_prompt);
        }

        // Card picks are stored right after the shuffle action is sent. pickRandomCards runs again
        // after the cut guide and stores under the same key.
        owner.fragment.drawer.onAction("action_start_shuffle", null);
        owner.fragment.pickRandomCards();
    }
}
