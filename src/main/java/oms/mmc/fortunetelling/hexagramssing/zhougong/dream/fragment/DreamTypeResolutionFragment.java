/*
 * Lists the interpretations for one dream type, chosen by typeIndex. The title and the rows come
 * from two string arrays read at the same index, so the two arrays must stay aligned entry by
 * entry. Row taps go to ResolutionItemClickListener with this fragment, and listener is kept for
 * passing text back to CommunicationFragment.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.DreamInputListener;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter.DreamTypeResolutionAdapter;
import oms.mmc.lingji.plug.R;

// This page shows jiemeng results according to type of dream
public class DreamTypeResolutionFragment extends BaseLingJiMMCFragment {

    /**
     * Defaults to 0 and must be set before the title and view are built, as both read it then; it
     * must lie within both arrays or the lookup throws ArrayIndexOutOfBoundsException.
     */
    int typeIndex;// Type of dream selected by user
    DreamInputListener listener;
    private ListView resolutionList;
    private View rootView;
    private List<String> resolutionItems;
    private DreamTypeResolutionAdapter resolutionAdapter;

    @Override
    public String getPageName() {
        return "TheDukeofZhou_DreamTypeResolution";
    }

    @Override
    protected void onTopTextReady(TextView top_text) {
        super.onTopTextReady(top_text);
        String[] type = getActivity().getResources().getStringArray(
                R.array.dream_type_zhougong_jiemeng);
        top_text.setText(type[typeIndex]
                + getActivity().getResources().getString(R.string.dream_pian));
        top_text.setVisibility(View.VISIBLE);
    }

    @Override
    public View createContentView( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.dream_type_resolution_fragment_layout, null);
        resolutionList = (ListView) rootView
                .findViewById(R.id.type_resolution_of_dream_listView_type_resolution);
        String[] array = getActivity().getResources().getStringArray(
                R.array.dream_type_resolution_zhougong_jiemeng);
        // One array entry holds every row for a type joined by '#': "a#b#c" gives three rows,
        // while "a#b#" gives two, because split drops trailing empty strings.
        String[] res = array[typeIndex].split("#");
        resolutionItems = new ArrayList<String>();
        for (int i = 0; i < res.length; i++) {
            resolutionItems.add(res[i]);
        }
        resolutionAdapter = new DreamTypeResolutionAdapter(getActivity(),
                resolutionItems);
        resolutionList.setAdapter(resolutionAdapter);
        resolutionList
                .setOnItemClickListener(new ResolutionItemClickListener(this));
        return rootView;
    }

}
