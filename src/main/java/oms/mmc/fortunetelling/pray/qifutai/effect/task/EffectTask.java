package oms.mmc.fortunetelling.pray.qifutai.effect.task;

import java.util.HashMap;
import java.util.Map;

import oms.mmc.widget.graphics.sprite.BaseScene;

/**
 * An altar effect on the sprite engine. When the engine sets it up, onPrepare fills params with
 * the anchor points the effect needs, and each point is shared on the engine under its key.
 */
public class EffectTask extends BaseScene {
    protected final Map<String, Object> params = new HashMap<String, Object>();
    public int xiangStatus;
    public int dengStatus;

    @Override
    protected void onInit() {
        onPrepare();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            manager.setParam(entry.getKey(), entry.getValue());
        }
    }

    protected void onPrepare() {
    }
}
