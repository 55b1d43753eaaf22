package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.ActionHandler;
import oms.mmc.fortunetelling.corelibrary.promotion.MainPromotionConfig;
import oms.mmc.fortunetelling.corelibrary.util.HomeConfigDefaults;

/**
 * The launcher: the main tabs (运程, 命理, 一起问, 灵机, 我的, as {@link MainPromotionConfig} gives
 * them) in a pager with a tab strip. Keys go to the shown tab's page first (only that one: the
 * pages kept off screen do not take them).
 */
public class MainActivity extends FragmentActivity {
    /** A tab name to select (see {@link #open}). */
    public static final String EXTRA_TAB = "main_tab";

    /** The page of each MainPromotionConfig tab, by class name. */
    static final String[] PAGES = {
            "oms.mmc.fortunetelling.corelibrary.fragment.main.YunchengFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.main.MingliFragment2",
            "oms.mmc.fortunetelling.corelibrary.fragment.main.YiqiwenFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.main.LingHitFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.main.DrawMenuFragment"};

    MainPromotionConfig promotion;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private Fragment[] pages;
    private String[] names;

    /**
     * Opens a target: a tab name selects that tab of the main screen; anything else (a web
     * address or a module key) opens through {@link ActionHandler}.
     */
    public static void open(Context context, String target) {
        if (target == null) {
            return;
        }
        for (String name : new MainPromotionConfig().getTabNames()) {
            if (name.equals(target)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(EXTRA_TAB, target);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return;
            }
        }
        new ActionHandler().openEvent(context, target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeConfigDefaults.seed(this);
        promotion = new MainPromotionConfig();
        promotion.attachToActivity(this);
        // A page whose class is not in this build (README: files left out of the build) gets no
        // tab.
        List<Integer> shown = new ArrayList<>();
        List<String> shownNames = new ArrayList<>();
        int[] all = promotion.getTabTitles();
        for (int i = 0; i < all.length; i++) {
            try {
                Class.forName(PAGES[all[i]]);
                shown.add(all[i]);
                shownNames.add(promotion.getTabNames()[i]);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        final int[] tabs = new int[shown.size()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = shown.get(i);
        }
        names = shownNames.toArray(new String[0]);
        pages = new Fragment[tabs.length];
        viewPager = (ViewPager) findViewById(R.id.lingji_main_viewpager);
        viewPager.setOffscreenPageLimit(tabs.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                pages[position] = Fragment.instantiate(MainActivity.this, PAGES[tabs[position]]);
                return pages[position];
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                Object page = super.instantiateItem(container, position);
                pages[position] = (Fragment) page;
                return page;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.lingji_main_tablayout);
        tabLayout.setViewPager(viewPager, names);
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        String name = intent.getStringExtra(EXTRA_TAB);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /** Selects the first tab. */
    public final void showHomePage() {
        viewPager.setCurrentItem(0);
    }

    /** The same as {@link #showHomePage}. */
    public final void goHome() {
        showHomePage();
    }

    /**
     * A result of what the shown page started through this activity (the pay screen, the login
     * screen) goes to that page; results of a fragment's own requests go their usual way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = pages[viewPager.getCurrentItem()];
        if ((requestCode >> 16) == 0 && shown instanceof BaseFragment) {
            ((BaseFragment) shown).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment shown = pages[viewPager.getCurrentItem()];
        if (shown instanceof BaseFragment && ((BaseFragment) shown).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
