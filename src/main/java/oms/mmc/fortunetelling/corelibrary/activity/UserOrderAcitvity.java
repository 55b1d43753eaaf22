package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velviria.core.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.FragmentAdapter;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * My orders: three tabs, paid, unpaid and points exchange. The tab fragments are named
 * here, not linked: a tab whose fragment is not in the build is left out.
 */
public class UserOrderAcitvity extends BaseLingjiActivity {
    static final String[] TAB_FRAGMENTS = {
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrderPayFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrdernoPayFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrderExchangeFragment"};

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_userorder_activity_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_common_tab_view_pager_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.lingji_common_viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.lingji_common_tablayout);

        String[] names = getResources().getStringArray(R.array.lingji_userorder_title);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), this);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            try {
                adapter.add("android:switcher:" + viewPager.getId() + ":" + i, Class.forName(TAB_FRAGMENTS[i]), null);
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
