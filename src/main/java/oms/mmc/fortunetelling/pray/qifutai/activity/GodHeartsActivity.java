/*
 * Shows the favour screen for one god on the user's altar, named by the Long extra usergodId, as
 * two swipeable pages under a tab strip. The god is loaded into the public userGod field before
 * anything else runs, and the screen closes when none is found.
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.fortunetelling.baselibrary.adapter.TitledPagesAdapter;
import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.fragment.HeartsStateFragment;
import oms.mmc.fortunetelling.pray.qifutai.fragment.HeartsTaskFragment;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * A god's favour (好感) for the god on the altar named by the extra usergodId (Long): what hearts
 * mean (HeartsStateFragment) and the tasks that earn them (HeartsTaskFragment), titled by the
 * array qifu_hearts_titile.
 */
public class GodHeartsActivity extends BaseFragmentActivity {
    public UserGod userGod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so userGod is already set while the base class's creation
        // runs; a missing extra reads as -1.
        userGod = LampDataHelper.getUserGod(this, getIntent().getLongExtra("usergodId", -1));
        super.onCreate(savedInstanceState);
        // No god found: the activity closes before any layout is set, and the return keeps the
        // pager code from running.
        if (userGod == null) {
            finish();
            return;
        }
        setContentView(R.layout.qifu_heart_tab_view_pager_layout);
        String[] titles = getResources().getStringArray(R.array.qifu_hearts_titile);
        ViewPager pager = (ViewPager) findViewById(R.id.qifu_hearts_viewpager);
        // Pages and titles pair by index: the task page comes first and takes the array's first
        // title, and the same titles go to the tab strip so tabs and pages line up.
        pager.setAdapter(new TitledPagesAdapter(getSupportFragmentManager(), new Fragment[]{new HeartsTaskFragment(), new HeartsStateFragment()}, titles));
        ((SlidingTabLayout) findViewById(R.id.qifu_hearts_tabs)).setViewPager(pager, titles);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_hearts_title);
    }
}
