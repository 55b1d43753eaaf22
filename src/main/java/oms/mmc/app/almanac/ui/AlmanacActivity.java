/*
 * Opens the almanac screen by giving the host a new AlmanacFragment as its main fragment.
 */
package oms.mmc.app.almanac.ui;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * 黄历: hosts the almanac.
 */
public class AlmanacActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return AlmanacFragment.newInstance();
    }
}
