/*
 * Keeps the fragment's gender in step with the radio group: the male button stores 1 and any other
 * checked button stores 0.
 */
package oms.mmc.vippackage.fragment;

import android.widget.RadioGroup;

import oms.mmc.lingji.plug.R;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserManagerFragment fragment;

    GenderCheckedListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.gender = checkedId == R.id.lingji_userinfo_male_rb ? 1 : 0;
    }
}
