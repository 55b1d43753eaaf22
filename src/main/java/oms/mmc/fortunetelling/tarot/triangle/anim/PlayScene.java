/*
 * Each step method, called by the controller, queues straight-line moves for deck sprites and sets
 * afterMoves. onStep advances every queued move by one frame and runs afterMoves once the queue
 * empties, which is how the scene tells the page that a step is done. Only shuffling and turning
 * use the state value: shuffling sways the deck in onStep, and turning lets taps reach turnAt. The
 * calls are meant to come as shuffle, stop, cut, finish cut, start pick, three picks, turn. onInit
 * must run first, because it fetches the controller and builds the slots and the deck.
 */
package oms.mmc.fortunetelling.tarot.triangle.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;
import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.ImageSprite;
import oms.mmc.widget.graphics.sprite.TextSprite;

/**
 * The triangle spread drawn: a deck of 22 card backs that is shuffled, cut, spread out; three cards
 * go to the past/present/future slots of the triangle and are turned face up, upright or reversed
 * as the draw value pick_card_index says.
 */
public class PlayScene extends BaseScene {
    /**
     * Indexed by the first entry of each pick_card_index row; the 22 faces match the 22 backs made
     * in onInit.
     */
    private static final int[] CARD_FACES = {
            R.drawable.triangle_card_0, R.drawable.triangle_card_1, R.drawable.triangle_card_2,
            R.drawable.triangle_card_3, R.drawable.triangle_card_4, R.drawable.triangle_card_5,
            R.drawable.triangle_card_6, R.drawable.triangle_card_7, R.drawable.triangle_card_8,
            R.drawable.triangle_card_9, R.drawable.triangle_card_10, R.drawable.triangle_card_11,
            R.drawable.triangle_card_12, R.drawable.triangle_card_13, R.drawable.triangle_card_14,
            R.drawable.triangle_card_15, R.drawable.triangle_card_16, R.drawable.triangle_card_17,
            R.drawable.triangle_card_18, R.drawable.triangle_card_19, R.drawable.triangle_card_20,
            R.drawable.triangle_card_21};
    /**
     * Only SHUFFLE and TURN change behaviour; IDLE is set when a shuffle stops.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SHUFFLE = 1;
    private static final int STATE_TURN = 2;
    /** Frames one move takes. */
    private static final int MOVE_FRAMES = 12;
    /** Frames an automatic shuffle lasts; a hand shuffle may stop after a third of it. */
    private static final int SHUFFLE_FRAMES = 45;

    private PlayController controller;
    private final List<ImageSprite> deck = new ArrayList<ImageSprite>();
    private final ImageSprite[] slotCards = new ImageSprite[3];
    private final boolean[] turned = new boolean[3];
    /**
     * Three slot centres in pixels (top middle, lower left, lower right), in the same order as the
     * subject labels and the pick_card_index rows.
     */
    private float[][] slots;
    private float centerX;
    private float centerY;
    private boolean autoShuffle;
    private int mainColor;
    /**
     * Frames counted since startShuffle; it drives the sway and the stop thresholds.
     */
    private int frame;
    /**
     * Cards picked so far, from 0 to 3, which is also the index of the next free slot.
     */
    private int picked;
    /** Sprites on their way: sprite, target and frames left, and what follows when all arrive. */
    private final List<Object[]> moves = new ArrayList<Object[]>();
    /**
     * Runs once when the move queue empties; onStep clears it before running it, so the runnable
     * may queue new moves and set its own follower.
     */
    private Runnable afterMoves;

    @Override
    protected void onInit() {
        // Needs a PlayController already built on this manager, since its constructor stores
        // itself under play_controller.
        controller = (PlayController) manager.getValue("play_controller");
        controller.attach(this);
        centerX = manager.width / 2f;
        centerY = manager.height / 2f;
        // On a 1080x1920 surface the slots are (540, 480), (270, 1382.4) and (810, 1382.4).
        slots = new float[][]{{centerX, manager.height * 0.25f},
                {manager.width * 0.25f, manager.height * 0.72f}, {manager.width * 0.75f, manager.height * 0.72f}};
        Bitmap back = BitmapFactory.decodeResource(manager.context.getResources(), R.drawable.triangle_card_back);
        for (int i = 0; i < 22; i++) {
            ImageSprite card = new ImageSprite(back);
            card.setX(centerX);
            // Each card sits half a pixel above the one before, so the stack shows an edge; gather
            // restores these same offsets.
            card.setY(centerY - i * 0.5f);
            manager.addSprite(card);
            deck.add(card);
        }
        controller.sendGuide("action_guide_onCreate", "MainPlayGuide");
    }

