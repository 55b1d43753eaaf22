package oms.mmc.widget.graphics.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Something the sprite engine draws: a position (the sprite's centre), a rotation about that
 * centre in degrees, a paint and free values.
 */
public abstract class BaseSprite {
    public String name;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float x;
    protected float y;
    protected float angle;
    private final Map<String, Object> params = new HashMap<String, Object>();

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float[] getPosition() {
        return new float[]{x, y};
    }

    public void move(float dx, float dy) {
        x += dx;
        y += dy;
    }

    /** Rotation in whole degrees, 0-359. */
    public int getAngle() {
        int a = Math.round(angle) % 360;
        return a < 0 ? a + 360 : a;
    }

    /** Turns the sprite by {@code degrees} about the pivot {x, y}: its centre moves round the pivot. */
    public void rotate(int degrees, float[] pivot) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        float dx = x - pivot[0];
        float dy = y - pivot[1];
        x = (float) (pivot[0] + dx * cos - dy * sin);
        y = (float) (pivot[1] + dx * sin + dy * cos);
        angle += degrees;
    }

    /** Turns the sprite about the pivot until its rotation is {@code degrees} (-180..180 or 0..359). */
    public void setRotation(int degrees, int pivotX, int pivotY) {
        int current = getAngle();
        if (current > 180) {
            current -= 360;
        }
        rotate(degrees - current, new float[]{pivotX, pivotY});
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sprite centred on its position, turned by its rotation. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, x, y);
        onDraw(canvas);
        canvas.restore();
    }

    /** Draws the sprite centred on (x, y), unrotated. */
    protected abstract void onDraw(Canvas canvas);
}
