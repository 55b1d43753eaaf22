/*
 * Coin-toss scene for the drawing engine. On init it fetches the DrawController stored under
 * DrawController.KEY, adds three coin sprites and reports them shown. A strong enough
 * accelerometer reading, accepted by the controller, starts a countdown in tossFrames. Each engine
 * step during the countdown flips and jitters the coins. The final step puts them back, picks each
 * face at random and reports the number of 字 faces to the controller.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import oms.mmc.util.RandomUtil;
import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.BaseSprite;

/**
 * The coin scene: three copper coins; shaking the phone (when the controller has a cast armed)
 * tosses them for about a second, then each lands on 字 or its back at random.
 */
public class DefaultDrawStyle extends BaseScene {
    /** Acceleration beyond gravity, in m/s², that counts as a shake. */
    static final float SHAKE = 6f;
    /**
     * The length of a toss in onStep calls, so the real time depends on the engine's step rate.
     */
    static final int TOSS_FRAMES = 30;

    private final Coin[] coins = new Coin[3];
    private DrawController controller;
    /**
     * Steps left in the current toss. 0 means idle, and any value above 0 blocks new shakes.
     */
    private int tossFrames;

    @Override
    protected void onInit() {
        // Null when no controller was registered. In that case no toss can start and no guide
        // message is sent.
        controller = manager.getParam(DrawController.KEY, null);
        // The coin size is a fifth of the shorter side, so a 1080 × 1920 scene gives 216 px.
        int size = Math.min(manager.width, manager.height) / 5;
        for (int i = 0; i < coins.length; i++) {
            coins[i] = new Coin(size);
            manager.addSprite(coins[i]);
        }
        placeCoins();
        if (controller != null) {
            controller.onCoinsShown();
        }
    }

    private void placeCoins() {
        for (int i = 0; i < coins.length; i++) {
            // Coins sit at a quarter, a half and three quarters of the width on the vertical
            // midline. Width 1080 gives x values of 270, 540 and 810.
            coins[i].setX(manager.width * (i + 1) / 4f);
            coins[i].setY(manager.height / 2f);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings during a toss are ignored, so one shake cannot start two casts.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || tossFrames > 0) {
            return;
        }
        float[] v = event.values;
        // Subtracting standard gravity makes a phone at rest read near 0. A magnitude of 16 gives
        // about 6.2, which is above SHAKE and counts.
        double force = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) - SensorManager.GRAVITY_EARTH;
        // startCast uses up the controller's armed flag, so later shakes fail until the controller
        // is armed again.
        if (force > SHAKE && controller != null && controller.startCast()) {
            tossFrames = TOSS_FRAMES;
        }
    }

    @Override
    protected void onStep() {
        if (tossFrames <= 0) {
            return;
        }
        tossFrames--;
        // On every step but the last, the coins swap faces and move by a random offset. The last
        // step is the landing.
        if (tossFrames > 0) {
            for (Coin coin : coins) {
                coin.inscribed = !coin.inscribed;
                coin.move(RandomUtil.random(20) - 10, RandomUtil.random(20) - 10);
            }
            return;
        }
        // Putting the coins back removes the drift left by the jitter before the faces are chosen.
        placeCoins();
        int inscribed = 0;
        for (Coin coin : coins) {
            // The count of 字 faces, from 0 to 3, goes to the controller, which sends {n, 3 - n}.
            coin.inscribed = RandomUtil.nextInt(2) == 1;
            if (coin.inscribed) {
                inscribed++;
            }
        }
        // controller cannot be null here, because tossFrames is set only after the null check in
        // onSensorChanged.
        controller.onCastEnd(inscribed);
    }

    /** A round coin with a square hole; the 字 side shows the character. */
    static final class Coin extends BaseSprite {
        final int size;
        boolean inscribed = true;

        Coin(int size) {
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public int getWidth() {
            return size;
        }

        @Override
        public int getHeight() {
            return size;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // x and y are the centre. The coin is a gold disc of radius size / 2 with a white
            // square hole of side 2r / 5. For size 216, r is 108 and the hole side is 43.2.
            float r = size / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(184, 134, 11));
            canvas.drawCircle(x, y, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - r / 5, y - r / 5, x + r / 5, y + r / 5, paint);
            if (inscribed) {
                paint.setColor(Color.rgb(90, 60, 0));
                paint.setTextSize(r / 2);
                // The character's text size is r / 2, and its baseline sits r / 2.5 above the
                // centre, which is 43.2 px for r 108, above the hole's top edge at 21.6.
                canvas.drawText("字", x, y - r / 2.5f, paint);
            }
        }
    }
}
