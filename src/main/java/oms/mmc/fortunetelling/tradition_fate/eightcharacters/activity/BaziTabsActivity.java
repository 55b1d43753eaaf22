package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaseFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

/**
 * A tabbed reading of the current person whose tabs keep their content behind their own pay panel.
 * A panel's button posts to the host (its subscriber opens the purchase); after a paid answer the
 * host posts {@link #paySucceedTag()} to the tabs.
 */
public abstract class BaziTabsActivity extends BaseBaziActivity implements PayResultCallback {
    public BaziPayHelper payHelper;
    private Fragment[] pages;

    /** The tabs' pages. */
    protected abstract Fragment[] createPages();

    /** The array of the tabs' titles. */
    protected abstract int titlesRes();

    /** The event-bus tag that tells the tabs a purchase succeeded. */
    protected abstract String paySucceedTag();

    @Override
    protected View createContentView() {
        payHelper = new BaziPayHelper(this, this);
        EventBus.getDefault().register(this);
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_tab_vp_activity_base, null);
        pages = createPages();
        ViewPager pager = (ViewPager) view.findViewById(R.id.eightcharacters_viewpager);
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        ((SlidingTabLayout) view.findViewById(R.id.eightcharacters_tabs)).setViewPager(pager,
                getResources().getStringArray(titlesRes()));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHelper.onPayResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPaySuccess(String type) {
        EventBus.getDefault().post(new PayEvent(), paySucceedTag());
    }

    @Override
    public void onPayFailed() {
    }

    @Override
    public void onPayCancel() {
    }
}
