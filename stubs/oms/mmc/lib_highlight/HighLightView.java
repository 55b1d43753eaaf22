// Stands in for the highlight-guide library (oms.mmc.lib_highlight), not served by any registry:
// a mask over the screen with a hole around a target view and a tip view placed beside it.
package oms.mmc.lib_highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class HighLightView extends FrameLayout {
    public enum LOCATIONTYPE {TOP, BOTTOM}

    public enum MASK_TYPE {CIRCLE, RECT}

    /** Told when the guide goes away. */
    public interface OnDismissCallback {
        void onDismiss();
    }

    public View targetView;
    /** Taps outside the tip are swallowed. */
    public boolean intercept;
    public LOCATIONTYPE locationType = LOCATIONTYPE.BOTTOM;
    public MASK_TYPE maskType = MASK_TYPE.RECT;
    public OnDismissCallback callback;
    private View tipView;
    private int offsetX;
    private int offsetY;
    private Runnable onDismiss;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    public HighLightView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.argb(0xaa, 0, 0, 0));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public HighLightView setTipView(View tip) {
        this.tipView = tip;
        return this;
    }

    public HighLightView setOffsetX(int x) {
        this.offsetX = x;
        return this;
    }

    public HighLightView setOffsetY(int y) {
        this.offsetY = y;
        return this;
    }

    /** Adds the tip, placed against the target once laid out. */
    public HighLightView build() {
        if (tipView != null && tipView.getParent() == null) {
            addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** Run by whoever shows the guide, to take it off the screen. */
    public void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    public void dismiss() {
        if (onDismiss != null) {
            onDismiss.run();
            onDismiss = null;
        }
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void locateHole() {
        if (targetView == null) {
            hole.setEmpty();
            return;
        }
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        targetView.getLocationOnScreen(target);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        locateHole();
        if (tipView != null) {
            int x = (int) hole.left + offsetX;
            int y = locationType == LOCATIONTYPE.TOP ? (int) hole.top - tipView.getMeasuredHeight() - offsetY
                    : (int) hole.bottom + offsetY;
            tipView.layout(x, y, x + tipView.getMeasuredWidth(), y + tipView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!hole.isEmpty()) {
            if (maskType == MASK_TYPE.CIRCLE) {
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, holePaint);
            } else {
                canvas.drawRect(hole, holePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return intercept || handled;
    }
}
