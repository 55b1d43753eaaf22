/*
 * Hosts one free reading fragment for today and keeps it in step with the current person. Each
 * resume checks who is current, closes the screen when nobody is, and reloads the page only when
 * the person has changed since the last check.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.view.View;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaziReadingFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

/** 每日运程 of the current person (free): today's day pillar against the chart ({@link BaziReadingFragment}). */
public class JinriYunchengActivity extends BaseBaziActivity {
    private BaziReadingFragment page;
    private String personId;

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_jinri_yuncheng_activity_layout, null);
        ((TextView) view.findViewById(R.id.eightcharacters_page_title)).setText(R.string.eightcharacters_meiri_yuncheng);
        page = BaziReadingFragment.newInstance(BaziReadings.JINRI);
        getSupportFragmentManager().beginTransaction().replace(R.id.eightcharacters_page_content, page).commit();
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        PersonMap person = PersonHelper.getCurrentPerson(this);
        if (person == null) {
            finish();
            return;
        }
        // The first call only records the id. After that, a reload happens only on a change: id A
        // then B reloads the page, while A then A does nothing.
        if (personId != null && !personId.equals(person.getID())) {
            page.reload();
        }
        personId = person.getID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPersonInfo();
    }
}
