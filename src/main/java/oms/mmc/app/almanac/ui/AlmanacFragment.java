/*
 * Hosts two child fragments, a YueLiFragment in the bottom_drawer container and a HuangLiFragment
 * in content_drawer. Both are looked up or created once the view exists. On every resume,
 * refreshDate gives the HuangLiFragment the current time and reloads the YueLiFragment's month.
 * The fragment registers a broadcast receiver in onCreate and unregisters it in onDestroy. It
 * lazily holds one AlmanacManager, which the HuangLiFragment reaches through getAlmanacManager,
 * and it consumes the back key while drawerLayout.c() returns true.
 */
package oms.mmc.app.almanac.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacManager;
import oms.mmc.app.almanac.view.DrawerLayout;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.AppConfig;

/**
 * Almanac Fragment
 */
public class AlmanacFragment extends BaseFragment {
    private AlmanacReceiver changeReceiver;
    AlmanacManager almanacManager;
    DrawerLayout drawerLayout;
    Handler handler;

    public static AlmanacFragment newInstance() {
        AlmanacFragment fragment = new AlmanacFragment();
        return fragment;
    }

    public AlmanacFragment() {
    }

    /**
     * Returns the child already attached to bottom_drawer, or creates one and commits a replace
     * that is also added to the back stack. commit() runs asynchronously, so a newly created
     * instance is returned before the fragment manager has attached it.
     */
    private YueLiFragment getYueLiFragment() {
        FragmentManager fm = getChildFragmentManager();
        YueLiFragment f = (YueLiFragment) fm
                .findFragmentById(R.id.bottom_drawer);
        if (f == null) {
            f = new YueLiFragment();
            fm.beginTransaction().replace(R.id.bottom_drawer, f).addToBackStack((String) null).commit();
        }
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppConfig.DEBUG) {
            StringBuilder b = new StringBuilder();
            b.append("---->oncreateview:almanac:").append((savedInstanceState == null));
        }

        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.almanac_almanac_fragment, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.DEBUG) {
            StringBuilder b = new StringBuilder();
            b.append("on create .... : ").append((savedInstanceState == null));
        }
        handler = new Handler();

        // Listens for the huangli setting-change action. This registration is paired with the
        // unregister in onDestroy().
        changeReceiver = new AlmanacReceiver(this);
        IntentFilter intentFilter = new IntentFilter("oms.mmc.ACTION_HUANGLI_SETTING_CHANGE");
        getActivity().registerReceiver(changeReceiver, intentFilter);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppConfig.DEBUG) {
            StringBuilder b = new StringBuilder();
            b.append("--->onviewcreate:almanac:").append((savedInstanceState == null));
        }

        // Kept in a field because onKeyDown uses it and HuangLiFragment.toggleDrawer reads it
        // directly from this fragment.
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        // Both children are set up only here, after inflation, because their containers belong to
        // the inflated layout.
        getYueLiFragment();
        getHuangLiFragment();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a back press before onViewCreated. While c() is true, b() is
        // called and true is returned, so super.onKeyDown is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout != null && drawerLayout.c()) {
            drawerLayout.b();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always resets the huangli child to
        // the current time.
        refreshDate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // An exception from unregistering, such as the one for a receiver that is not registered,
        // is logged instead of escaping onDestroy.
        try {
            getActivity().unregisterReceiver(changeReceiver);
        } catch (Exception e) {
            AppConfig.logError(e.getMessage(), e);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final String getPageName() {
        return "AlmanacFragment";
    }

    /**
     * Synchronized lazy initialisation: the first call fetches the manager with the application
     * object, and later calls return the cached instance.
     */
    public final synchronized AlmanacManager getAlmanacManager() {
        if (almanacManager == null) {
            almanacManager = AlmanacManager.getInstance(BaseLingJiApplication.getApp());
        }
        return almanacManager;
    }

    /**
     * 刷新时间
     */
    public final void refreshDate() {
        // The huangli child is given a fresh Calendar and redrawn synchronously. The yueli child
        // reloads the month of its own calendar field, with Calendar.MONTH turned 1-based, e.g.
        // January (0) is passed as 1.
        HuangLiFragment huangli = getHuangLiFragment();
        huangli.date = Calendar.getInstance();
        huangli.setDate(huangli.date);

        YueLiFragment yueli = getYueLiFragment();
        final Calendar c = yueli.calendar;
        yueli.loadMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Uses the same find-or-create pattern as getYueLiFragment, here for content_drawer.
     */
    final HuangLiFragment getHuangLiFragment() {
        FragmentManager fm = getChildFragmentManager();
        HuangLiFragment f = (HuangLiFragment) fm
                .findFragmentById(R.id.content_drawer);
        if (f == null) {
            f = new HuangLiFragment();
            fm.beginTransaction().replace(R.id.content_drawer, f).addToBackStack((String) null).commit();
        }
        return f;
    }
}
