package oms.mmc.vippackage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/**
 * The VIP menu's xingming page for the person of extra "personid".
 */
public class NameAnalysisActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_vip_xingming_avtivity_layout);
        PersonMap person = PersonManager.getPerson(this, getIntent().getStringExtra("personid"));
        ((TextView) findViewById(R.id.lingji_vip_person_name)).setText(person.getName());
    }
}
