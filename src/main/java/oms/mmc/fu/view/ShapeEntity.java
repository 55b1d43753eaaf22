package oms.mmc.fu.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One shape floating in a ShapeFlowView: it rises from its start by speed pixels a frame and
 * fades out as it goes; a shape that has faded starts again from the bottom.
 */
public class ShapeEntity {
    protected float x;
    protected float y;
    protected float speed;
    protected float radius = 4f;
    protected int alpha = 255;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeEntity(float x, float speed) {
        this.x = x;
        this.speed = speed;
        paint.setColor(0xFFFFD060);
    }

    void step(int height) {
        y -= speed;
        alpha = height > 0 ? (int) (255 * Math.max(0f, 1f + y / height)) : 0;
        if (alpha <= 0) {
            y = 0;
            alpha = 255;
        }
    }

    void draw(Canvas canvas, int height) {
        paint.setAlpha(alpha);
        canvas.drawCircle(x, height + y, radius, paint);
    }
}
