/*
 * Displays the phone reading. onContentReady picks one entry of the phone_result array by the
 * index from PhoneMainFragment, splits it into two parts, masks the tail of the number and builds
 * one styled text. The offsets for every span are derived from the lengths of the pieces in the
 * order they are appended.
 */
package oms.mmc.fortunetelling.measuringtools.phone;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

public class PhoneResultFragment extends BaseLingJiMMCFragment {

	TextView resultView;

	String[] results;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomBarVisible(true);
	}

	@Override
	protected final void onTopTextReady(TextView mTopTextView) {
		mTopTextView.setText(R.string.phone_app_name);
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.phone_result_activity, null);
	}

	@Override
	public final String getPageName() {
		return "phone_result";
	}

	@Override
	protected final void onContentReady() {
		resultView = (TextView) findViewById2(R.id.phone_tv_result);
		results = getResources().getStringArray(R.array.phone_result);

		int index = getArguments().getInt(PhoneMainFragment.RESULT_INDEX_KEY);
		// Each entry must hold at least two parts separated by "|"; the first part goes last in
		// the text and the second goes in the middle line.
		String[] str = results[index].split("\\|");

		Resources resources = getResources();
		String jieyu = str[0];
		String yueyu = str[1];

		StringBuffer resultStr = new StringBuffer();
		String phoneNumber = getArguments().getString(PhoneMainFragment.PHONE_NUMBER_KEY);

		String temp[] = phoneNumber.split("");
		StringBuffer strBuf = new StringBuffer();
		// 隐藏号码后几位
		for (int i = 0; i < temp.length; i++) {
			if (i > 7)
				temp[i] = "*";
			strBuf.append(temp[i]);
		}

		String beginStr = resources.getString(R.string.phone_result_nideshouji);
		String bodyStr = resources.getString(R.string.phone_result_haomamiyu);
		String endStr = resources.getString(R.string.phone_result_jieyu);
		// The resulting text is beginStr, masked number, newline, bodyStr, second part, newline,
		// endStr, first part; only the parts and the newlines get no span.
		resultStr.append(beginStr).append(strBuf).append("\n").append(bodyStr).append(yueyu).append("\n").append(endStr)
				.append(jieyu);

		SpannableString spannableString = new SpannableString(resultStr);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, beginStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), beginStr.length(), beginStr.length() + strBuf.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This bold-italic span skips the first newline with +1 and covers bodyStr; for example,
		// lengths 6, 11 and 4 give a span from 18 to 22.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), beginStr.length() + strBuf.toString().length() + 1, beginStr.length()
				+ strBuf.toString().length() + bodyStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The newlines count in these offsets through the +1 and +2 terms. Keep those terms
		// consistent with the two "\n" appends above.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), beginStr.length() + strBuf.toString().length() + bodyStr.length() + 1,
				beginStr.length() + strBuf.toString().length() + bodyStr.length() + yueyu.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The +2 shift covers both newlines, so endStr is bold-italic while the first part after
		// it stays plain.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), beginStr.length() + strBuf.toString().length() + bodyStr.length()
				+ yueyu.length() + 2, beginStr.length() + strBuf.toString().length() + bodyStr.length() + yueyu.length() + endStr.length() + 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		resultView.setText(spannableString);
	}

}
