package oms.mmc.vippackage.fragment;

import android.widget.RadioGroup;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final UserManagerFragment fragment;

    GenderCheckedListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.gender = checkedId;
    }
}
