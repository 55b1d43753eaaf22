package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw;

import android.os.Bundle;

/**
 * Hears the coin cast: "ACTION_ONCREATE_DRAWGUIDE" once the coins are first drawn, and
 * "ACTION_FLYQIAN_END" after each cast with "yao_info" = {n, 3 - n} (n = coins showing 字).
 */
public interface DrawCallback {
    void onDrawMessage(String messageTag, Bundle data);
}
