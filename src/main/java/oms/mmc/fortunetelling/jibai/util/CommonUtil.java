/*
 * Holds two static helpers: a dp-to-pixel conversion and a null check that throws
 * NullPointerException.
 */
package oms.mmc.fortunetelling.jibai.util;

import android.content.Context;

/**
 * <p>
 * 常用工具类
 */
public final class CommonUtil {
    /**
     * Adds 0.5 so that an int cast rounds: 3dp at density 1.5 gives 5.0, which casts to 5 rather
     * than 4.
     */
    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
