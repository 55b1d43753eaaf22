package oms.mmc.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the sized ad slot: ads are not rebuilt, so this is an empty view whose
 * adController stays null.
 */
public class MMCAdSizeView extends FrameLayout {
    public MMCAdView.AdController adController;
    public Context context;
    public Handler handler = new Handler();

    public MMCAdSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
