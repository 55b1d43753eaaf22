/*
 * Draws a natal chart with a year's (or month's) component laid over it. The base adapter draws
 * the chart first. Then, for each branch, a coloured tag in the cell's top-right corner shows the
 * prefix plus the first character of the component palace standing on that branch.
 */
package oms.mmc.fortunetelling.independent.ziwei.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;

/**
 * The natal chart with a year's 流年 over it: each palace also names the year's palace standing
 * there (流命, 流兄 …), and the year's 命宫 is the focused one.
 */
public class LiuNianMingPanAdapter extends MingPanAdapter {
    private final String[] gongNames;
    /**
     * Stays 0 until setGongNameColor is called.
     */
    private int gongNameColor;

    public LiuNianMingPanAdapter(Activity activity, MingPanView view, MingPan mingPan, PersonInfo person) {
        super(activity, view, mingPan, person);
        gongNames = activity.getResources().getStringArray(R.array.ziwei_plug_gongname);
    }

    /** Background colour of the year's palace names. */
    public void setGongNameColor(int color) {
        gongNameColor = color;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        super.draw(canvas, width, height);
        // Without a component, only the plain natal chart is drawn.
        if (component == null) {
            return;
        }
        float cw = width / 4f;
        float ch = height / 4f;
        float text = cw / 6f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int gong = 0; gong < 12; gong++) {
            RectF r = cellRect(cellOfGong[gong], cw, ch);
            String name = activity.getString(R.string.ziwei_plug_liunian_gong_prefix)
                    + gongNames[component.getGongPosition(gong)].charAt(0);
            paint.setColor(gongNameColor);
            // The tag box spans 2.5 text sizes wide and 1.6 tall from the cell's top-right corner;
            // the right-aligned name is inset a third of a text size from the edge.
            canvas.drawRect(r.right - text * 2.5f, r.top, r.right, r.top + text * 1.6f, paint);
            paint.setColor(gongLineColor);
            canvas.drawText(name, r.right - text / 3, r.top + text * 1.3f, paint);
        }
    }
}
