package oms.mmc.lingqian.fragment;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.data.DataLoader;

/**
 * What a lot module shows for one lot: where its CSV is, how many columns a row has (after the
 * row number), and how the columns become the title, heading, subheading, four verses and
 * explanation.
 */
public abstract class ResultSpanAdapter {
	protected final ResultFragment resultFragment;
	protected final DataLoader dataLoader;

	public ResultSpanAdapter(ResultFragment fragment) {
		resultFragment = fragment;
		dataLoader = new DataLoader(fragment.getContext());
	}

	public abstract String getCsvPath();

	public abstract int getColumnCount();

	public abstract CharSequence getAppName();

	/** Columns: number, grade, subtitle, poem, then the module's explanation columns. */
	public CharSequence getTitle(String[] arr) {
		return resultFragment.getString(R.string.lingqian_title, arr[0], arr[1]);
	}

	public CharSequence getSubTitle(String[] arr) {
		return arr[2];
	}

	/** At least four verses. */
	public CharSequence[] getPoemLines(String[] arr) {
		return arr[3].replace("。", "，").split("，");
	}

	public abstract CharSequence getExplanation(String[] arr);
}
