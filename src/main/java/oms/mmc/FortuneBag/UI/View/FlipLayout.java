package oms.mmc.FortuneBag.UI.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two sides: its first child is the front, its second the back. A tap turns it over
 * (a half turn about the vertical axis, the sides swapped at the edge); the listener hears the
 * start and the end of each turn, and {@link #flipped} says whether the back is shown.
 */
public class FlipLayout extends FrameLayout implements View.OnClickListener {
    public boolean flipped;
    private OnGuideVisibilityListener listener;
    private boolean turning;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnFlipListener(OnGuideVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (turning || getChildCount() < 2) {
            return;
        }
        turning = true;
        if (listener != null) {
            listener.onFlipStart();
        }
        animate().rotationY(90F).setDuration(250L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flipped = !flipped;
                getChildAt(0).setVisibility(flipped ? GONE : VISIBLE);
                getChildAt(1).setVisibility(flipped ? VISIBLE : GONE);
                setRotationY(-90F);
                animate().rotationY(0F).setDuration(250L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        turning = false;
                        if (listener != null) {
                            listener.onFlipEnd();
                        }
                    }
                });
            }
        });
    }
}
