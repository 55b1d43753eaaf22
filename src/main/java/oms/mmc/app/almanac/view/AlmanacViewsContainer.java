/*
 * Builds one red and one green BaseAlmanacView, both invisible at first, and stacks them full size
 * in this frame. It gives the same AlmanacListener to both pages. Choosing which page to show and
 * filling it with a day is left to the caller, through the two getters.
 */
package oms.mmc.app.almanac.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the red (rest day) and the green (workday) almanac page, one of them visible. */
public class AlmanacViewsContainer extends FrameLayout {

    private final BaseAlmanacView redView;
    private final BaseAlmanacView greenView;

    public AlmanacViewsContainer(Context context) {
        super(context);
        redView = new BaseAlmanacView(context, true);
        greenView = new BaseAlmanacView(context, false);
        redView.setVisibility(View.INVISIBLE);
        greenView.setVisibility(View.INVISIBLE);
        // Green is added first and red second, so if both were made visible, the red page would be
        // drawn on top.
        addView(greenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(redView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaseAlmanacView getRedAlmanacView() {
        return redView;
    }

    public BaseAlmanacView getGreenAlmanacView() {
        return greenView;
    }

    public void setOnAlmanacListener(AlmanacListener listener) {
        redView.setListener(listener);
        greenView.setListener(listener);
    }
}
