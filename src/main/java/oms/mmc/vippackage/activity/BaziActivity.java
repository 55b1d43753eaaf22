package oms.mmc.vippackage.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.fragment.bazi.BaZiCaiYunFragment;

/**
 * The VIP menu's 八字 page for the person of extra "personid": its 财运 reading.
 */
public class BaziActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_vip_bazi_avtivity_layout);
        PersonMap person = PersonManager.getPerson(this, getIntent().getStringExtra("personid"));
        ((TextView) findViewById(R.id.lingji_vip_person_name)).setText(person.getName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lingji_vip_bazi_container, new BaZiCaiYunFragment()).commit();
        }
    }
}
