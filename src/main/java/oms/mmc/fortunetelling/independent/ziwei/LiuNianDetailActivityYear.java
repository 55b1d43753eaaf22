package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;

/**
 * Pages of the 流年运程 of one of the years with their own pages (person and lunar year). Its pager pages are not in the build yet, so for now it
 * shows no page and closes.
 */
public class LiuNianDetailActivityYear extends BaseContainerActivity {
    public static final String KEY_PERSON_ID = "person_id_key";
    public static final String KEY_YEAR = "liunian_year";

    public static Bundle createArgs(String personId, int year) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERSON_ID, personId);
        bundle.putInt(KEY_YEAR, year);
        return bundle;
    }

    @Override
    public final BaseFragment getMainFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
