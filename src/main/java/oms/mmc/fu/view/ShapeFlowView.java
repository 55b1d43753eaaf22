package oms.mmc.fu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes (ShapeEntity) floating up over a view, stepped by its engine while the flow runs.
 */
public class ShapeFlowView extends View {
    public final Engine engine = new Engine();
    private final List<ShapeEntity> shapes = new ArrayList<ShapeEntity>();

    public ShapeFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasShapeEntity() {
        return !shapes.isEmpty();
    }

    public void setShapeEntity(List<ShapeEntity> entities) {
        shapes.clear();
        shapes.addAll(entities);
    }

    /** Starts the flow; the argument (a listener for the flow's end) may be null. */
    public void startFlow(Object listener) {
        engine.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ShapeEntity shape : shapes) {
            shape.draw(canvas, getHeight());
        }
    }

    /** Steps the shapes about 30 times a second until stopped. */
    public final class Engine implements Runnable {
        private boolean running;

        void start() {
            if (!running) {
                running = true;
                postDelayed(this, 33L);
            }
        }

        public void stop() {
            running = false;
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            for (ShapeEntity shape : shapes) {
                shape.step(getHeight());
            }
            invalidate();
            postDelayed(this, 33L);
        }
    }
}
