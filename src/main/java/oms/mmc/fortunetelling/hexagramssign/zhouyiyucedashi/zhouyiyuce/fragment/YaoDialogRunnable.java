/*
 * Builds and shows a dialog listing the lines collected so far, newest at the top, each as a text
 * label with a MyView drawing. The dialog is sized from the screen metrics, and its button cancels
 * it. The cancel listener is chosen by line count: ResultOnCancelListener at six or more lines,
 * YaoDialogCancelListener otherwise. Back goes through YaoDialogKeyListener, which removes that
 * listener first.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

final class YaoDialogRunnable implements Runnable {
	final PlayFragment fragment;

	YaoDialogRunnable(PlayFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		final Dialog dialog = new Dialog(fragment.getActivity());
		LinearLayout dialog_layout = (LinearLayout) fragment.getActivity()
				.getLayoutInflater().inflate(R.layout.zyyc_yao_dialog, null);
		LinearLayout yaoLayout = (LinearLayout) dialog_layout.getChildAt(0);
		DisplayMetrics dm = fragment.getApplication3().getResources()
				.getDisplayMetrics();
		// 设置对话框高度
		((yaoLayout).getLayoutParams()).height = dm.heightPixels / 2;
		// 设置对话框宽度
		((yaoLayout).getLayoutParams()).width = (dm.widthPixels) / 10 * 8;
		// 更新对话框布局
		dialog_layout.updateViewLayout(yaoLayout, (yaoLayout).getLayoutParams());
		((Button) (yaoLayout).getChildAt(1))
				.setOnClickListener(new DismissDialogListener(this, dialog));
		if (fragment.yaoInfos.size() >= 6) {
			((Button) (yaoLayout).getChildAt(1))
					.setText(R.string.zyyc_go_to_result);
			dialog.setOnCancelListener(new ResultOnCancelListener(this));
		} else {
			dialog.setOnCancelListener(new YaoDialogCancelListener(this));
		}
		dialog.setOnKeyListener(new YaoDialogKeyListener(this, dialog));

		LinearLayout resultLayout = ((LinearLayout) (yaoLayout).getChildAt(0));
		resultLayout.removeAllViews();
		// Runs from the last line to the first, so the newest line is added at the top.
		for (int i = fragment.yaoInfos.size() - 1; i >= 0; i--) {
			// A whole dialog layout is inflated only to reach a nested row template; emptying the
			// row's parent detaches it so addView below does not throw for a view that already has
			// a parent.
			LinearLayout yaoInfoLayout = (LinearLayout) fragment.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.zyyc_yao_dialog, null);
			yaoInfoLayout = (LinearLayout) yaoInfoLayout.getChildAt(0);
			yaoInfoLayout = (LinearLayout) yaoInfoLayout.getChildAt(0);
			yaoInfoLayout = (LinearLayout) yaoInfoLayout.getChildAt(0);
			((ViewGroup) (yaoInfoLayout).getParent()).removeAllViews();

			String sss = fragment.getString(R.string.zyyc_yao_info);
			String signinfo = "";
			int[] yaoInfo = (int[]) fragment.yaoInfos.get(i);
			// Values 1 and 3 choose the label and sign by the first element alone; any other value
			// uses the second element to choose between two others.
			if (yaoInfo[0] == 1 || yaoInfo[0] == 3) {
				if (yaoInfo[0] == 1) {
					signinfo = sss.replace("A2",
							fragment.getString(R.string.zyyc_yao2));
					signinfo = fragment.getString(R.string.zyyc_yao_sign1)
							+ signinfo;
				} else {
					signinfo = sss.replace("A2",
							fragment.getString(R.string.zyyc_yao4));
					signinfo = fragment.getString(R.string.zyyc_yao_sign3)
							+ signinfo;
				}
			} else {
				if (yaoInfo[1] == 1) {
					signinfo = sss.replace("A2",
							fragment.getString(R.string.zyyc_yao1));
					signinfo = fragment.getString(R.string.zyyc_yao_sign1)
							+ signinfo;
				} else {
					signinfo = sss.replace("A2",
							fragment.getString(R.string.zyyc_yao3));
					signinfo = fragment.getString(R.string.zyyc_yao_sign2)
							+ signinfo;
				}
			}
			// A2 is replaced above and A1 here with the 1-based line number, so index 0 shows as
			// 1.
			signinfo = signinfo.replace("A1", "" + (i + 1));

			SpannableStringBuilder ssb = new SpannableStringBuilder(signinfo);
			ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			((TextView) (yaoInfoLayout).getChildAt(1)).setText(ssb);
			// Only the newest line, last in the list and first row shown, is drawn in blue.
			if (i == (fragment.yaoInfos.size() - 1)) {
				((TextView) (yaoInfoLayout).getChildAt(1))
						.setTextColor(Color.BLUE);
			}

			FrameLayout yao_layout = (FrameLayout) yaoInfoLayout.getChildAt(0);

			MyView view = new MyView(this, fragment.getActivity(), yaoInfo);
			yao_layout.addView(view);

			resultLayout.addView(yaoInfoLayout);
		}

		// requestFeature must run before the window's content is created, so it comes before
		// show().
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.show();

		// 设置对话框背景为透明
		dialog.getWindow().setBackgroundDrawableResource(
				R.color.oms_mmc_transparent);
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.alpha = 1f;
		attrs.dimAmount = 0f;
		dialog.setContentView(dialog_layout, attrs);
		// dimAmount was set to 0, so adding FLAG_DIM_BEHIND here gives no visible dimming.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
