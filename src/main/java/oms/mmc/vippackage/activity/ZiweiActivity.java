/*
 * Shows the 紫微 readings of one saved person. onCreate finds the person by the intent's "personid"
 * extra for the header name and pages through three fragments: wealth, marriage and career. Those
 * fragments read the same extra from this activity's intent to build the chart, so the header and
 * the pages describe the same person.
 */
package oms.mmc.vippackage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.adapter.TitledPagesAdapter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.fragment.ziwei.ZiWeiCaiYunFragment;
import oms.mmc.vippackage.fragment.ziwei.ZiWeiHunYinFragment;
import oms.mmc.vippackage.fragment.ziwei.ZiWeiShiYeFragment;

/**
 * The VIP menu's ziwei page for the person of extra "personid": 财运, 婚姻, 事业 as pages, read
 * from the person's 紫微 chart.
 */
public class ZiweiActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_vip_ziwei_avtivity_layout);
        PersonMap person = PersonManager.getPerson(this, getIntent().getStringExtra("personid"));
        ((TextView) findViewById(R.id.lingji_vip_person_name)).setText(person.getName());
        String[] titles = getResources().getStringArray(R.array.lingji_vip_ziwei_title);
        ViewPager pager = (ViewPager) findViewById(R.id.lingji_vip_ziwei_pager);
        // The fragments get no arguments; each reads "personid" through
        // getHostActivity().getIntent(), so this activity must be started with that extra. Keep
        // the fragment order in step with the titles array.
        pager.setAdapter(new TitledPagesAdapter(getSupportFragmentManager(), new Fragment[]{new ZiWeiCaiYunFragment(), new ZiWeiHunYinFragment(), new ZiWeiShiYeFragment()}, titles));
    }
}
