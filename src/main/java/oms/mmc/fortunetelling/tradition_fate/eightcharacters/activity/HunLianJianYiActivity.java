package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

/**
 * 婚恋建议 of the current person. Paid: the page stays behind its pay panel unless the whole chart
 * is paid, this purchase is, or the person is the example; the panel's button opens the purchase.
 * The tree holds no reading for this page, so an unlocked page shows only that no text is kept.
 */
public class HunLianJianYiActivity extends BaseBaziActivity implements PayResultCallback, View.OnClickListener {
    BaziPayHelper payHelper;
    private View payPanel;
    private TextView content;

    @Override
    protected View createContentView() {
        payHelper = new BaziPayHelper(this, this);
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_paid_page, null);
        ((TextView) view.findViewById(R.id.eightcharacters_page_title)).setText(R.string.eightcharacters_hunlian_jianyi);
        content = (TextView) view.findViewById(R.id.eightcharacters_page_content);
        payPanel = view.findViewById(R.id.fufei_layout);
        view.findViewById(R.id.fufei_lock_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        PersonMap person = PersonHelper.getCurrentPerson(this);
        if (person == null) {
            finish();
            return;
        }
        PersonState state = BaziPayHelper.buildPersonPurchase(person);
        boolean unlocked = FateManager.getChartArgs(this, person).isPaid() || state.isBuyHunlianJianyi()
                || person.getBoolean("key_person_is_example", false);
        payPanel.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        content.setVisibility(unlocked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPersonInfo();
    }

    @Override
    public void onClick(View v) {
        PersonState state = BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this));
        payHelper.showItemDialog(this, state, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHelper.onPayResult(requestCode, resultCode, data);
    }

    @Override
    public void onPaySuccess(String type) {
        refreshPersonInfo();
    }

    @Override
    public void onPayFailed() {
    }

    @Override
    public void onPayCancel() {
    }
}
