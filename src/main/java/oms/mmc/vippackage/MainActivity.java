package oms.mmc.vippackage;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.vippackage.fragment.UserManagerFragment;

/**
 * VIP大礼包: the person list and form (UserManagerFragment), which opens the VIP menu. The VIP
 * purchase's answer (request 1021) reaches the fragment through the container's result forwarding.
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new UserManagerFragment();
    }
}
