/*
 * Builds a fortune-bag result card as a single bitmap and writes it to app storage as a JPEG.
 * saveBagImage uses getResourceId to pick the bag picture from its two numbers. It then layers
 * background, frame, text and picture on one canvas. Caught exceptions, out-of-memory errors and a
 * failed folder creation each show the failure toast. Only a completed write shows the success
 * toast and asks the media scanner to index the file.
 */
package oms.mmc.FortuneBag.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import oms.mmc.lingji.plug.R;

public final class BagImageSaver {
	/**
	 * Looks a resource up by name in the app's own package; getIdentifier returns 0 when no such
	 * resource exists.
	 */
	public static int getResourceId(Context context, String type,
			String resName) {
		return context.getResources().getIdentifier(resName, type,
				context.getPackageName());
	}

	/**
	 * Draws the background, frame, wrapped text and bag picture onto one bitmap, saves it as a
	 * JPEG in FortuneBag in the app's own external files folder, and shows a toast with the outcome.
	 */
	public static void saveBagImage(Context context, int bagNumber,
			int imageNumber, String dialogContent) {
		Bitmap bagBitmap = null;
		File ljms_saved_path = null;
		File mImageFile = null;
		try {
			Paint mPaint = new Paint();
			Paint mPaint1 = new Paint();
			Options options = new Options();
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.fortunebag_end_bg,
					options);
			Bitmap bitmap2 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.fortunebag_end_jiazi,
					options);
			// The picture name is built from both numbers, e.g. bagNumber 3 and imageNumber 2 give
			// fortunebag_image_3_2.
			Bitmap bitmap3 = BitmapFactory.decodeResource(
					context.getResources(),
					getResourceId(context, "drawable", "fortunebag_image_"
							+ bagNumber + "_" + imageNumber), options);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// f scales the pixel sizes below by half the screen density, e.g. 1.0 at density 2.0
			// and 1.5 at density 3.0.
			float f = context.getResources().getDisplayMetrics().density / 2f;
			// The output takes the background's pixel size, so every layer rectangle below is a
			// fraction of that width and height.
			bagBitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
			Canvas mCanvas = new Canvas(bagBitmap);
			mCanvas.drawBitmap(bitmap, 0, 0, mPaint);
			// Each source bitmap is recycled right after it is drawn, because its pixels are
			// already painted into bagBitmap.
			bitmap.recycle();
			mCanvas.drawBitmap(bitmap2, null, new RectF(0.072F * width,
					0.313F * height, 0.930F * width, 0.799F * height), mPaint);
			bitmap2.recycle();
			{
				mPaint1.setTextSize(32f * f);
				mPaint1.setAntiAlias(true);
				mPaint1.setColor(0xffa4865f);
				// Text is laid out one character at a time on a fixed grid rather than measured,
				// so every glyph takes 34f of width. A newline in the content gets no line break.
				if (!TextUtils.isEmpty(dialogContent)) {
					char mChar[] = dialogContent.toCharArray();
					int charLength = mChar.length;
					int lastLength = 0;
					int linesIndex = 0;
					for (int c = 0; c < charLength; c++) {
						String s = String.valueOf(mChar[c]);
						// mXLength is where the current character would end; past 0.886 of the
						// width the column resets and the row moves down 50f. Example: width 720
						// and f 1 give a start of 90 and a limit of 637.92, so 90 + 34n + 32 first
						// exceeds it at n = 16, and each line holds 16 characters.
						float mXLength= 0.125F * width + 34f * lastLength * f+ 32f * f;
						if (mXLength > 0.886F * width) {
							linesIndex++;
							lastLength = 0;
						}
						mCanvas.drawText(
								s,
								0.125F * width + 34f * lastLength * f,
								0.476F * height + 50f * f * linesIndex,
								mPaint1);
						lastLength++;
					}
				}
			}
			// The bag picture is drawn after the text, so it paints over any text inside its
			// rectangle wherever the picture is opaque.
			mCanvas.drawBitmap(bitmap3, null, new RectF(0.128F * width,
					0.180F * height, 0.884F * width, 0.782F * height), mPaint);
			mCanvas.save();
			mCanvas.restore();
			bitmap3.recycle();
			ljms_saved_path = new File(
					context.getExternalFilesDir(null), "FortuneBag");
			if (!ljms_saved_path.exists()) {
				boolean mkdir = ljms_saved_path.mkdirs();
				if (!mkdir) {
					bagBitmap.recycle();
					bagBitmap = null;
					Toast.makeText(context,
							R.string.FortuneBag_bag_save_fail,
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// A millisecond timestamp names the file, so saves made in different milliseconds
			// never overwrite each other.
			String fileName = System.currentTimeMillis() + ".jpg";
			mImageFile = new File(ljms_saved_path, fileName);
			FileOutputStream fileOutputStream = new FileOutputStream(mImageFile);
			// Closing in finally releases the file handle even when compress or flush throws,
			// before the outer catch reports failure.
			try {
				bagBitmap.compress(CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
			bagBitmap.recycle();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(context, R.string.FortuneBag_bag_save_fail,
					Toast.LENGTH_SHORT).show();
			if (bagBitmap != null && !bagBitmap.isRecycled()) {
				bagBitmap.recycle();
			}
			return;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Toast.makeText(context, R.string.FortuneBag_bag_save_fail,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only after the JPEG was written; mImageFile is therefore set here.
		Toast.makeText(context, R.string.FortuneBag_bag_save_success,
				Toast.LENGTH_SHORT).show();
		MediaScannerConnection.scanFile(context, new String[]{mImageFile.getPath()}, null, null);
	}
}