    final void startShuffle(boolean auto, int color) {
        autoShuffle = auto;
        mainColor = color;
        frame = 0;
        // The frame is reset above, so a restarted shuffle counts its thresholds from zero.
        setState(STATE_SHUFFLE);
    }

    final void stopShuffle() {
        // Ignored outside shuffling, so after the automatic stop in onStep a later stop command
        // does not gather the deck a second time.
        if (state != STATE_SHUFFLE) {
            return;
        }
        setState(STATE_IDLE);
        gather(new GuideFinish("ShuffleGuide"));
    }

    /** Lifts the top half of the deck aside; an automatic cut puts it back under at once. */
    final void startCut(final boolean auto) {
        // Moves the upper-placed half; with 22 cards, indexes 11 to 21 slide a quarter width to
        // the right.
        for (int i = deck.size() / 2; i < deck.size(); i++) {
            moveTo(deck.get(i), centerX + manager.width * 0.25f, centerY);
        }
        // Replaces any pending follower; it fires after the 12 move frames.
        afterMoves = new Runnable() {
            @Override
            public void run() {
                if (auto) {
                    finishCut();
                } else {
                    controller.send("action_hand_cutCard1_finish", null);
                }
            }
        };
    }

    /** The lifted half goes under the other. */
    final void finishCut() {
        int half = deck.size() / 2;
        // Copied first, because removeAll on a view of the same list would change that list while
        // it is being read.
        List<ImageSprite> top = new ArrayList<ImageSprite>(deck.subList(half, deck.size()));
        deck.removeAll(top);
        // With 22 cards, old 11..21 become 0..10, and gather then re-stacks every card at the
        // height of its new index.
        deck.addAll(0, top);
        gather(new GuideFinish("CutCartGuide"));
    }

    /** Spreads the deck in a row and shows the slot names. */
    final void startPick() {
        // Spaces the cards evenly over the middle 80% of the width; at 1080 wide with 22 cards
        // that is 864 / 21, about 41.1 px.
        float step = manager.width * 0.8f / (deck.size() - 1);
        for (int i = 0; i < deck.size(); i++) {
            moveTo(deck.get(i), manager.width * 0.1f + i * step, centerY);
        }
        String[] subjects = manager.context.getResources().getStringArray(R.array.triangle_embattle_subject);
        for (int i = 0; i < 3; i++) {
            TextSprite label = new TextSprite(subjects[i]);
            label.setColor(mainColor);
            label.setTextSize(manager.width / 20f);
            label.setX(slots[i][0]);
            // Each label sits 0.7 of a card height below its slot centre, using the height of the
            // first card in the deck.
            label.setY(slots[i][1] + deck.get(0).getHeight() * 0.7f);
            manager.addSprite(label);
        }
        afterMoves = new HandEvent("action_hand_pickCard");
    }

    /** The card in the middle of the row goes to the next free slot. */
    final void pickCard() {
        // Ignored after three picks or while any move is still running, so a tap during an
        // animation cannot pick twice.
        if (picked >= 3 || !moves.isEmpty()) {
            return;
        }
        // Takes the middle of the cards that remain: index 11 of 22, then 10 of 21, then 10 of 20.
        ImageSprite card = deck.remove(deck.size() / 2);
        slotCards[picked] = card;
        moveTo(card, slots[picked][0], slots[picked][1]);
        picked++;
        if (picked < 3) {
            afterMoves = new HandEvent("action_hand_pickCard");
            return;
        }
        // After the third card lands, the rest of the deck is hidden, and the page gets both the
        // finish event and the end of the pick guide.
        afterMoves = new Runnable() {
            @Override
            public void run() {
                for (ImageSprite card : deck) {
                    card.setAlpha(0);
                }
                controller.send("action_hand_pickCard_finish", null);
                controller.sendGuide("action_guide_finish", "PickCardGuide");
            }
        };
    }

    final void startTurn() {
        // Taps reach turnAt only from here on; the page is told to prompt for turning.
        setState(STATE_TURN);
        controller.send("action_hand_turnCard", null);
    }

