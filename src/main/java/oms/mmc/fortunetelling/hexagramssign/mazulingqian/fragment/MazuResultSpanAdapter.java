package oms.mmc.fortunetelling.hexagramssign.mazulingqian.fragment;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.data.DataLoader;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;

/**
 * 妈祖灵签：每签 number, grade, subtitle, poem, explanation。
 */
final class MazuResultSpanAdapter extends ResultSpanAdapter {
    final ResultFragment resultFragment;
    final DataLoader dataLoader;

    MazuResultSpanAdapter(ResultFragment fragment) {
        super(fragment);
        resultFragment = fragment;
        dataLoader = new DataLoader(fragment.getContext());
    }

    @Override
    public String getCsvPath() {
        return "csv/hexagramssign/mazuqian.csv";
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public CharSequence getAppName() {
        return resultFragment.getString(R.string.mzlq_app_name);
    }

    @Override
    public CharSequence getTitle(String[] arr) {
        return resultFragment.getString(R.string.lingqian_title, arr[0], arr[1]);
    }

    @Override
    public CharSequence getSubTitle(String[] arr) {
        return arr[2];
    }

    @Override
    public CharSequence[] getPoemLines(String[] arr) {
        return arr[3].replace("。", "，").split("，");
    }

    @Override
    public CharSequence getExplanation(String[] arr) {
        return dataLoader.formatText(arr[4]);
    }
}
