/*
 * Writes the add form's chosen sex into the fragment's sexType. Any checked id other than the male
 * button counts as 0, including -1 when the group is cleared.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.widget.RadioGroup;

import oms.mmc.lingji.plug.R;

/** The sex picked on the add form: 1 乾造 (male), 0 坤造 (female). */
final class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final PersonListMainFragment fragment;

    SexCheckedChangeListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.sexType = checkedId == R.id.lingji_userinfo_male_rb ? 1 : 0;
    }
}
