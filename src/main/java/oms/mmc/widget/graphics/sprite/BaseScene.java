package oms.mmc.widget.graphics.sprite;

import android.hardware.SensorEvent;

import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * A scene of the sprite engine. The engine sets it up once its view has a size ({@link #onInit()}),
 * then calls {@link #onStep()} every frame while it is shown, and passes it sensor readings.
 */
public class BaseScene {
    /** The engine that runs this scene; set before {@link #onInit()}. */
    protected DrawManager manager;
    /** The scene that hosts this one and takes its actions, if any. */
    public BaseScene sceneController;
    protected int state;
    private boolean created;
    private boolean shown = true;

    /** Sets the scene up on its engine (once). Called by the engine. */
    public void create(DrawManager manager) {
        if (created) {
            return;
        }
        created = true;
        this.manager = manager;
        onInit();
    }

    /** One frame: steps the scene when it is set up and shown. Called by the engine. */
    public final void step() {
        if (created && shown) {
            onStep();
        }
    }

    /** This scene's own value under the key (none here). */
    public Object getData(String key) {
        return null;
    }

    /** Takes an action sent by a scene this one hosts (none handled here). */
    public void runAction(Object action) {
    }

    protected void setState(int state) {
        this.state = state;
    }

    protected void onInit() {
    }

    protected void onStep() {
    }

    protected void onShow() {
        shown = true;
    }

    /** A hidden scene takes no more steps until shown again. */
    protected void onHide() {
        shown = false;
    }

    public void onSensorChanged(SensorEvent event) {
    }
}
