package oms.mmc.widget.graphics.anim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.widget.graphics.manager.DrawManager;
import oms.mmc.widget.graphics.sprite.BaseScene;

/**
 * A scene built of layers: set up with {@link #onInit()} then {@link #onStart()}; every frame each
 * of its layers updates. Its {@link #params} are the values the engine's getData finds.
 */
public class AnimationScene extends BaseScene {
    /** The engine that runs this scene (the same as {@code manager}). */
    protected DrawManager engine;
    protected final Map<String, Object> params = new HashMap<String, Object>();
    public final List<AnimationLayer> elements = new ArrayList<AnimationLayer>();

    @Override
    public void create(DrawManager manager) {
        engine = manager;
        boolean fresh = this.manager == null;
        super.create(manager);
        if (fresh) {
            onStart();
        }
    }

    public void onStart() {
    }

    /** Adds the layer and sets it up on this scene's engine. */
    public void addLayer(AnimationLayer layer) {
        layer.engine = engine;
        elements.add(layer);
        layer.onCreate();
    }

    @Override
    public Object getData(String key) {
        return params.get(key);
    }

    @Override
    protected void onStep() {
        for (AnimationLayer layer : new ArrayList<AnimationLayer>(elements)) {
            layer.onUpdate();
        }
    }
}
