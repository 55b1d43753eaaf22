/*
 * Wish wall screen: the shared fragment-host activity displays a new WishWallFragment as its main
 * content.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * 许愿墙
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new WishWallFragment();
    }
}
