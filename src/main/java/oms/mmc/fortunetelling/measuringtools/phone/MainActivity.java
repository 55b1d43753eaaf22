/*
 * Phone number reading screen: the shared fragment-host activity displays a new PhoneMainFragment
 * as its main content.
 */
package oms.mmc.fortunetelling.measuringtools.phone;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * 手机号吉凶
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new PhoneMainFragment();
    }
}
