/*
 * Opens a saved history entry: it maps the tapped position to the reversed cursor row,
 * deserializes the stored line list, and shows a new ResultFragment with isSave false so it is not
 * offered for saving again, then dismisses the history dialog.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryAdapter adapter;

	HistoryItemClickListener(HistoryAdapter adapter){
		this.adapter =	adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Same reversal as the adapter's getView, so the row read matches the row displayed.
		int postion = adapter.getCount() - 1 - pos;
		adapter.cursor.moveToPosition(postion);
		ArrayList<int[]> yaoList = null;
		try {
			// Column 0 holds the serialized line list as a blob.
			ByteArrayInputStream inStream = new ByteArrayInputStream(
					adapter.cursor.getBlob(0));
			// 转换成java对象
			ObjectInputStream ois = new ObjectInputStream(inStream);
			yaoList = (ArrayList<int[]>) ois.readObject();
			ois.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Fragment fragment = new ResultFragment();
		Bundle arg = new Bundle();
		arg.putSerializable("6yao", yaoList);
		arg.putBoolean("isSave", false);
		arg.putInt("selectPosition", adapter.cursor.getInt(1));
		fragment.setArguments(arg);
		adapter.host.fragment.showFragment(fragment, null);
		adapter.dialog.dismiss();
	}

}
