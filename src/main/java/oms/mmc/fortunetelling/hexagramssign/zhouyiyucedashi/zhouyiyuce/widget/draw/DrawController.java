package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw;

import android.os.Bundle;

import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * Runs the six casts of one hexagram on the engine's coin scene: a cast may start only when armed
 * (at first, then after each cast's lines dialog closes), and each end is told to the callback.
 */
public class DrawController {
    /** The engine value under which the scene finds its controller. */
    static final String KEY = "zyyc_draw_controller";
    static final int CASTS = 6;

    private DrawCallback callback;
    private boolean armed = true;
    private boolean guided;
    private int casts;

    public DrawController(DrawManager manager) {
        manager.setParam(KEY, this);
    }

    public void setCallback(DrawCallback callback) {
        this.callback = callback;
    }

    /** Lets the next cast start. */
    public void arm() {
        armed = casts < CASTS;
    }

    /** Takes the armed cast, if any. */
    boolean startCast() {
        if (!armed) {
            return false;
        }
        armed = false;
        return true;
    }

    void onCoinsShown() {
        if (!guided) {
            guided = true;
            send("ACTION_ONCREATE_DRAWGUIDE", new Bundle());
        }
    }

    /** One cast ended with {@code inscribed} of the three coins showing 字. */
    void onCastEnd(int inscribed) {
        casts++;
        Bundle data = new Bundle();
        data.putIntArray("yao_info", new int[]{inscribed, 3 - inscribed});
        send("ACTION_FLYQIAN_END", data);
    }

    private void send(String tag, Bundle data) {
        if (callback != null) {
            callback.onDrawMessage(tag, data);
        }
    }
}
