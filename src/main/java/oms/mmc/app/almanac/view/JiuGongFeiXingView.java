package oms.mmc.app.almanac.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import oms.mmc.app.almanac.AlmanacDay;

/**
 * The nine palaces with the year's flying stars, south at the top: the year's star sits in the
 * centre and the others follow the Lo Shu path (centre, 西北, 西, 东北, 南, 北, 西南, 东, 东南).
 */
public class JiuGongFeiXingView extends View {

    private static final String[] STAR_NAMES = {"一白", "二黑", "三碧", "四绿", "五黄", "六白", "七赤", "八白", "九紫"};
    /** Lo Shu palace number of each cell, row by row with south on top. */
    private static final int[] PALACES = {4, 9, 2, 3, 5, 7, 8, 1, 6};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerStar = 5;

    public JiuGongFeiXingView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setAlmanacData(AlmanacDay day) {
        // 2017 is a 一白 year and each year the centre star steps back by one.
        centerStar = ((1 - (day.getYear() - 2017)) % 9 + 9 - 1) % 9 + 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        textPaint.setTextSize(Math.min(w, h) / 3f);
        for (int i = 0; i < 9; i++) {
            float left = (i % 3) * w;
            float top = (i / 3) * h;
            canvas.drawRect(left, top, left + w, top + h, linePaint);
            int star = ((centerStar - 1 + PALACES[i] - 5) % 9 + 9) % 9;
            canvas.drawText(STAR_NAMES[star], left + w / 2, top + h / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
