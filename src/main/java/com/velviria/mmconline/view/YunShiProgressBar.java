/*
 * Draws a rounded track and, over it, a fill whose width is the score's share of the view width.
 */
package com.velviria.mmconline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar filled to a score of 0..100. */
public class YunShiProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public YunShiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.parseColor("#EEEEEE"));
        fill.setColor(Color.parseColor("#E61E23"));
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, then asks for a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, track);
        // At progress 40 on a 200px-wide view the fill is 80px; a corner radius of half the height
        // gives fully rounded ends.
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100f, h, h / 2, h / 2, fill);
    }
}
