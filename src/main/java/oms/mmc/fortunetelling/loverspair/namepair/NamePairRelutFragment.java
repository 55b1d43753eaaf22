/*
 * Shows the result for two names. onCreate loads the title and content arrays, reads the names
 * passed by NamePairFragment, and turns their calculated values into one shared index.
 * onViewCreated then builds the headline with both names in red, followed by the chosen title and
 * content. It also adds an underlined commentary link that opens the fragment loaded by
 * BazihehunClickListener. shareApp reuses the same index to share that title and content.
 */
package oms.mmc.fortunetelling.loverspair.namepair;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.LingjiUiController;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.MMCBottomBarView;

public class NamePairRelutFragment extends BaseLingJiMMCFragment {

	private TextView resultTextView;
	private TextView commendTextView;

	private String[] titles;
	private String[] contents;

	/**
	 * Index into titles and contents; it is set once in onCreate and stays 0 if either name is
	 * missing.
	 */
	private int resultIndex;

	private String maleName;
	private String famaleName;

	private Resources resources;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();

		// 加载数据
		titles = resources.getStringArray(R.array.name_pair_title);
		contents = resources.getStringArray(R.array.name_pair_content);

		setBottomBarVisible(true);

		Bundle args = getArguments();

		maleName = args.getString("male");
		famaleName = args.getString("famle");

		if (maleName != null && famaleName != null) {
			int maleValue = NameValueCalculator.calculate(maleName);
			int famaleValue = NameValueCalculator.calculate(famaleName);
			// Absolute difference of the two values modulo 23, so the index is 0 to 22; for values
			// 40 and 15 it is 25 % 23 = 2. Both arrays need at least 23 entries.
			resultIndex = maleValue > famaleValue ? (maleValue - famaleValue) % 23 : (famaleValue - maleValue) % 23;
		}
	}

	@Override
	public final void onViewCreated(View mContentView, Bundle savedInstanceState) {
		super.onViewCreated(mContentView, savedInstanceState);
		resultTextView = (TextView) findViewById2(R.id.tv_namepair_result);

		commendTextView = (TextView) findViewById2(R.id.tv_result);

		StringBuffer buffer = new StringBuffer();
		buffer.append(maleName).append(resources.getString(R.string.namepair_and)).append(famaleName)
				.append(resources.getString(R.string.namepair_deresult)).append("\n\n").append(titles[resultIndex])
				.append("\n").append(contents[resultIndex]);

		SpannableString spannableString = new SpannableString(buffer);

		// The first red span covers the male name. The second starts one past its end, so the
		// offsets assume the connector string is exactly one character; with names of length 2 and
		// 3 the spans are 0-2 and 3-6.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, maleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), maleName.length() + 1, maleName.length() + famaleName.length()
				+ 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		resultTextView.setText(spannableString);
		// 测算评语

		String result = getString(R.string.namepair_text_commends);
		// The last six characters of the commentary string are split off and shown underlined in
		// #2C94AF, so the string must have at least six characters.
		commendTextView.setText(result.substring(0, result.length() - 6));

		commendTextView.append(Html.fromHtml("<font color='#2C94AF'><u>" + result.substring(result.length() - 6, result.length())
				+ "</u></font>"));
		commendTextView.setOnClickListener(new BazihehunClickListener(this));

	}

	@Override
	protected final void onTopTextReady(TextView mTopTextView) {
		mTopTextView.setText(R.string.namepair_app_name);
		mTopTextView.setTextColor(getResources().getColor(R.color.lingji_default_second));
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.namepair_result_fragment, null);
	}

	@Override
	protected final void onBottomBarReady(MMCBottomBarView bottomBarView) {
		LingjiUiController.setupBottomBar(getActivity(), "namepair_result", bottomBarView, false, this, this);
	}

	@Override
	public final String getPageName() {
		return "namepair_result";
	}

	@Override
	public final void shareApp() {
		LingjiUiController.shareContent(getActivity(), titles[resultIndex], contents[resultIndex], null, null, getView(), R.drawable.lingji_icon);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

}
