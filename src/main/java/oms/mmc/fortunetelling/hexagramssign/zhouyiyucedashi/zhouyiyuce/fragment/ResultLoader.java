/*
 * Background task that turns a list of lines into a coloured result text. doInBackground encodes
 * the lines as a binary string, finds that code in a bundled CSV to get an id, then fills
 * hexagramInfo from that id's later rows and assembles red headings with black bodies.
 * onPostExecute removes the first child of the result view's parent, prepends line signs and
 * result text to the fragment's share text, and shows the spannable. For the fragment's own line
 * list it also decides on the UI thread whether the save button is enabled.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import oms.mmc.util.TextConverter;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.lingqian.data.QianDataReader;
import oms.mmc.lingji.plug.R;

final class ResultLoader extends AsyncTask {
	ResultFragment fragment;
	String binaryCode = "";
	String matchedId = "";
	final ArrayList<int[]> yaos;
	final ViewGroup container;
	String[] hexagramInfo;
	Button saveButton;

	ResultLoader(ResultFragment fragment, ArrayList<int[]> list,
			ViewGroup container) {
		this.fragment = fragment;
		// Entries other than index 6 are keys matched against CSV column 2; index 6 comes from
		// offsetting the zyyc_matter_id01 resource id by selectPosition, which relies on those
		// string ids being consecutive.
		hexagramInfo = new String[] {
				"102",
				"104",
				"201",
				"205",
				"105",
				"204",
				fragment.getString(R.string.zyyc_matter_id01
						+ fragment.getArguments().getInt("selectPosition", 0)),
				"900" };
		yaos = list;
		this.container = container;
		saveButton = (Button) fragment.findViewById2(R.id.bt_save);

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return buildResultText();
	}

	private SpannableStringBuilder buildResultText() {
		// 计算出六爻的二进制编码
		for (int i = 0; i < yaos.size(); i++) {
			int[] yaoCode = yaos.get(i);
			// Values 1 and 3 give 0 and all others 1, each prepended, so the first line becomes
			// the rightmost digit: values 1,2,2,3,2,2 give 110110.
			if (yaoCode[0] == 1 || yaoCode[0] == 3) {
				binaryCode = "0" + binaryCode;
			} else {
				binaryCode = "1" + binaryCode;
			}
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		QianDataReader reader = null;
		try {
			reader = new QianDataReader(fragment.getActivity(), "data/n_para.csv");
			// Scanning stops at the first row whose column 4 equals the code; if none matches,
			// matchedId stays empty and the reader is exhausted, so the second loop finds nothing.
			while (reader.moveToNext()) {
				String code = reader.getColumn(4);
				if (("" + binaryCode).equals(code)) {
					matchedId = reader.getColumn(0);
					break;
				}
			}

			TextConverter converter = null;
			if (AppSettings.getInstance().needsTextConversion()) {
				converter = TextConverter.getInstance(0);
			}
			// Continues from the row after the match, so the id's detail rows must come after its
			// code row in the file.
			while (reader.moveToNext()) {
				String id = reader.getColumn(0);
				if (matchedId.equals(id)) {
					for (int i = 0; i < hexagramInfo.length; i++) {
						// An entry already holding # has been filled, so only the first row per
						// key is used, and the break keeps one row from filling two entries.
						if (!hexagramInfo[i].contains("#")
								&& hexagramInfo[i].equals(reader.getColumn(2))) {
							String s = reader.getColumn(4);
							if (converter != null) {
								s = converter.convert(s);
							}
							hexagramInfo[i] = hexagramInfo[i] + "#" + s;
							break;
						}
					}
				}
			}
			String[][] result = new String[7][2];
			// Reference comparison: only the fragment's own list gets the zyyc_ben_gua heading and
			// the save-button handling; any other list gets the zyyc_bian_gua heading.
			if (fragment.yaoList == yaos) {
				if (fragment.getArguments().getBoolean("isSave", true)) {
					fragment.getActivity().runOnUiThread(new SaveEnabledUiRunnable(this));

					saveButton
							.setOnClickListener(new SaveHistoryClickListener(this));
				} else {
					fragment.getActivity().runOnUiThread(new SaveDisabledUiRunnable(this));

				}
				result[0][0] = fragment.getString(R.string.zyyc_ben_gua);
				result[0][1] = fragment.getString(R.string.zyyc_ben_gua_explain)
						+ "\n";
			} else {
				result[0][0] = fragment.getString(R.string.zyyc_bian_gua);
				result[0][1] = fragment.getString(R.string.zyyc_bian_gua_explain)
						+ "\n";
			}
			String[] title = fragment.getResources().getStringArray(
					R.array.zyyc_titiles);

			// selectPosition must be within the zyyc_titiles array; the same value also chose the
			// resource for hexagramInfo[6].
			int index = fragment.getArguments().getInt("selectPosition", 0);
			result[1] = new String[] {
					fragment.getString(R.string.zyyc_gua_name),
					hexagramInfo[0] + "，" + hexagramInfo[1].split("#")[1] + "\n" };
			result[2] = new String[] {
					fragment.getString(R.string.zyyc_gua_mean),
					hexagramInfo[2] + "，" + hexagramInfo[3].split("#")[1] + "\n" };
			result[3] = new String[] {
					fragment.getString(R.string.zyyc_gua_word),
					hexagramInfo[4] + "\n" };
			result[4] = new String[] {
					fragment.getString(R.string.zyyc_profound_theory),
					hexagramInfo[5] + "\n" };
			result[5] = new String[] { title[index], hexagramInfo[6] + "\n" };
			result[6] = new String[] {
					fragment.getString(R.string.zyyc_gua_article),
					hexagramInfo[7] + "\n" };

			for (int i = 0; i < result.length; i++) {
				result[i][0] = result[i][0] + "：";
				ssb.append(result[i][0]);
				// The span covers just the text appended above, found by counting its length back
				// from the end.
				ssb.setSpan(new ForegroundColorSpan(Color.RED),
						ssb.length() - result[i][0].length(), ssb.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Keeps only the text between the first and second #, so "k#A，B\n" becomes
				// "A，B\n"; a body without # throws, and the catch then returns the text built so
				// far.
				result[i][1] = result[i][1].split("#")[1];

				ssb.append(result[i][1]);
				ssb.setSpan(new ForegroundColorSpan(Color.BLACK),
						ssb.length() - result[i][1].length(), ssb.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}

		
		return ssb;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Removes the first child of the result view's parent before the text is shown.
		SpannableStringBuilder ssb = (SpannableStringBuilder) result;
		((ViewGroup) (container.findViewById(R.id.tv_result)).getParent())
				.removeViewAt(0);
		String resultStr = ssb.toString();
		// Only the share copy is converted here; the displayed ssb keeps just the per-field
		// conversion done in doInBackground.
		if (AppSettings.getInstance()
				.needsTextConversion())
			resultStr = TextConverter.convert(resultStr);

		try {
			String signinfo = "";
			String sss;
			// Each line's sign is prepended to signinfo, so the last line ends on top; values 1
			// and 3 choose by the first element alone and other values by the second, as in the
			// line dialog.
			for (int i = 0; i < yaos.size(); i++) {
				sss = "";
				int[] yaoInfo = yaos.get(i);
				if (yaoInfo[0] == 1 || yaoInfo[0] == 3) {
					if (yaoInfo[0] == 1) {
						sss = fragment.getString(R.string.zyyc_yao_sign1) + "\n"
								+ signinfo;
					} else {
						sss = fragment.getString(R.string.zyyc_yao_sign3) + "\n"
								+ signinfo;
					}
					sss = fragment.getString(R.string.zyyc_yao_sign5) + sss;
				} else {
					if (yaoInfo[1] == 1) {
						sss = fragment.getString(R.string.zyyc_yao_sign1) + "\n"
								+ signinfo;
					} else {
						sss = fragment.getString(R.string.zyyc_yao_sign2) + "\n"
								+ signinfo;
					}
					sss = fragment.getString(R.string.zyyc_yao_sign4) + sss;
				}
				signinfo = sss;
			}
			// Share text is everything before the zyyc_gua_name heading, then the signs, then the
			// part up to the zyyc_gua_article heading; if either heading is absent, indexOf
			// returns -1, substring throws, and the catch skips setting the text too.
			sss = resultStr.substring(0,
					resultStr.indexOf(fragment.getString(R.string.zyyc_gua_name)));
			sss += signinfo;

			sss = sss
					+ resultStr
							.substring(
									resultStr
											.indexOf(fragment.getString(R.string.zyyc_gua_name)),
									resultStr.indexOf(fragment
											.getString(R.string.zyyc_gua_article)));
			// Only the fragment's own list prepends to weiboText, so showing another list leaves
			// the share text unchanged.
			if (yaos == fragment.yaoList) {
				fragment.shareParams.putString("weiboText",
						sss + "\n"
								+ fragment.shareParams.getString("weiboText"));
			}

			TextView tv = ((TextView) container.findViewById(R.id.tv_result));
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setText(ssb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
