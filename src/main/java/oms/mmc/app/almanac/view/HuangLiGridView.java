package oms.mmc.app.almanac.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** The month grid; today's cell gets the icon drawn behind its content. */
public class HuangLiGridView extends GridView {

    private Drawable icon;
    /** Adapter position of today's cell, -1 when the month shown is not the current one. */
    public int todayPosition = -1;

    public HuangLiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int resId) {
        icon = getResources().getDrawable(resId);
        invalidate();
    }

    public void setTodayPosition(int position) {
        todayPosition = position;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View cell = todayPosition < 0 ? null : getChildAt(todayPosition - getFirstVisiblePosition());
        if (icon != null && cell != null) {
            icon.setBounds(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
            icon.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }
}
