/*
 * Returns a new IndexFragment from the dream package on each getMainFragment call, as the main
 * fragment of the fragment-display base activity.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment.IndexFragment;

/**
 * 周公解梦
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new IndexFragment();
    }
}
