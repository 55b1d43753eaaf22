/*
 * A horizontal bar that takes buttons inflated from a shared item layout and gives each an equal
 * share of the width.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import oms.mmc.R;

/**
 * The bottom bar: a row of equal buttons, at most maxItems of them.
 */
public class MMCBottomBarView extends LinearLayout {
    /**
     * Lowering this later removes none of the buttons already added.
     */
    private int maxItems = 4;
    private boolean showMoreItem = true;

    public MMCBottomBarView(Context context) {
        this(context, null);
    }

    public MMCBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setEnableShowMoreItem(boolean enable) {
        showMoreItem = enable;
    }

    public void setMaxBottomBarItem(int max) {
        maxItems = max;
    }

    public Button getInflaterBottomBarItem() {
        return (Button) LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_bottom_item_button, this, false);
    }

    public void addBottomBarItem(Button item) {
        // Once maxItems children are present, further buttons are silently dropped.
        if (getChildCount() < maxItems) {
            // Width 0 with weight 1 splits the row evenly; for example, three buttons each get a
            // third.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
