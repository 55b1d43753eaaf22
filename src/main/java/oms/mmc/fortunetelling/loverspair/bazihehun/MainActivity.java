/*
 * Starts the app on the couples compatibility input screen by returning a new
 * BazihehunStartFragment as its main fragment.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * 情侣八字合婚
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return BazihehunStartFragment.create();
    }
}
