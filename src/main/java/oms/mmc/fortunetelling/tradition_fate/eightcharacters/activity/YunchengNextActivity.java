/*
 * Extends the BaziTabsActivity tab screen with a row of year buttons added under the pager, and
 * takes its two year tabs from FragmentCache. Pay clicks from the tabs open a package purchase,
 * and the cache is emptied when the screen is destroyed.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.FragmentCache;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 每年运势 of the current person: the 2017 and 2016 流年 tabs; a year's pay button opens the package
 * purchase. Below the tabs, the years' buttons open the 2015 and 2016 流年·流月 and the 2017 流年 pages.
 */
public class YunchengNextActivity extends BaziTabsActivity implements View.OnClickListener {
    @Override
    protected View createContentView() {
        // The base class first builds the pager and tabs and registers on the bus. Its root must
        // be a ViewGroup for the cast and for addView.
        ViewGroup view = (ViewGroup) super.createContentView();
        // Inflating against the root without attaching gives the row that root's layout params;
        // addView then places the row after the existing children.
        View years = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_yunshi_years, view, false);
        years.findViewById(R.id.eightcharacters_yunshi_2015_btn).setOnClickListener(this);
        years.findViewById(R.id.eightcharacters_yunshi_2016_btn).setOnClickListener(this);
        years.findViewById(R.id.eightcharacters_yunshi_2017_btn).setOnClickListener(this);
        view.addView(years);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The 2015 button opens Yuncheng2015Activity and the other buttons open
        // YunchengLiuNianActivity. The year extra is 2017 only for the 2017 button, so the 2016
        // button gives the two 2016 tabs. The 2015 screen also receives 2016, which its code does
        // not read.
        startActivity(new Intent(this, v.getId() == R.id.eightcharacters_yunshi_2015_btn
                ? Yuncheng2015Activity.class : YunchengLiuNianActivity.class)
                .putExtra(YunchengLiuNianActivity.EXTRA_YEAR, v.getId() == R.id.eightcharacters_yunshi_2017_btn ? 2017 : 2016));
    }

    @Override
    protected Fragment[] createPages() {
        // These two tabs are cached objects shared through FragmentCache, so their lifetime is
        // tied to the clear in onDestroy.
        return new Fragment[]{FragmentCache.getFragment(0), FragmentCache.getFragment(1)};
    }

    @Override
    protected int titlesRes() {
        return R.array.eightcharacters_year_yunshi_title;
    }

    @Override
    protected String paySucceedTag() {
        return "yunshi_activity_to_fragment_pay_succeed";
    }

    @Subscriber(tag = "yunshi_fragment_to_activity_pay_btn_click", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        payHelper.showPackageDialog(this, BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this)));
    }

    @Override
    protected void onDestroy() {
        FragmentCache.clearCache(); // the cached tabs belong to this page
        super.onDestroy();
    }
}
