/*
 * Saves the shown result into the yaoHistory table. The save button is disabled and dimmed first.
 * The loader's yao list is then Java-serialized into a blob and inserted with a name, the selected
 * kind and the current time inside one transaction.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.ContentValues;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.db.HistoryDatabase;

final class SaveHistoryClickListener implements View.OnClickListener {
	final ResultLoader loadTask;

	SaveHistoryClickListener(ResultLoader task) {
		this.loadTask = task;
	}

	@Override
	public final void onClick(View v) {
		//保存后禁用保存按钮
		loadTask.saveButton.setEnabled(false);
		// Alpha 80 of 255 dims the button.
		loadTask.saveButton.getBackground().setAlpha(80);

		//保存数据的时候是将list对象序列化并保存
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(loadTask.yaos);
			oos.close();
		} catch (IOException e) {
			// On a serialization error the row is still inserted, with whatever bytes were
			// written.
			e.printStackTrace();
		}
		HistoryDatabase hdb = new HistoryDatabase(loadTask.fragment.getActivity(), "yaoHistory");
		ContentValues values = new ContentValues();
		// The serialized bytes go in as a blob, so they read back intact.
		values.put("yao", baos.toByteArray());
		// Takes the text after the first '#', so "a#b#c" gives "b".
		values.put("name", loadTask.hexagramInfo[0].split("#")[1]);
		values.put("selectp", loadTask.fragment.getArguments().getInt("selectPosition", 0));
		values.put("time", System.currentTimeMillis());
		hdb.database.beginTransaction();
		hdb.database.insert(hdb.tableName, null, values);
		hdb.database.setTransactionSuccessful();
		hdb.database.endTransaction();
		hdb.close();
	}
}
