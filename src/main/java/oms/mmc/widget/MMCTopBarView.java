/*
 * Holds one inflated bar layout and caches its title, left button, right button and right area.
 * setLayout swaps in another layout and refreshes the cached views, which the getters then return.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.R;

/**
 * The top bar: a left (back) button, the title and a right area with one button.
 */
public class MMCTopBarView extends FrameLayout {
    public View rootView;
    private TextView topTextView;
    private Button leftButton;
    private Button rightButton;
    private LinearLayout rightLayout;

    public MMCTopBarView(Context context) {
        this(context, null);
    }

    public MMCTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(R.layout.oms_mmc_top_view);
    }

    /**
     * Replaces the bar's content with another layout that holds the same view ids.
     */
    public void setLayout(int layoutId) {
        // The old content goes first, so only one bar layout is ever a child.
        removeAllViews();
        // Inflating against this parent without attaching gives rootView layout params from this
        // FrameLayout before addView.
        rootView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(rootView);
        // The new layout needs these ids on views of the cast types; a missing id leaves that
        // getter returning null.
        topTextView = (TextView) rootView.findViewById(R.id.oms_mmc_top_title);
        leftButton = (Button) rootView.findViewById(R.id.oms_mmc_top_left_button);
        rightButton = (Button) rootView.findViewById(R.id.oms_mmc_top_right_button);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.oms_mmc_top_right_layout);
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }
}
