package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.PersonListMainFragment;

/** 八字排盘's person list: pick, add or delete a person (PersonListMainFragment). */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new PersonListMainFragment();
    }
}
