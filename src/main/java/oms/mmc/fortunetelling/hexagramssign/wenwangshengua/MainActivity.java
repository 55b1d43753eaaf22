/*
 * Returns a new EntryFragment from this package on each getMainFragment call, as the main fragment
 * of the fragment-display base activity.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment.EntryFragment;

/**
 * 文王神卦
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new EntryFragment();
    }
}
