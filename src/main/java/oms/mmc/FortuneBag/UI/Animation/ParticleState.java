package oms.mmc.FortuneBag.UI.Animation;

import java.util.Random;

public final class ParticleState {

    private int direction;
    float dx;
    float dy;
    public float height;
    public int index;
    public float jitter;
    public Random random;
    public float rotation;
    public float rotationSpeed;
    public long startTime;
    float speedXBase;
    float speedYBase;
    public float wobble;
    public float width;
    float x;
    float y;


    public ParticleState() {

    }

    /**
     * An x right of centre moves the particle left (direction 0); otherwise it moves right.
     */
    public final void updateDirection() {
        if (x > width / 2.0F) {
            direction = 0;
        } else {
            direction = 1;
        }
    }

    /**
     * Adds up to jitter of random extra speed, then applies the sign. For example, base 2 and
     * jitter 1 give dx in (-3, -2] for direction 0.
     */
    public final void setSpeedX(float speedX) {
        speedXBase = speedX;
        if (jitter != 0.0F) {
            speedX += random.nextFloat() * jitter;
        }

        if (direction == 0) {
            speedX = -speedX;
        }

        dx = speedX;
    }

    /**
     * Type 0 starts at the top and type 1 at the bottom; other types keep y.
     */
    public final void resetPosition(int type) {
        x = random.nextFloat() * width;

        if (type == 0)
            y = 0.0F;
        else if (type == 1) y = height;
    }

    public final void setSpeedY(float speedY) {
        speedYBase = speedY;
        if (wobble != 0.0F) {
            speedY += random.nextFloat() * wobble;
        }
        dy = speedY;
    }
}
