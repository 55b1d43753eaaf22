/*
 * One static helper that returns a left-to-right mirrored copy of a bitmap.
 */
package oms.mmc.fortunetelling.pray.qifutai.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /** The bitmap flipped left to right. */
    public static Bitmap mirror(Bitmap source) {
        Matrix matrix = new Matrix();
        // A negative x scale reverses the columns, and createBitmap shifts the result back into
        // positive coordinates.
        matrix.setScale(-1f, 1f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }
}
