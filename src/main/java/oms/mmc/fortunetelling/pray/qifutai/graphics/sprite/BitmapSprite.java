package oms.mmc.fortunetelling.pray.qifutai.graphics.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import oms.mmc.widget.graphics.sprite.ImageSprite;

/**
 * A bitmap sprite drawn through a 2x2 mesh that three control points bend: point 0 moves the
 * middle vertex (the bend inside the bitmap), points 1 and 2 shift the top-left and top-right
 * corners sideways. Positions are the sprite's top-left corner.
 */
public class BitmapSprite extends ImageSprite {
    private final float[] verts = new float[18];

    public BitmapSprite(Bitmap bitmap) {
        super(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                verts[(row * 3 + col) * 2] = col * w / 2f;
                verts[(row * 3 + col) * 2 + 1] = row * h / 2f;
            }
        }
    }

    public void setPoint(int index, float px, float py) {
        if (index == 0) {
            verts[8] = px;
            verts[9] = py;
        } else if (index == 1) {
            verts[0] = px;
        } else if (index == 2) {
            verts[4] = px;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.drawBitmapMesh(bitmap, 2, 2, verts, 0, null, 0, paint);
        canvas.restore();
    }
}
