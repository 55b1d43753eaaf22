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
 * boundBottom, type 1 rises towards boundTop.
 */
public class ParticleView extends View {
    public View targetView;
    public int boundLeft;

    public int boundTop;


    public int boundRight;



    public int boundBottom;

    private int invalidateDelayedTime;
    private Bitmap bitmap;
    private List<ParticleState> particles;
    private Paint paint;
    private Matrix matrix;
    private int type;
    private boolean stopped;

    public ParticleView(Context context) {
        super(context);

        particles = new ArrayList<>();
        this.paint = new Paint();
        this.matrix = new Matrix();
        stopped = false;
        // 17 ms between frames is about 60 frames per second.
        invalidateDelayedTime = 17;

    }

    /**
     * Order matters: position comes first because updateDirection reads x, and setSpeedX then
     * reads that direction.
     */
    private void resetParticle(ParticleState particleState) {
        particleState.resetPosition(type);
        particleState.updateDirection();
        particleState.setSpeedY(particleState.speedYBase);
        particleState.setSpeedX(particleState.speedXBase);
    }

    public int getInvalidateDelayedTime() {
        return invalidateDelayedTime;
    }

    public List<ParticleState> getParticles() {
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

        // A stopped view draws nothing and schedules no further frame.
        if (stopped) {
            return;
        }

        canvas.save();
        long now = System.currentTimeMillis();

        for (int i = 0; i < particles.size(); i++) {
            ParticleState particleState = particles.get(i);

            // Particles whose startTime is still ahead stay hidden, which staggers their
            // appearance.
            if (now > particleState.startTime) {
                matrix.setTranslate(0F, 0F);
                matrix.postRotate(particleState.rotation);
                matrix.postTranslate(particleState.x, particleState.y);
                canvas.drawBitmap(bitmap, matrix, paint);

                particleState.y = particleState.y + particleState.dy;
                // A particle past its vertical bound or outside the view's width respawns at its
                // starting edge.
                if (type == 0 && particleState.y > boundBottom || type == 1 && particleState.y < boundTop) {
                    resetParticle(particleState);
                }
                particleState.x = particleState.x + particleState.dx;
                if (particleState.x < 0.0F || particleState.x > (float) getWidth()) {
                    resetParticle(particleState);
                }
                particleState.rotation = particleState.rotation + particleState.rotationSpeed;
                // Rotation swings between about -45 and 45 degrees by reversing its speed.
                if (particleState.rotation < -45F || particleState.rotation > 45F) {
                    particleState.rotationSpeed = -particleState.rotationSpeed;
                }
            }
        }

        canvas.restore();
        // Each draw schedules the next, so the animation runs until setStoped(true).
        postInvalidateDelayed(invalidateDelayedTime);
    }

    public void setInvalidateDelayedTime(int i) {
        invalidateDelayedTime = i;
    }

    public void setParticles(List<ParticleState> list) {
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
