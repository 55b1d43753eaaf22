/*
 * Returns a new EntryFragment from this package on each getMainFragment call, as the main fragment
 * of the fragment-display base activity.
 */
package oms.mmc.fortunetelling.hexagramssign.guanyinlingqian;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hexagramssign.guanyinlingqian.fragment.EntryFragment;

/**
 * 观音灵签
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new EntryFragment();
    }
}
