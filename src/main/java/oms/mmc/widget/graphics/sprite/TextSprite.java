/*
 * Draws one line of text with its visible centre on the sprite's position, and sizes the sprite
 * from the paint; a null text is stored as empty, so measuring and drawing always have a string to
 * work on.
 */
package oms.mmc.widget.graphics.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** One line of text centred on the sprite's position. */
public class TextSprite extends BaseSprite {
    private final String text;

    public TextSprite(String text) {
        this.text = text == null ? "" : text;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The height is the font's full ascent-to-descent span, so it stays the same whichever
        // glyphs the text holds.
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // drawText takes y as the baseline; the bounds' centre lies above it (negative), so
        // subtracting it lowers the baseline until the glyphs' centre sits on y.
        canvas.drawText(text, x, y - bounds.exactCenterY(), paint);
    }
}
