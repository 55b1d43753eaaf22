/*
 * A view that runs its own draw loop. Each onDraw paints every particle whose startTime has
 * passed, steps it by dx and dy, resets it when it leaves the bounds, swings its angle, and then
 * schedules the next frame. Particles, a bitmap and a type must be set before started particles
 * are drawn. setStoped(true) makes onDraw return before scheduling, which ends the loop until
 * something invalidates the view again.
 */
package oms.mmc.FortuneBag.UI.Animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one bitmap per particle and moves and rotates it each frame. Type 0 falls towards
 * targetBottom, type 1 rises towards targetTop.
 */
public class ParticleView extends View {
    public View targetView;
    public int targetLeft;

    /**
     * A rising (type 1) particle is reset once its y goes above this value.
     */
    public int targetTop;


    public int targetRight;



    /**
     * A falling (type 0) particle is reset once its y goes below this value.
     */
    public int targetBottom;

    /**
     * 17 ms between frames is at most about 58 frames per second.
     */
    private int invalidateDelayedTime;
    private Bitmap bitmap;
    private List<Particle> particles;
    private Paint paint;
    private Matrix matrix;
    /**
     * One type applies to every particle this view resets, whatever each Particle's own type field
     * holds.
     */
    private int type;
    private boolean stopped;

    public ParticleView(Context context) {
        super(context);

        particles = new ArrayList<>();
        this.paint = new Paint();
        this.matrix = new Matrix();
        stopped = false;
        invalidateDelayedTime = 17;

    }

    /**
     * Reusing the base speeds draws fresh jitter and wobble on each reset. This depends on
     * setSpeedX and setSpeedY having run earlier, for example through init.
     */
    private void resetParticle(Particle particle) {
        particle.resetPosition(type);
        particle.updateDirection();
        particle.setSpeedY(particle.speedYBase);
        particle.setSpeedX(particle.speedXBase);
    }

    public int getInvalidateDelayedTime() {
        return invalidateDelayedTime;
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getType() {
        return type;
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (stopped) {
            return;
        }

        canvas.save();
        long now = System.currentTimeMillis();

        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);

            // A particle whose startTime is still ahead is neither drawn nor moved, so start times
            // stagger the particles.
            if (now > particle.startTime) {
                // The bitmap rotates about its own top-left corner and is then moved to x, y. For
                // example, an angle of 30 at (100, 50) tilts the image 30 degrees around the
                // corner placed at (100, 50).
                matrix.setTranslate(0F, 0F);
                matrix.postRotate(particle.angle);
                matrix.postTranslate(particle.x, particle.y);
                canvas.drawBitmap(bitmap, matrix, paint);

                particle.y = particle.y + particle.dy;
                // The x step below also applies right after a y reset, so a fresh particle already
                // starts one dx away from its new position.
                if (type == 0 && particle.y > targetBottom || type == 1 && particle.y < targetTop) {
                    resetParticle(particle);
                }
                particle.x = particle.x + particle.dx;
                // The horizontal bound is the view's width, not the particle's areaWidth.
                if (particle.x < 0.0F || particle.x > (float) getWidth()) {
                    resetParticle(particle);
                }
                particle.angle = particle.angle + particle.drift;
                // The angle can pass ±45 by up to one step before turning back. For example, drift
                // 2 takes 44 to 46, which flips drift to -2.
                if (particle.angle < -45F || particle.angle > 45F) {
                    particle.drift = -particle.drift;
                }
            }
        }

        canvas.restore();
        // The next frame is scheduled only from a frame that drew, so a stopped view stays idle.
        postInvalidateDelayed(invalidateDelayedTime);
    }

    public void setInvalidateDelayedTime(int i) {
        invalidateDelayedTime = i;
    }

    /**
     * The list is stored as given, so getParticles returns the same live list.
     */
    public void setParticles(List<Particle> list) {
        particles = list;
    }

    public void setStoped(boolean b) {
        stopped = b;
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public void setType(int i) {
        type = i;
    }

    public void setmBitmap(Bitmap bitmap1) {
        bitmap = bitmap1;
    }
}
