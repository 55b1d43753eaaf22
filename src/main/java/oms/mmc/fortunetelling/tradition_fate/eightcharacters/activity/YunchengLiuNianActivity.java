/*
 * Chooses its pages and titles from the year extra. For the pager, the pay result and the success
 * broadcast it relies on BaziTabsActivity. The tabs' pay button opens a package purchase for the
 * current person.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.support.v4.app.Fragment;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2016LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2016LiuyueFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2017LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 流年 of the current person: the 2016 流年 and 流月 tabs, or with {@link #EXTRA_YEAR} 2017 the 2017
 * 流年 alone (the pages' share types, 0 流年 and 1 流月, follow the tabs); a tab's pay button opens
 * the package purchase.
 */
public class YunchengLiuNianActivity extends BaziTabsActivity {
    public static final String EXTRA_YEAR = "year";
    public FateManager fateManager = new FateManager();

    private boolean is2017() {
        // Any value other than 2017, including a missing extra, gives the 2016 set.
        return getIntent().getIntExtra(EXTRA_YEAR, 2016) == 2017;
    }

    @Override
    protected Fragment[] createPages() {
        // createPages and titlesRes read the same intent, so the page count matches the title
        // count: 2017 gives one page, and anything else gives two.
        return is2017() ? new Fragment[]{new YunChengYuncheng2017LiunianFragment()}
                : new Fragment[]{new YunChengYuncheng2016LiunianFragment(), new YunChengYuncheng2016LiuyueFragment()};
    }

    @Override
    protected int titlesRes() {
        return is2017() ? R.array.eightcharacters_2017yunshi_title : R.array.eightcharacters_2016yunshi_title;
    }

    @Override
    protected String paySucceedTag() {
        // The same tags serve both year sets, so the pages of either year must use them.
        return "yunshi2016_activity_to_fragment_pay_succeed";
    }

    @Subscriber(tag = "yunshi2016_fragment_to_activity_pay_btn_click", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        payHelper.showPackageDialog(this, BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this)));
    }
}
