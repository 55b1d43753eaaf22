package oms.mmc.fortunetelling.independent.ziwei;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;
import oms.mmc.fortunetelling.independent.ziwei.fragment.LiuNianFragment;
import oms.mmc.fortunetelling.independent.ziwei.fragment.MingPanFragment;
import oms.mmc.fortunetelling.independent.ziwei.fragment.PersonListMainFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.user.PersonManager;

/**
 * The chart and menu of the current person (the last one saved in the person list), or their 流年
 * chart when the list was left in 流年盘 mode. Without a stored person it opens the person list
 * instead.
 */
public class ChoiceActivity extends BaseContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (currentPersonId() == null) {
            CacheWriter.put(this, PersonListMainFragment.switchPersonKey, true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public final BaseFragment getMainFragment() {
        String personId = currentPersonId();
        if (personId == null) {
            return null;
        }
        // The person list saves go_choice_ui 1 for 流年盘, 3 for 天盘.
        if ((Integer) CacheWriter.get(this, "go_choice_ui", -1) == 1) {
            LiuNianFragment liuNian = new LiuNianFragment();
            liuNian.setArguments(LiuNianFragment.createArgs(personId));
            return liuNian;
        }
        MingPanFragment fragment = new MingPanFragment();
        fragment.setArguments(MingPanFragment.createArguments(personId));
        return fragment;
    }

    private String currentPersonId() {
        String id = PreferenceManager.getDefaultSharedPreferences(this).getString("main_yuncheng_person_ids", null);
        return PersonManager.getPerson(this, id) != null ? id : null;
    }
}
