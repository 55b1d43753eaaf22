/*
 * A plain View that hands its engine the size, the attach and detach events, and every canvas it
 * draws on; the DrawManager made in the constructor lives as long as the view.
 */
package oms.mmc.widget.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * The view the sprite engine draws into. Its {@link DrawManager} runs the scenes' frames while the
 * view is attached and sized.
 */
public class SimpleAnimView extends View {
    private final DrawManager drawManager;

    public SimpleAnimView(Context context) {
        this(context, null);
    }

    public SimpleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawManager = new DrawManager(this);
    }

    public DrawManager getDrawManager() {
        return drawManager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scenes added before the first non-zero size get set up by the manager from this call.
        drawManager.setSize(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawManager.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the detach completes means no frame or sensor callback outlives the
        // window.
        drawManager.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawManager.draw(canvas);
    }
}
