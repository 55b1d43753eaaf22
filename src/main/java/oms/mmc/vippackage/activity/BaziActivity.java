/*
 * Looks up a stored person by the id passed in the intent extra "personid", shows that person's
 * name, and fills a swipeable pager with the four topic fragments. The page titles come from a
 * string resource array and are handed to the adapter along with the fragments.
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
import oms.mmc.vippackage.fragment.bazi.BaZiCaiYunFragment;
import oms.mmc.vippackage.fragment.bazi.BaZiHunYinFragment;
import oms.mmc.vippackage.fragment.bazi.BaZiJiangKangFragment;
import oms.mmc.vippackage.fragment.bazi.BaZiShiYeFragment;

/**
 * The VIP menu's 八字 page for the person of extra "personid": 财运, 婚姻, 事业, 健康 as pages.
 */
public class BaziActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_vip_bazi_avtivity_layout);
        // The lookup result is used directly on the next line, so the id must name a stored
        // person.
        PersonMap person = PersonManager.getPerson(this, getIntent().getStringExtra("personid"));
        ((TextView) findViewById(R.id.lingji_vip_person_name)).setText(person.getName());
        String[] titles = getResources().getStringArray(R.array.lingji_vip_bazi_title);
        ViewPager pager = (ViewPager) findViewById(R.id.lingji_vip_bazi_pager);
        // Each time the activity is created it builds new fragments in the order 财运, 婚姻, 事业, 健康.
        pager.setAdapter(new TitledPagesAdapter(getSupportFragmentManager(), new Fragment[]{new BaZiCaiYunFragment(), new BaZiHunYinFragment(), new BaZiShiYeFragment(), new BaZiJiangKangFragment()}, titles));
    }
}
