/*
 * Draws a ring whose day count is set from outside, and each set redraws it. A drawing pass paints
 * a pale full ring, then an orange arc for the place within the 7-day cycle, then the raw count as
 * centred text.
 */
package oms.mmc.fortunetelling.pray.qifutai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The daily-prayer dialog's ring: the days prayed in a row within the current 7-day glow cycle
 * (a full ring on the 7th, 14th … day), with the streak in its middle.
 */
public class QiFuRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public QiFuRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int days) {
        progress = days;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, and the oval is inset by it so the thick arc stays
        // inside the view.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xEE, 0xE0, 0xC0));
        canvas.drawArc(oval, 0, 360, false, paint);
        // Maps a positive count into 1..7, so 14 gives 7 (a full ring) and 9 gives 2, while 0
        // leaves the arc empty.
        int inCycle = progress % 7 == 0 && progress > 0 ? 7 : progress % 7;
        paint.setColor(Color.rgb(0xE6, 0x8A, 0x00));
        // Starting at -90 degrees makes the arc grow clockwise from the top.
        canvas.drawArc(oval, -90, 360f * inCycle / 7, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x5D, 0x40, 0x37));
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
