/*
 * Supplies BaziTabsActivity with the four 婚恋 pages, their titles and the success tag. It answers
 * the tabs' pay-button event by opening an item purchase for the current person. The tabs post the
 * click tag, and after a paid result the base class posts the success tag back to them.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.support.v4.app.Fragment;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianGanQingHunYinFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianHunLianJianYiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianJiehunShijiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianLianaiShijiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 婚恋建议 of the current person: the 婚恋建议, 感情婚姻, 恋爱时机 and 结婚时机 tabs (paid chart, paid
 * 排盘 package or the example person unlock them); a tab's pay button opens the 婚恋 item purchase.
 */
public class HunLianJianYiActivity extends BaziTabsActivity {
    @Override
    protected Fragment[] createPages() {
        // The order must match the titles array, because the tab strip pairs titles with pages by
        // index.
        return new Fragment[]{new HunLianHunLianJianYiFragment(), new HunLianGanQingHunYinFragment(), new HunLianLianaiShijiFragment(), new HunLianJiehunShijiFragment()};
    }

    @Override
    protected int titlesRes() {
        return R.array.eightcharacters_hunlian_title;
    }

    @Override
    protected String paySucceedTag() {
        return "hunlian_activity_to_fragment_pay_succeed";
    }

    /**
     * The tag must equal the one the tabs post. ThreadMode.MAIN runs this handler on the main
     * thread, where the dialog can be shown. The purchase is built fresh from the current person
     * rather than from a stored state.
     */
    @Subscriber(tag = "hunlian_fragment_to_activity_pay_btn_click", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        payHelper.showItemDialog(this, BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this)), 2);
    }
}
