/*
 * Loads ResultFragment's verse off the main thread. After a two-second pause, it derives a row id
 * from the fragment's selectPosition and divineNumber and looks that id up in the bundled CSV.
 * Back on the main thread, it writes the lines plus an optional parsed appendix, and it hides the
 * loading panel even when nothing was found. The fragment's fields are read directly, so they must
 * be set before execute.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment;

import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import oms.mmc.fortunetelling.hexagramssign.wenwangshengua.util.FuZhouIndexUtil;
import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.data.QianDataReader;

final class PoesyLoadTask extends AsyncTask<String, String, String[]> {

	final ResultFragment resultFragment;

	PoesyLoadTask(ResultFragment resultFragment) {
		this.resultFragment = resultFragment;
	}

	private String[] loadPoesy() {
		String[] contentArray = null;
		QianDataReader reader = null;
		try {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e3) {
				e3.printStackTrace();
			}

			reader = new QianDataReader(resultFragment.getApplication2(), "csv/hexagramssign/wenwangqian.csv");
			
			// Shifts the subject index by an offset that grows by 2 every 8 indices; for example,
			// position 3 gives 14 and position 10 gives 23.
			int buddhaMagicNumber = 0; 
			if (resultFragment.selectPosition < 8) {
				buddhaMagicNumber = resultFragment.selectPosition +  11;
			} 
			if (resultFragment.selectPosition >= 8 && resultFragment.selectPosition <= 16) { 
				buddhaMagicNumber = resultFragment.selectPosition + 13;
			} 
			if (resultFragment.selectPosition >= 16 && resultFragment.selectPosition < 24) {
				buddhaMagicNumber = resultFragment.selectPosition + 15;
			} 
			if (resultFragment.selectPosition >= 24 && resultFragment.selectPosition < 32) {
				buddhaMagicNumber = resultFragment.selectPosition + 17;
			} 
			if (resultFragment.selectPosition >= 32 && resultFragment.selectPosition < 40) {
				buddhaMagicNumber = resultFragment.selectPosition + 19;
			} 
			if (resultFragment.selectPosition >= 40 && resultFragment.selectPosition < 48) {
				buddhaMagicNumber = resultFragment.selectPosition + 21;
			}
			if (resultFragment.selectPosition >= 48 && resultFragment.selectPosition < 56) {
				buddhaMagicNumber = resultFragment.selectPosition +  23;
			}
			if (resultFragment.selectPosition >= 56) {
				buddhaMagicNumber = resultFragment.selectPosition  + 25;
			} 

			// Maps the drawn number into 1..8: 527 % 8 = 7, while a multiple of 8 such as 16 gives
			// 8.
			int majorId = resultFragment.divineNumber % 8;
			if (majorId == 0) {
				majorId = 8;
			}

			int buddhaHi = (int) Math.floor(buddhaMagicNumber / 10);

			// The tens digit goes through toTrigramIndex, is shifted by majorId - 1, wrapped below
			// 8 and mapped back. With position 3 and number 527: tens digit 1 → 0, plus 6 gives 6,
			// which maps back to 8.
			int major = ResultFragment.toTrigramIndex(buddhaHi) + majorId - 1;
			if (major >= 8)
				major = major - 8;
			major = ResultFragment.fromTrigramIndex(major);

			// The units digit is handled the same way: 4 → 3, plus 6 gives 9, wrapped to 1, which
			// maps back to 6.
			int minor = ResultFragment.toTrigramIndex(buddhaMagicNumber - buddhaHi
					* 10)
					+ majorId - 1;
			if (minor >= 8)
				minor = minor - 8;
			minor = ResultFragment.fromTrigramIndex(minor);
			// Joins the three parts, e.g. 7*100 + 8*10 + 6 = 786.
			int destId = majorId * 100 + major * 10 + minor;

			// Column 1 holds the id and column 2 the space-separated lines; the first match wins.
			// No match, or an IOException, leaves the result null.
			while (reader.moveToNext()) {
				String idItem = reader.getColumn(1);
				if (String.valueOf(destId).equals(idItem)) {
					String content = reader.getColumn(2);
					contentArray = content.split(" ");
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		return contentArray;
	}	

	@Override
	protected String[] doInBackground(String... params) {
		return loadPoesy();
	}

	@Override
	protected void onPostExecute(String[] result) {
		super.onPostExecute(result);
		if (result != null) {
			TextView poesyText = (TextView) resultFragment.findViewById2(R.id.wwsq_poesy);
			poesyText.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder poesyContent = new SpannableStringBuilder();
			for (int i = 0; i < result.length; i++) {
				poesyContent.append(result[i] + "\n");
			}
			poesyContent.append("\n\n");
			// -1 means there is no appendix for this subject; otherwise the wwsg_fuzhou entry is
			// run through the fragment's LinkTextParser.
			int index = FuZhouIndexUtil.getIndex(resultFragment.selectPosition);
			if (index != -1) {
				String[] dxc = resultFragment.getResources().getStringArray(R.array.wwsg_fuzhou);
				String dxcs = dxc[index];
				poesyContent.append(resultFragment.interpreter.parse(dxcs));
			}

			poesyText.setText(poesyContent);
		}
		LinearLayout lnlLoading = (LinearLayout) resultFragment.findViewById2(R.id.wwsq_lnl_loading);
		lnlLoading.setVisibility(View.GONE);
	}

}
