package oms.mmc.widget.graphics.anim;

import oms.mmc.widget.graphics.manager.DrawManager;

/** One layer of an {@link AnimationScene}: set up when added, updated every frame. */
public class AnimationLayer {
    /** The engine of the scene the layer was added to. */
    protected DrawManager engine;

    protected void onCreate() {
    }

    protected void onUpdate() {
    }
}
