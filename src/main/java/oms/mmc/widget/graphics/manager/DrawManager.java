/*
 * Drives the frames from a main-looper Handler. start() posts the frame runnable, which calls
 * step() and reposts itself while running, and stop() cancels it and unregisters the sensor
 * listener. step() advances every scene and invalidates the view, whose onDraw calls draw() to
 * paint the sprites. Shared values live in one map that getParam, getValue and getData read, with
 * getData falling back to the scenes.
 */
package oms.mmc.widget.graphics.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.BaseSprite;

/**
 * The sprite engine of one {@link oms.mmc.widget.graphics.SimpleAnimView}: holds the scenes, the
 * sprites and the shared values, runs one step per frame (each shown scene's step, then a redraw)
 * and passes accelerometer readings to the scenes. Scenes added before the view has a size are
 * set up (onInit) as soon as it has one.
 */
public class DrawManager implements SensorEventListener {
    public final Context context;
    public int width;
    public int height;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseScene> scenes = new ArrayList<BaseScene>();
    private final List<BaseSprite> sprites = new ArrayList<BaseSprite>();
    private final Map<String, Object> values = new HashMap<String, Object>();
    /**
     * The frame delay is in whole milliseconds; 1000 / 30 is 33, so the default runs a little over
     * 30 frames per second.
     */
    private long frameDelay = 1000 / 30;
    private boolean running;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
            if (running) {
                handler.postDelayed(this, frameDelay);
            }
        }
    };

    public DrawManager(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void setFrameRate(int framesPerSecond) {
        // This uses integer division; for example, 60 gives 16 ms, and rates above 1000 still give
        // at least 1 ms. The new delay applies from the next posted frame.
        frameDelay = Math.max(1, 1000 / framesPerSecond);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        // These tasks run on the main thread, the same thread as step() and draw().
        handler.postDelayed(task, delayMillis);
    }

    // ---------------------------------------------------------------- shared values

    public void setParam(String key, Object value) {
        values.put(key, value);
    }

    public void putValue(String key, Object value) {
        setParam(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defValue) {
        Object value = values.get(key);
        // A stored null counts as a missing key and gives defValue. The cast is unchecked, so a
        // value of the wrong type fails where the caller uses it.
        return value != null ? (T) value : defValue;
    }

    /** A shared value, or else the first scene's own value under that key. */
    public Object getData(String key) {
        Object value = values.get(key);
        // The first non-null value wins: shared values come first, then scenes in the order added.
        for (int i = 0; value == null && i < scenes.size(); i++) {
            value = scenes.get(i).getData(key);
        }
        return value;
    }

    // ---------------------------------------------------------------- scenes and sprites

    /** Replaces every scene and sprite with this scene. */
    public void setScene(BaseScene scene) {
        clear();
        add(scene);
    }

    public void add(BaseScene scene) {
        scenes.add(scene);
        // Without a size yet, the scene is only stored; setSize sets it up later.
        if (width > 0 && height > 0) {
            scene.create(this);
        }
    }

    public void addTask(BaseScene task) {
        add(task);
    }

    public void clear() {
        // Shared values are kept.
        scenes.clear();
        sprites.clear();
    }

    public void clearTasks() {
        clear();
    }

    public void addSprite(BaseSprite sprite) {
        sprites.add(sprite);
    }

    // ---------------------------------------------------------------- driven by the view

    public void setSize(int width, int height) {
        // Scenes are set up only on the change from no size to a size; later resizes do not set
        // them up again.
        boolean first = this.width <= 0 || this.height <= 0;
        this.width = width;
        this.height = height;
        if (first && width > 0 && height > 0) {
            // The loop iterates over a copy, so a scene's setup may add scenes without breaking
            // it.
            for (BaseScene scene : new ArrayList<BaseScene>(scenes)) {
                scene.create(this);
            }
        }
    }

    public void start() {
        // Calling start() twice would post a second frame chain; this guard keeps one.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(frame, frameDelay);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Devices without an accelerometer still get frames, just no sensor readings.
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        running = false;
        // This removes every pending message on this handler, including tasks from postDelayed.
        handler.removeCallbacksAndMessages(null);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
    }

    /** One frame: each set-up, shown scene steps, then the view redraws. */
    public void step() {
        for (BaseScene scene : new ArrayList<BaseScene>(scenes)) {
            scene.step();
        }
        // This asks for a redraw; draw() runs later from the view's onDraw.
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        // Sprites paint in the order added, so later ones end up on top.
        for (BaseSprite sprite : new ArrayList<BaseSprite>(sprites)) {
            sprite.draw(canvas);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Every scene in the list gets each reading, whether it has been set up or not.
        for (BaseScene scene : new ArrayList<BaseScene>(scenes)) {
            scene.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
