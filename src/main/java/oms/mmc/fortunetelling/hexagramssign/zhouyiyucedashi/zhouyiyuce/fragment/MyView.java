/*
 * Custom view that draws one line from yao[0] in the zyyc_result_main color. The array is kept by
 * reference, so a later change to it shows on the next draw.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import oms.mmc.lingji.plug.R;

/** One line in the lines dialog: broken for yin ({1,2}, {3,0}), whole for yang. */
final class MyView extends View {
	final YaoDialogRunnable outer;
	final int[] yao;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	MyView(YaoDialogRunnable outer, Context context, int[] yao) {
		super(context);
		this.outer = outer;
		this.yao = yao;
		paint.setColor(context.getResources().getColor(R.color.zyyc_result_main));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		if (yao[0] == 1 || yao[0] == 3) {
			// Two bars with a 10 px gap at the centre, each as tall as the view. For example,
			// width 100 gives bars from 0 to 45 and from 55 to 100.
			canvas.drawRect(0, 0, w / 2 - 5, getHeight(), paint);
			canvas.drawRect(w / 2 + 5, 0, w, getHeight(), paint);
		} else {
			canvas.drawRect(0, 0, w, getHeight(), paint);
		}
	}
}
