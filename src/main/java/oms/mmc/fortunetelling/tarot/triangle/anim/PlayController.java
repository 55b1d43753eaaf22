package oms.mmc.fortunetelling.tarot.triangle.anim;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * Go-between of the play page and its {@link PlayScene}: the page's commands (action_start_shuffle,
 * action_stop_shuffle, action_start_cut, action_finish_cut, action_start_pick, action_pick_card,
 * action_start_turn) start the scene's steps, the scene's events go to the page's
 * {@link ActionListener}, and a tap on the drawing turns the card under it once turning is on.
 */
public class PlayController implements View.OnTouchListener {
    private final DrawManager manager;
    private ActionListener listener;
    private PlayScene scene;

    public PlayController(DrawManager manager) {
        this.manager = manager;
        // The scene added next finds its controller here when it is set up.
        manager.putValue("play_controller", this);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    final void attach(PlayScene scene) {
        this.scene = scene;
    }

    public void onAction(String action, Bundle data) {
        if (scene == null) {
            return;
        }
        if ("action_start_shuffle".equals(action)) {
            scene.startShuffle(manager.getParam("is_auto_shuffle", false), manager.getParam("mainColor", Color.WHITE));
        } else if ("action_stop_shuffle".equals(action)) {
            scene.stopShuffle();
        } else if ("action_start_cut".equals(action)) {
            scene.startCut(manager.getParam("is_auto_cutCard", false));
        } else if ("action_finish_cut".equals(action)) {
            scene.finishCut();
        } else if ("action_start_pick".equals(action)) {
            scene.startPick();
        } else if ("action_pick_card".equals(action)) {
            scene.pickCard();
        } else if ("action_start_turn".equals(action)) {
            scene.startTurn();
        }
    }

    /** Passes a scene event to the page. */
    final void send(String action, Bundle data) {
        if (listener != null) {
            listener.onAction(action, data);
        }
    }

    /** An event naming which guide it is about. */
    final void sendGuide(String action, String name) {
        Bundle data = new Bundle();
        data.putString("name", name);
        send(action, data);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scene != null && event.getAction() == MotionEvent.ACTION_UP) {
            scene.turnAt(event.getX(), event.getY());
        }
        return true;
    }
}
