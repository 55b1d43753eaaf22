package oms.mmc.lingqian.fragment;

/**
 * What a lot module shows for one lot: where its CSV is, how many columns a row has (after the
 * row number), and how the columns become the title, heading, subheading, four verses and
 * explanation.
 */
public abstract class ResultSpanAdapter {

	public ResultSpanAdapter(ResultFragment fragment) {
	}

	public abstract String getCsvPath();

	public abstract int getColumnCount();

	public abstract CharSequence getAppName();

	public abstract CharSequence getTitle(String[] arr);

	public abstract CharSequence getSubTitle(String[] arr);

	/** At least four verses. */
	public abstract CharSequence[] getPoemLines(String[] arr);

	public abstract CharSequence getExplanation(String[] arr);
}
