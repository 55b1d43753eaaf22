package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad banner: ads are not rebuilt, so this is an empty view whose adController
 * stays null.
 */
public class MMCAdView extends FrameLayout {
    public AdController adController;
    public Context context;
    public FrameLayout adContainer;

    public MMCAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.adContainer = this;
    }

    /**
     * What an ad SDK would hand in to follow the page's life.
     */
    public interface AdController {
        void onPause(Context context, View adView);

        void onResume(Context context, View adView);

        void onDestroy(Context context, View adView);
    }
}
