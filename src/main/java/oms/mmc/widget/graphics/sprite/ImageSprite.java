/*
 * Draws a bitmap as a sprite and gives the bitmap's own pixel size as the sprite's width and
 * height; BaseSprite.draw turns the canvas by the rotation before this runs.
 */
package oms.mmc.widget.graphics.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/** A bitmap sprite. */
public class ImageSprite extends BaseSprite {
    protected Bitmap bitmap;

    public ImageSprite(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageSprite(int resId, Context context) {
        this(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking half the size off each side puts the bitmap's centre on (x, y): a 100×60 bitmap
        // at (200, 150) is drawn from its top-left corner at (150, 120).
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
    }
}
