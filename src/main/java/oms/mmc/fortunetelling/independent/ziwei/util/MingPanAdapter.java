/*
 * Draws the base adapter's chart with the given palace focused, then, when a mark drawable was
 * given, overlays it in the top-right corner of that palace's cell on a four-by-four grid.
 */
package oms.mmc.fortunetelling.independent.ziwei.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;

/**
 * A small chart of the analysis page: one palace focused with its 三方四正, and a mark (对照 or
 * 会照) drawn in that palace's corner when markDrawable is not -1.
 */
public class MingPanAdapter extends oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanAdapter {
    private final int gongIndex;
    private final Drawable mark;
    private final int[] cellOfGong;

    public MingPanAdapter(Activity activity, MingPan mingPan, MingPanView view, int gongIndex, int markDrawable) {
        super(activity, view, mingPan, null);
        this.gongIndex = gongIndex;
        mark = markDrawable == -1 ? null : activity.getResources().getDrawable(markDrawable);
        // Maps a palace index to its cell number in the grid, counted row by row.
        cellOfGong = activity.getResources().getIntArray(R.array.ziwei_plug_mingpan_pos);
        setFocusPosition(gongIndex);
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        super.draw(canvas, width, height);
        if (mark != null) {
            int cw = width / 4;
            int ch = height / 4;
            // Example: cell 7 with a 400 by 400 view gives cw 100, column 3 so left 300, and row 1
            // so top 100.
            int left = cellOfGong[gongIndex] % 4 * cw;
            int top = cellOfGong[gongIndex] / 4 * ch;
            // The mark is a square a quarter of the cell's width, flush with the cell's top and
            // right edges.
            int size = cw / 4;
            mark.setBounds(left + cw - size, top, left + cw, top + size);
            mark.draw(canvas);
        }
    }
}