    /** Turns the unturned slot card nearest the tap, face and orientation from pick_card_index. */
    final void turnAt(float x, float y) {
        if (state != STATE_TURN) {
            return;
        }
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            float dx = slots[i][0] - x;
            float dy = slots[i][1] - y;
            // Chooses by squared distance and skips turned slots; once all three are turned,
            // nearest stays -1 and the tap does nothing.
            if (!turned[i] && dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = i;
            }
        }
        if (nearest < 0) {
            return;
        }
        turned[nearest] = true;
        // Each row holds a face index into CARD_FACES and an orientation flag, where 1 means
        // reversed.
        int[][] cards = (int[][]) manager.getValue("pick_card_index");
        Bitmap face = BitmapFactory.decodeResource(manager.context.getResources(), CARD_FACES[cards[nearest][0]]);
        if (cards[nearest][1] == 1) {
            Matrix upsideDown = new Matrix();
            upsideDown.postRotate(180);
            // The rotated copy replaces face, so the same bitmap is both shown and sent to the
            // page.
            face = Bitmap.createBitmap(face, 0, 0, face.getWidth(), face.getHeight(), upsideDown, true);
        }
        ImageSprite shown = new ImageSprite(face);
        shown.setX(slots[nearest][0]);
        shown.setY(slots[nearest][1]);
        // The back stays in the scene but is made invisible; the face is a new sprite added at the
        // slot centre.
        slotCards[nearest].setAlpha(0);
        manager.addSprite(shown);
        Bundle data = new Bundle();
        data.putInt("turn_card_position", nearest);
        data.putParcelable("turn_card_bitmap", face);
        controller.send("action_turn_card", data);
    }

    @Override
    protected void onStep() {
        if (state == STATE_SHUFFLE) {
            frame++;
            // Each card swings sideways on a sine wave, its phase shifted by its index, up to 15%
            // of the width either side of the centre.
            for (int i = 0; i < deck.size(); i++) {
                deck.get(i).setX(centerX + (float) Math.sin(frame * 0.3 + i) * manager.width * 0.15f);
            }
            // An automatic shuffle stops at frame 45. A hand shuffle tells the page at frame 15
            // that it may stop, and the equality means that is sent only once.
            if (autoShuffle && frame >= SHUFFLE_FRAMES) {
                stopShuffle();
            } else if (!autoShuffle && frame == SHUFFLE_FRAMES / 3) {
                controller.send("action_shuffle_finish_able", null);
            }
        }
        if (moves.isEmpty()) {
            return;
        }
        // Iterates over a copy, because finished moves are removed from the list inside the loop.
        for (Object[] move : new ArrayList<Object[]>(moves)) {
            ImageSprite sprite = (ImageSprite) move[0];
            float[] target = (float[]) move[1];
            int left = (Integer) move[2];
            float[] at = sprite.getPosition();
            // Moves the remaining gap divided by the frames left, so the last frame lands exactly
            // on target: 120 px over 12 frames moves 10 px each frame.
            sprite.move((target[0] - at[0]) / left, (target[1] - at[1]) / left);
            if (left == 1) {
                moves.remove(move);
            } else {
                move[2] = left - 1;
            }
        }
        if (moves.isEmpty() && afterMoves != null) {
            Runnable next = afterMoves;
            afterMoves = null;
            next.run();
        }
    }

    private void moveTo(ImageSprite sprite, float x, float y) {
        // Every move lasts MOVE_FRAMES whatever its distance, so all cards of one step arrive on
        // the same frame.
        moves.add(new Object[]{sprite, new float[]{x, y}, MOVE_FRAMES});
    }

    /** Stacks the deck in the middle again, then runs {@code next}. */
    private void gather(Runnable next) {
        for (int i = 0; i < deck.size(); i++) {
            moveTo(deck.get(i), centerX, centerY - i * 0.5f);
        }
        afterMoves = next;
    }

    /**
     * Ends the named guide once its step's moves are done.
     */
    private final class GuideFinish implements Runnable {
        private final String name;

        GuideFinish(String name) {
            this.name = name;
        }

        @Override
        public void run() {
            controller.sendGuide("action_guide_finish", name);
        }
    }

    /**
     * Sends a page event without data once the moves are done.
     */
    private final class HandEvent implements Runnable {
        private final String action;

        HandEvent(String action) {
            this.action = action;
        }

        @Override
        public void run() {
            controller.send(action, null);
        }
    }
}
