package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaziReadingFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

/**
 * A paid reading of the current person ({@link BaziReadingFragment}). The page stays behind its pay
 * panel unless its own item is bought (the 排盘 package alone does not hold it) or the person is the
 * example; the panel's button opens the purchase.
 */
public abstract class BaziPaidPageActivity extends BaseBaziActivity implements PayResultCallback, View.OnClickListener {
    BaziPayHelper payHelper;
    private View payPanel;
    private View content;
    private BaziReadingFragment page;
    private String personId;

    /** The page's layout: a title, the reading's container eightcharacters_page_content and the pay panel fufei_layout. */
    protected abstract int layoutRes();

    /** The page's title. */
    protected abstract int titleRes();

    /** The page's reading, one of the {@link oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.BaziReadings} types. */
    protected abstract int reading();

    /** Whether this page's own purchase is in the person's purchases. */
    protected abstract boolean isBought(PersonState state);

    /** Opens this page's purchase dialog. */
    protected abstract void openPurchase(PersonState state);

    @Override
    protected View createContentView() {
        payHelper = new BaziPayHelper(this, this);
        View view = getLayoutInflater().inflate(layoutRes(), null);
        ((TextView) view.findViewById(R.id.eightcharacters_page_title)).setText(titleRes());
        content = view.findViewById(R.id.eightcharacters_page_content);
        page = BaziReadingFragment.newInstance(reading());
        getSupportFragmentManager().beginTransaction().replace(R.id.eightcharacters_page_content, page).commit();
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
        boolean unlocked = isBought(state) || person.getBoolean("key_person_is_example", false);
        payPanel.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        content.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        findViewById(R.id.eightcharacters_bazi_share_btn).setVisibility(unlocked ? View.VISIBLE : View.GONE);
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

    @Override
    public void onClick(View v) {
        PersonState state = BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this));
        openPurchase(state);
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
