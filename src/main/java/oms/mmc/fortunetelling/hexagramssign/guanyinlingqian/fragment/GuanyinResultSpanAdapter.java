/*
 * Sets up the shared lot-result adapter for the Guanyin lots: the CSV asset it reads, the column
 * count per row, the app name string and how the explanation text is built.
 */
package oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.fragment;

import android.text.SpannableStringBuilder;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;

/**
 * 观音灵签：每签 number, grade, subtitle, poem, meaning (诗意), judgement (解曰)。
 */
final class GuanyinResultSpanAdapter extends ResultSpanAdapter {
    GuanyinResultSpanAdapter(ResultFragment fragment) {
        super(fragment);
    }

    @Override
    public String getCsvPath() {
        return "csv/hexagramssign/guanyinqian.csv";
    }

    @Override
    public int getColumnCount() {
        // Six columns matches the indexes read below, where arr[4] and arr[5] are the last two.
        return 6;
    }

    @Override
    public CharSequence getAppName() {
        return resultFragment.getString(R.string.gylq_app_name);
    }

    @Override
    public CharSequence getExplanation(String[] arr) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Each section gets its heading string in front and goes through dataLoader.formatText,
        // and they are appended in order, so column 4 always comes before column 5.
        sb.append(dataLoader.formatText(resultFragment.getString(R.string.gylq_shiyi) + arr[4]));
        sb.append(dataLoader.formatText(resultFragment.getString(R.string.gylq_jieyue) + arr[5]));
        return sb;
    }
}
