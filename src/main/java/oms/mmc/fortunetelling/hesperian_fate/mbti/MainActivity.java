/*
 * Returns a new IndexFragment on each getMainFragment call, as the main fragment of the
 * fragment-display base activity; final, so subclasses cannot replace it.
 */
package oms.mmc.fortunetelling.hesperian_fate.mbti;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hesperian_fate.mbti.fragment.IndexFragment;

/**
 * MBTI性格测试
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new IndexFragment();
    }
}
