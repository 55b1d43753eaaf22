package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.view.View;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

/** 每日运程 of the current person (free). The tree holds no reading for this page, so it shows only that no text is kept. */
public class JinriYunchengActivity extends BaseBaziActivity {
    private TextView content;

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_paid_page, null);
        ((TextView) view.findViewById(R.id.eightcharacters_page_title)).setText(R.string.eightcharacters_meiri_yuncheng);
        content = (TextView) view.findViewById(R.id.eightcharacters_page_content);
        view.findViewById(R.id.fufei_layout).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        PersonMap person = PersonHelper.getCurrentPerson(this);
        if (person == null) {
            finish();
            return;
        }
        content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPersonInfo();
    }
}
