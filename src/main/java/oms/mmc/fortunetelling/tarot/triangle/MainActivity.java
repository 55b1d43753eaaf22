/*
 * Hosts the triangle-spread tarot reading; the fragment display base gets a new entry fragment
 * each time it asks.
 */
package oms.mmc.fortunetelling.tarot.triangle;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.tarot.triangle.fragment.EntryFragment;

/**
 * 塔罗占卜（三角牌阵）
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new EntryFragment();
    }
}
