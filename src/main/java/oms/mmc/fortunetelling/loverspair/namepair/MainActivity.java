/*
 * Name pairing screen: the shared fragment-host activity displays a new NamePairFragment as its
 * main content.
 */
package oms.mmc.fortunetelling.loverspair.namepair;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * 姓名配对
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new NamePairFragment();
    }
}
