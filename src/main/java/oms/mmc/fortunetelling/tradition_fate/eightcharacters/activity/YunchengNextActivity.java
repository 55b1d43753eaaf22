package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaseFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.FragmentCache;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 每年运势 of the current person: the 2017 and 2016 流年 tabs. Each year keeps its reading behind its
 * own pay panel; a panel's button posts to this host, which opens the package purchase and tells the
 * tabs when it succeeded.
 */
public class YunchengNextActivity extends BaseBaziActivity implements PayResultCallback {
    public BaziPayHelper payHelper;
    private Fragment[] pages;

    @Override
    protected View createContentView() {
        payHelper = new BaziPayHelper(this, this);
        EventBus.getDefault().register(this);
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_tab_vp_activity_base, null);
        pages = new Fragment[]{FragmentCache.getFragment(0), FragmentCache.getFragment(1)};
        ViewPager pager = (ViewPager) view.findViewById(R.id.eightcharacters_viewpager);
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        ((SlidingTabLayout) view.findViewById(R.id.eightcharacters_tabs)).setViewPager(pager,
                getResources().getStringArray(R.array.eightcharacters_year_yunshi_title));
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        if (PersonHelper.getCurrentPerson(this) == null) {
            finish();
            return;
        }
        for (Fragment page : pages) {
            ((BaseFragment) page).reload();
        }
    }

    @Subscriber(tag = "yunshi_fragment_to_activity_pay_btn_click", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        payHelper.showPackageDialog(this, BaziPayHelper.buildPersonPurchase(PersonHelper.getCurrentPerson(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHelper.onPayResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        FragmentCache.clearCache(); // the cached tabs belong to this page
        super.onDestroy();
    }

    @Override
    public void onPaySuccess(String type) {
        EventBus.getDefault().post(new PayEvent(), "yunshi_activity_to_fragment_pay_succeed");
    }

    @Override
    public void onPayFailed() {
    }

    @Override
    public void onPayCancel() {
    }
}
