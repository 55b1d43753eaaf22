/*
 * Plain holder of settings for a particle effect. The constructor fills in defaults, and callers
 * overwrite the public fields directly.
 */
package oms.mmc.FortuneBag.UI.Animation;

import android.content.Context;
import android.view.View;

import java.util.Random;

public final class ParticleBuilder {
    public Context context;
    public long interval;
    public float maxScale;
    public float minScale;
    public float minAlpha;
    public float maxAlpha;
    public int bitmapResId;
    public float maxSpeed;
    public float minSpeed;
    //粒子的数量
    public int particleCount;
    /**
     * minAlpha, maxAlpha, bitmapResId, random, targetView and particleView keep Java defaults (0
     * or null) until a caller sets them.
     */
    public int mode;
    public int type;
    public int invalidateDelayedTime;
    public View targetView;
    public ParticleView particleView;
    public Random random;

    public ParticleBuilder(Context context) {
        this.context = context;

        // Defaults are 15 particles, 3000 ms, 17 ms per frame, and a scale from 1.0 up to 2.5.
        particleCount = 15;
        interval = 3000L;
        maxScale = 2.5F;
        // The 17 ms default matches ParticleView's own default frame delay.
        invalidateDelayedTime = 17;
        mode = 0;
        minScale = 1.0F;
        minSpeed = 1.0F;
        maxSpeed = 0.0F;
        type = 0;

    }
}
