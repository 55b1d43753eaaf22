/*
 * Builds a scene with a 10×10 red sprite at the centre that moves 20 px right each step, sizes the
 * view to 100×100, lets one frame pass and reads two drawn pixels; NATIVE graphics mode makes
 * Robolectric render real pixels.
 */
package oms.mmc.widget.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import oms.mmc.widget.graphics.manager.DrawManager;
import oms.mmc.widget.graphics.sprite.BaseScene;
import oms.mmc.widget.graphics.sprite.ImageSprite;

import static org.robolectric.Shadows.shadowOf;

/** The engine sets a scene up once the view has a size, steps it each frame and draws its sprites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleAnimViewTest {

    @Test
    public void drawsTheSceneSpritesAfterAFrame() {
        SimpleAnimView view = new SimpleAnimView(Robolectric.buildActivity(android.app.Activity.class).get());
        DrawManager manager = view.getDrawManager();
        manager.setScene(new BaseScene() {
            ImageSprite dot;

            @Override
            protected void onInit() {
                Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                red.eraseColor(Color.RED);
                dot = new ImageSprite(red);
                // onInit runs once the view has its size, so here width and height are 100 and the
                // dot starts at (50, 50).
                dot.setX(manager.width / 2f);
                dot.setY(manager.height / 2f);
                manager.addSprite(dot);
            }

            @Override
            protected void onStep() {
                dot.move(20, 0);
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        manager.start();
        // 1000/30 is 33 ms in integer division, and the asserts expect exactly one step in that
        // time, taking the dot from x 50 to 70.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 30));

        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        assertEquals(Color.RED, frame.getPixel(70, 50));
        // A new ARGB_8888 bitmap is all zero, so 0 at the start point means nothing is drawn there
        // once the dot has moved on.
        assertEquals(0, frame.getPixel(50, 50));
    }
}
