/*
 * Shows the name readings of one saved person. onCreate looks the person up by the intent's
 * "personid" extra and puts the name in the header. It then fills a ViewPager with three fragments
 * (wealth, marriage and career), titled from a string array.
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
import oms.mmc.vippackage.fragment.xingming.XingMingCaiYunFragment;
import oms.mmc.vippackage.fragment.xingming.XingMingHunYinFragment;
import oms.mmc.vippackage.fragment.xingming.XingMingShiYeFragment;

/**
 * The VIP menu's 姓名 page for the person of extra "personid": 财运, 婚姻, 事业 as pages (the
 * three titles of lingji_vip_ziwei_title).
 */
public class NameAnalysisActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_vip_xingming_avtivity_layout);
        // The person is read once, here, and used only for the header name.
        PersonMap person = PersonManager.getPerson(this, getIntent().getStringExtra("personid"));
        ((TextView) findViewById(R.id.lingji_vip_person_name)).setText(person.getName());
        String[] titles = getResources().getStringArray(R.array.lingji_vip_ziwei_title);
        ViewPager pager = (ViewPager) findViewById(R.id.lingji_vip_xingming_pager);
        // Fragments and titles are passed as parallel arrays, so keep the three fragments in the
        // same order as the titles resource.
        pager.setAdapter(new TitledPagesAdapter(getSupportFragmentManager(), new Fragment[]{new XingMingCaiYunFragment(), new XingMingHunYinFragment(), new XingMingShiYeFragment()}, titles));
    }
}
