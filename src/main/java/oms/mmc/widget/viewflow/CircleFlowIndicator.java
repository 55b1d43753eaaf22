/*
 * Draws a row of square dots, one per page, centred across the view, with the current page's dot
 * in the active drawable; ViewFlow passes the page count and position through setPages, which also
 * asks for a redraw.
 */
package oms.mmc.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page of a {@link ViewFlow}: the shown page's dot is the active one. */
public class CircleFlowIndicator extends View {
    public Drawable activeDrawable;
    public Drawable inactiveDrawable;
    private int count;
    private int current;

    public CircleFlowIndicator(Context context) {
        super(context);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until there is at least one page and both drawables have been set.
        if (count == 0 || activeDrawable == null || inactiveDrawable == null) {
            return;
        }
        // Each dot is as wide as the view is high, with half a dot between dots: 3 pages in a
        // 200×20 view span 3·20+2·10=80, so the row starts at 60 and the dots sit at 60, 90 and
        // 120.
        int size = getHeight();
        int gap = size / 2;
        int left = (getWidth() - (count * size + (count - 1) * gap)) / 2;
        for (int i = 0; i < count; i++) {
            Drawable dot = i == current ? activeDrawable : inactiveDrawable;
            int x = left + i * (size + gap);
            dot.setBounds(x, 0, x + size, size);
            dot.draw(canvas);
        }
    }
}
