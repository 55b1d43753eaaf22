/*
 * Launcher activity for the day-picking tool; each call to getMainFragment hands the display
 * activity a new JiriChaxunFragment to host.
 */
package oms.mmc.fortunetelling.tools.zeri;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.tools.zeri.fragment.JiriChaxunFragment;

/**
 * 择日
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new JiriChaxunFragment();
    }
}
