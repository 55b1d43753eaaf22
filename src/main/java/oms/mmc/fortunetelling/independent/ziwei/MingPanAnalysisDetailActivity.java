package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;

/**
 * The analysis of one palace of a person's chart (命盘分析). Its pages (MingPanAnalysisFragment,
 * with their pay gates) are not in the build yet, so for now it shows no page and closes.
 */
public class MingPanAnalysisDetailActivity extends BaseContainerActivity {
    public static final String KEY_POSITION = "position";
    public static final String KEY_PERSON_ID = "person_id_key";

    public static Bundle createArguments(int position, String personId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_PERSON_ID, personId);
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
