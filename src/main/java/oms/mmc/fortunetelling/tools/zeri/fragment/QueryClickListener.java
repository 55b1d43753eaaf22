/*
 * Runs the day query when the query button is tapped, using the date, cycle index and yi/ji matter
 * stored on the fragment.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.view.View;
import android.widget.Toast;

import oms.mmc.fortunetelling.tools.zeri.util.JiriQueryHelper;
import oms.mmc.lingji.plug.R;

/**
 * 开始查询
 */
final class QueryClickListener implements View.OnClickListener {
    final JiriChaxunFragment fragment;

    QueryClickListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If any of the three selection buttons still shows empty text, no query runs and a long
        // toast asks for input.
        if (fragment.dateButton.getText().equals("") || fragment.zhouqiButton.getText().equals("") || fragment.shixiangButton.getText().equals("")) {
            Toast.makeText(fragment.getActivity(), R.string.zeri_tishi_of_input, Toast.LENGTH_LONG).show();
        } else {
            fragment.dayList = JiriQueryHelper.queryDays(fragment.getActivity(), fragment.calendar, fragment.isYi, fragment.shixiang, fragment.zhouqiIndex);
            // The adapter's list is cleared and refilled rather than appended to, so a second
            // query drops the days from the first.
            fragment.adapter.dataList.clear();
            fragment.adapter.dataList.addAll(fragment.dayList);
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
