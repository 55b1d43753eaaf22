/*
 * Shows a drawn hdxlq stick, using HdxlqResultSpanAdapter as the poem source, and calls showPrize
 * after the base setup. It reveals the recently used card once the poem has loaded. When the stick
 * number from the "qian_index" argument is listed in QianIndexes.indexes, one record is added via
 * QianRecordUtils, and a prompt follows when QianRecordUtils reports one is needed.
 */
package oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.hdxlq.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.util.QianRecordUtils;
import oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.hdxlq.data.QianIndexes;
import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;

public class ResultFragment extends oms.mmc.lingqian.fragment.ResultFragment {
    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.hdxlq_app_name);
    }

    @Override
    protected String getPoemText() {
        return "38";
    }

    @Override
    protected ResultSpanAdapter createPoemSource() {
        return new HdxlqResultSpanAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showPrize();
        // An absent "qian_index" reads as 0 and is then matched as the text "0".
        int qianId = getArguments().getInt("qian_index");
        String[] indexArr = QianIndexes.indexes;
        // only the listed qian numbers are recorded
        for (int i = 0; i < indexArr.length; i++) {
            // The comparison is on text, so qianId 12 matches only the entry "12".
            if (indexArr[i].equals(String.valueOf(qianId))) {
                QianRecordUtils.addRecord(getActivity());
                // This check comes after addRecord, so the new record is included when deciding
                // whether to prompt.
                if (QianRecordUtils.needPrompt(getActivity())) {
                    QianRecordUtils.prompt(getActivity());
                }
                // Leaving at the first match keeps a repeated list entry from recording the same
                // draw twice.
                break;
            }
        }

    }

    @Override
    public void onPoemLoaded() {
        recentlyUsedCard.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "HuangDaXianLingQian_Result";
    }
}
