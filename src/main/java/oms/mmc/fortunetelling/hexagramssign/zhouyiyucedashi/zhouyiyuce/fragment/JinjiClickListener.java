/*
 * Click handler that opens an alert dialog titled with the clicked button's text and showing a
 * fixed explanation string, with a single cancel-labelled button handled by
 * JinjiDialogButtonListener.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import oms.mmc.lingji.plug.R;

final class JinjiClickListener implements View.OnClickListener {
	final InfoFragment fragment;

	JinjiClickListener(InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				fragment.getActivity());
		AlertDialog dialog = builder.create();
		dialog.setIcon(R.drawable.zyyc_ic_launcher);
		// The clicked view must be a Button, or this cast throws ClassCastException.
		dialog.setTitle(((Button) v).getText());
		dialog.setMessage(fragment.getString(R.string.zyyc_zhanbu_jinji_content));
		dialog.setButton(fragment.getResources().getString(R.string.zyyc_cancel),
				new JinjiDialogButtonListener(this, dialog));
		dialog.show();
	}

}
