/*
 * On a tap, stores the shown title and heading, joined by a space, under the current time in
 * milliseconds. Each save therefore adds an entry. The button is then disabled, so this view saves
 * once.
 */
package oms.mmc.lingqian.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;

/**
 * 收藏：把这支签（模块名与签题）记入签文记录（preferences lingji_user_record_qianwen，键为时间）。
 */
final class SaveQianListener implements View.OnClickListener {
	final PoemLoadTask task;

	SaveQianListener(PoemLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		ResultFragment fragment = task.fragment;
		String title = ((TextView) fragment.findViewById2(R.id.lingqian_title)).getText().toString();
		// The heading is the first child of the poem group, which must be a TextView.
		String heading = ((TextView) ((ViewGroup) fragment.findViewById2(R.id.lingqian_group_poem)).getChildAt(0)).getText().toString();
		fragment.getActivity().getSharedPreferences("lingji_user_record_qianwen", Context.MODE_PRIVATE).edit()
				.putString(String.valueOf(System.currentTimeMillis()), title + " " + heading).apply();
		v.setEnabled(false);
		Toast.makeText(fragment.getActivity(), R.string.lingqian_saved, Toast.LENGTH_SHORT).show();
	}
}
