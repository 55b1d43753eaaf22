/*
 * Inflates the heart-state layout and stores the host activity as its context. Beyond that it
 * keeps the base fragment's lifecycle unchanged.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.lingji.plug.R;

public class HeartsStateFragment extends BaseLingjiFragment {

    private Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.qifu_heart_state_fragment, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
