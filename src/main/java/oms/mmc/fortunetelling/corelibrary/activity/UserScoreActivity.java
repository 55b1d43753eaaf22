package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velviria.core.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.FragmentAdapter;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * The user's points: two tabs, buying points and the points tasks. The tab fragments are named
 * here, not linked: a tab whose fragment is not in the build is left out.
 */
public class UserScoreActivity extends BaseLingjiActivity {
    static final String[] TAB_FRAGMENTS = {
            "oms.mmc.fortunetelling.corelibrary.fragment.score.ScoreChargeFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.score.ScoreStateFragment"};

    /** The tabs refresh the signed-in user through it. */
    public UserManager userHelper;

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_score_activity_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHelper = UserManager.getInstance();
        setContentView(R.layout.lingji_common_tab_view_pager_layout);
        showTabs(this, R.array.lingji_score_title, TAB_FRAGMENTS);
    }

    /**
     * Fills the tab pager of lingji_common_tab_view_pager_layout with the fragments named, titled
     * from the array; a fragment not in the build gets no tab.
     */
    static void showTabs(FragmentActivity activity, int namesArray, String[] fragments) {
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.lingji_common_viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) activity.findViewById(R.id.lingji_common_tablayout);

        String[] names = activity.getResources().getStringArray(namesArray);
        FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), activity);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < fragments.length; i++) {
            try {
                adapter.add("android:switcher:" + viewPager.getId() + ":" + i, Class.forName(fragments[i]), null);
                titles.add(names[i]);
            } catch (ClassNotFoundException e) {
                LogUtil.error(e.getMessage());
            }
        }
        viewPager.setAdapter(adapter);
        if (!titles.isEmpty()) {
            tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        }
    }
}
