/*
 * Shows a tabbed pager of mall fragments whose tabs come from a config string, and watches
 * MingLiContract.CONTENT_URI with a content observer for the activity's lifetime. onCreate
 * registers the observer before inflating the layout. It then parses the config into BaoKuInfo
 * entries, which feed both the tab strip and one MingLiMallFragment page per entry. onDestroy
 * unregisters the same observer instance, so registration and removal stay paired.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velviria.core.log.LogUtil;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.FragmentAdapter;
import oms.mmc.fortunetelling.baselibrary.model.BaoKuInfo;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.fragment.main.MingLiMallFragment;
import oms.mmc.fortunetelling.corelibrary.provider.MingLiContract;
import oms.mmc.fortunetelling.corelibrary.util.BaoKuInfoParser;
import oms.mmc.fortunetelling.corelibrary.widget.DoubleSlidingTabLayout;

public class MingLiWallActivity extends BaseLingjiActivity implements View.OnClickListener {

    private ViewPager viewPager;
    FragmentAdapter fragmentAdapter;

    /**
     * Built during field initialisation with a Handler created on the constructing thread, so the
     * observer's callbacks are posted to that thread's Looper. The same object is passed to both
     * register and unregister.
     */
    private ContentObserver contentObserver = new WallContentObserver(this, new Handler());
    private DoubleSlidingTabLayout tabLayout;


    @Override
    protected void initTitle(TextView leftButton) {
        super.initTitle(leftButton);
        leftButton.setText(getString(R.string.lingji_app_name));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentObserver != null) {
            // The true argument also delivers changes made to URIs below CONTENT_URI.
            getContentResolver().registerContentObserver(MingLiContract.CONTENT_URI, true, contentObserver);
        }

        setContentView(R.layout.lingji_activity_mingliwall_layout);

        // The shadow view is hidden inside a try, so a layout without that id only logs the error
        // and onCreate carries on.
        try {
            findViewById(R.id.oms_mmc_top_shadowview).setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }

        viewPager = (ViewPager) findViewById(R.id.lingji_tab_double_viewpager);

        tabLayout = (DoubleSlidingTabLayout) findViewById(R.id.lingji_double_tablayout);


        // When this config value is empty, the pager gets no adapter and the tab layout gets no
        // entries.
        String baoKuInfoType = ConfigHelper.getString("main_baoku_title");
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), this);

        if (!StringUtils.isEmpty(baoKuInfoType)) {
            List<BaoKuInfo> baokuInfo = BaoKuInfoParser.parseList(baoKuInfoType);
            tabLayout.setBaokuInfo(baokuInfo);
            int length = baokuInfo.size();
            // Page i receives i as its "type" argument. For example, with three entries and a
            // pager id of 42, the keys run from "android:switcher:42:0" to
            // "android:switcher:42:2", with types 0, 1 and 2.
            for (int i = 0; i < length; i++) {
                Bundle b = new Bundle();
                b.putInt("type", i);
                fragmentAdapter.add("android:switcher:" + viewPager.getId() + ":" + i, MingLiMallFragment.class, b);
            }
            // Keeps one page alive on each side of the current one.
            viewPager.setOffscreenPageLimit(1);
            fragmentAdapter.items.size();
            viewPager.setAdapter(fragmentAdapter);
            // The tab layout is bound only after the pager already has its adapter and pages.
            tabLayout.setViewPager(viewPager);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(contentObserver);
    }


}
