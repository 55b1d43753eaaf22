/*
 * State for one animated particle: its position, per-frame steps dx and dy, rotation angle and
 * drift, and the base speeds ParticleView reuses when it resets the particle. init depends on call
 * order: resetPosition sets x, updateDirection reads x, and setSpeedX reads direction. random must
 * be set before init, or nextFloat fails on null.
 */
package oms.mmc.FortuneBag.UI.Animation;

import java.util.Random;

public final class Particle {

    /**
     * 0 means the particle moves left and 1 means it moves right, as applied by setSpeedX.
     */
    public int direction;
    float dx;
    float dy;
    public float areaHeight;
    public int index;
    public float jitter;
    public Random random;
    public float angle;
    public float drift;
    public long startTime;
    float speedXBase;
    float speedYBase;
    public float wobble;
    public float areaWidth;
    float x;
    float y;
    public float minAlpha;
    public float maxAlpha;
    float minScale;
    float maxScale;
    int type;


    public Particle() {

    }

    /**
     * A particle in the right half heads left and one in the left half heads right. For example,
     * with areaWidth 400, x 300 gives direction 0.
     */
    public final void updateDirection() {
        if (x > areaWidth / 2.0F) {
            direction = 0;
        } else {
            direction = 1;
        }
    }

    /**
     * The base keeps the unjittered value. Jitter adds between 0 and jitter. For example, 0.5 with
     * jitter 1 and nextFloat 0.4 gives 0.9, and 0.9 becomes -0.9 for direction 0.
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
     * Any type other than 0 or 1 leaves y unchanged.
     */
    public final void resetPosition(int type) {
        x = random.nextFloat() * areaWidth;

        if (type == 0)
            y = 0.0F;
        else if (type == 1) y = areaHeight;
    }

    /**
     * Wobble is always added, so for a rising particle it shrinks the speed. For example, -2 with
     * wobble 1 and nextFloat 0.4 gives -1.6.
     */
    public final void setSpeedY(float speedY) {
        speedYBase = speedY;
        if (wobble != 0.0F) {
            speedY += random.nextFloat() * wobble;
        }
        dy = speedY;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public final void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** 0 falls from the top, 1 rises from the bottom. */
    public final void setType(int type) {
        this.type = type;
    }

    /** Places the particle at its starting edge and gives it its first speed (down for type 0). */
    public final void init() {
        resetPosition(type);
        updateDirection();
        setSpeedY(type == 0 ? 2.0F : -2.0F);
        setSpeedX(0.5F);
    }
}
