/*
 * Shows a drawn mzlq stick, using MazuResultSpanAdapter as the poem source, and calls showPrize
 * after the base setup. It reveals the recently used card once the poem loads. It supplies its own
 * content view from lingqian_fragment_result, and unlike the other result screens it keeps no
 * record of the drawn stick.
 */
package oms.mmc.fortunetelling.hexagramssign.mazulingqian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.fragment.ResultSpanAdapter;

public class ResultFragment extends oms.mmc.lingqian.fragment.ResultFragment {
    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.mzlq_app_name);
    }

    @Override
    protected String getPoemText() {
        return "34";
    }

    @Override
    protected ResultSpanAdapter createPoemSource() {
        return new MazuResultSpanAdapter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showPrize();
    }

    @Override
    public void onPoemLoaded() {
        recentlyUsedCard.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "MaZuLingQian_Result";
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflater returns the layout's own root view without attaching it
        // to any parent.
        return inflater.inflate(R.layout.lingqian_fragment_result, null);
    }
}
