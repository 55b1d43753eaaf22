/*
 * Shows the dream type names from the dream_type_zhougong_jiemeng array in a grid and prepares the
 * page that follows a choice. Each view creation builds a new DreamTypeResolutionFragment and
 * hands it this fragment's listener, so the chosen text can travel back to CommunicationFragment.
 * Item taps go to DreamTypeItemClickListener, which receives this fragment and so its
 * resolutionFragment.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.DreamInputListener;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter.DreamTypeAdapter;
import oms.mmc.lingji.plug.R;

// Shows the dream types in a grid
public class DreamTypeFragment extends BaseLingJiMMCFragment {
    /**
     * Set by CommunicationFragment before this fragment's view is made; it must be set first,
     * because createContentView copies it into the resolution fragment at that moment.
     */
    DreamInputListener listener;
    private View rootView;
    private GridView typeGrid;
    private List<String> typeNames;
    private DreamTypeAdapter typeAdapter;
    DreamTypeResolutionFragment resolutionFragment;

    @Override
    public String getPageName() {
        return "TheDukeofZhou_DreamType";
    }

    @Override
    protected void onTopTextReady(TextView top_text) {
        super.onTopTextReady(top_text);
        top_text.setText(getActivity().getResources().getString(
                R.string.dream_type_of_dream_zhougong_jiemeng));
        top_text.setVisibility(View.VISIBLE);
    }

    @Override
    public View createContentView( LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dream_type_fragment_layout, null);
        resolutionFragment = new DreamTypeResolutionFragment();
        resolutionFragment.listener = listener;
        typeGrid = (GridView) rootView
                .findViewById(R.id.type_of_dream_gridView_type);
        String[] type = getActivity().getResources().getStringArray(
                R.array.dream_type_zhougong_jiemeng);
        // Copies the array into a list in resource order, one entry per grid cell, so a cell's
        // position matches its index in the array.
        typeNames = new ArrayList<String>();
        for (int i = 0; i < type.length; i++) {
            typeNames.add(type[i]);
        }
        typeAdapter = new DreamTypeAdapter(getActivity(), typeNames);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new DreamTypeItemClickListener(this));
        return rootView;
    }

}
