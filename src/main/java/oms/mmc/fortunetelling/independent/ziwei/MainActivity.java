package oms.mmc.fortunetelling.independent.ziwei;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.independent.ziwei.fragment.PersonListMainFragment;

/**
 * 紫微斗数: the person list (add or pick a person).
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new PersonListMainFragment();
    }
}
