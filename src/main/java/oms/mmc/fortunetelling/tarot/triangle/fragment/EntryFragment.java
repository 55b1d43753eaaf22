/*
 * Start screen of the triangle reading. It inflates the entry layout, makes the introduction
 * background partly transparent and opens a new PlayFragment when the enter button is tapped.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.lingji.plug.R;

public class EntryFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.triangle_fragment_entry, null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById2(R.id.triangle_enter_measure).setOnClickListener(this);
        // Alpha runs from 0 to 255, so 200 leaves the background about 78% opaque.
        findViewById2(R.id.triangle_group_introduce).getBackground().setAlpha(200);
    }


    @Override
    public void onClick(View view) {
        // Only the enter button is registered, so every click here opens a fresh PlayFragment.
        SdkVersionUtils.onViewClick(view);
        showFragment(new PlayFragment(), null);
    }

    @Override
    public final String getPageName() {
        return "Triangle_Entry";
    }
}
