/*
 * A screen whose main fragment is a new EntryFragment2017, created on each call to
 * getMainFragment.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment.EntryFragment2017;

/**
 * 生肖运程
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new EntryFragment2017();
    }
}
