package oms.mmc.FortuneBag.UI.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Folds its content up like a letter. A frame is a fold factor (0 open, 1 folded up to the top);
 * the caller picks two frames with {@link #setFoldFrames}, calls {@link #prepareFold}, sets
 * {@link #isAnimating} and {@link #startTime}, and each draw then shows the content between the two
 * frames until {@link #setDuration} has passed; then the listener is told.
 */
public class FoldingLayout extends FrameLayout {
    public boolean isAnimating;
    public Interpolator interpolator;
    public int targetIndex;
    public int currentIndex;
    /** 1 folds towards the next frame, -1 towards the one before. */
    public int direction = 1;
    public float[] frames = {0F, 1F};
    public long startTime;
    private int duration = 1000;
    private float fromFactor;
    private float toFactor;
    private OnDealStateListener listener;

    public FoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnFoldListener(OnDealStateListener listener) {
        this.listener = listener;
    }

    /** The two frames of the next fold, the lower-direction one first. */
    public void setFoldFrames(float from, float to) {
        if (direction == 1) {
            fromFactor = from;
            toFactor = to;
        } else {
            fromFactor = to;
            toFactor = from;
        }
    }

    /** Shows the first frame of the fold. */
    public void prepareFold() {
        setPivotY(0F);
        setScaleY(1F - fromFactor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isAnimating) {
            float t = Math.min(1F, (System.currentTimeMillis() - startTime) / (float) duration);
            float f = interpolator == null ? t : interpolator.getInterpolation(t);
            setScaleY(1F - (fromFactor + (toFactor - fromFactor) * f));
            if (t >= 1F) {
                isAnimating = false;
                currentIndex = targetIndex;
                if (listener != null) {
                    listener.onDealStateChanged();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
        super.dispatchDraw(canvas);
    }
}
