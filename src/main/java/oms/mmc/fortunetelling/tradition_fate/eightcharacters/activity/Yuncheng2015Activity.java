/*
 * Supplies BaziTabsActivity with the 2015 流年 and 流月 pages, their titles and the success tag. It
 * turns the tabs' pay-button event into a package purchase for the current person.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.support.v4.app.Fragment;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2015LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2015LiuyueFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/** 2015 运势 of the current person: the 流年 and 流月 tabs; a tab's pay button opens the package purchase. */
public class Yuncheng2015Activity extends BaziTabsActivity {
    public FateManager fateManager = new FateManager();

    @Override
    protected Fragment[] createPages() {
        return new Fragment[]{new YunChengYuncheng2015LiunianFragment(), new YunChengYuncheng2015LiuyueFragment()};
    }

    @Override
    protected int titlesRes() {
        return R.array.eightcharacters_2015yunshi_title;
    }

    @Override
    protected String paySucceedTag() {
        // Must match the tag the 2015 pages listen for, or they are not told that a purchase was
        // paid.
        return "yunshi2015_activity_to_fragment_pay_succeed";
    }

    /**
     * Runs on the main thread so the dialog can be shown. The click tag must equal the one the
     * pages post, and it is distinct from the other yearly screens' tags.
     */
    @Subscriber(tag = "yunshi2015_fragment_to_activity_pay_btn_click", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        payHelper.showPackageDialog(this, BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this)));
    }
}
