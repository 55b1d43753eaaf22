package oms.mmc.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/** Screen measures. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /**
     * The height of the screen strip below the app window (the navigation bar), so a popup shown
     * at the bottom sits above it; 0 when there is none.
     */
    public static int getBottomOffset(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }
}
