/*
 * Sets up the shared lot-result adapter for the Mazu lots: the CSV asset, the column count, the
 * app name and the explanation.
 */
package oms.mmc.fortunetelling.hexagramssign.mazulingqian.fragment;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;

/**
 * 妈祖灵签：每签 number, grade, subtitle, poem, explanation。
 */
final class MazuResultSpanAdapter extends ResultSpanAdapter {
    MazuResultSpanAdapter(ResultFragment fragment) {
        super(fragment);
    }

    @Override
    public String getCsvPath() {
        return "csv/hexagramssign/mazuqian.csv";
    }

    @Override
    public int getColumnCount() {
        // With five columns the explanation is column 4, the last one, and it is formatted on its
        // own with no heading string.
        return 5;
    }

    @Override
    public CharSequence getAppName() {
        return resultFragment.getString(R.string.mzlq_app_name);
    }

    @Override
    public CharSequence getExplanation(String[] arr) {
        return dataLoader.formatText(arr[4]);
    }
}
