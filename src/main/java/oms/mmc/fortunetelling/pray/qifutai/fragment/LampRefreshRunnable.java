/*
 * Refreshes the lamp image: after countLampQiFu runs, a user god with id 0 gets the default lamp
 * and a hidden flowView. Otherwise the lamp comes from the key saved in QifuPrefs or, when that
 * key is empty, from the user lamps returned for the current time; a found lamp's id goes to
 * MainQifuFragment.access$1700, followed by access$2200, and makes flowView visible.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.pray.qifutai.util.QifuPrefs;
import oms.mmc.lingji.plug.R;

/**
 * 刷新明灯
 */
final class LampRefreshRunnable implements Runnable {

    private final MainQifuFragment fragment;

    LampRefreshRunnable(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.countLampQiFu();
        if (fragment.userGod.getId() == 0) {
            fragment.mingdengView.setImageResource(R.drawable.lamp_default);
            // flowView may be null, so every visibility change is guarded.
            if (fragment.flowView != null) {
                fragment.flowView.setVisibility(View.INVISIBLE);
            }
        } else {
            String sku = QifuPrefs.getCurrentLampKey(BaseLingJiApplication.getApp());
            if (!StringUtils.isEmpty(sku)) {
                UserLamp userLamp = LampDataHelper.getUserLamp(fragment.getActivity(), sku);
                // If the saved key matches no lamp, neither the image nor flowView is changed.
                if (userLamp != null) {
                    MainQifuFragment.access$1700(fragment, userLamp.getLamp_id());
                    MainQifuFragment.access$2200(fragment);
                    if (fragment.flowView != null) {
                        fragment.flowView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                long now = Calendar.getInstance().getTimeInMillis();
                List<UserLamp> userLampList = LampDataHelper.getUserLamps(fragment.getActivity(), now);
                if (userLampList.size() > 0) {
                    // The last element of the list is the one used; an empty list falls back to
                    // the default image.
                    UserLamp userLamp = userLampList.get(userLampList.size() - 1);
                    MainQifuFragment.access$1700(fragment, userLamp.getLamp_id());
                    MainQifuFragment.access$2200(fragment);
                    if (fragment.flowView != null) {
                        fragment.flowView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.mingdengView.setImageResource(R.drawable.lamp_default);
                    if (fragment.flowView != null) {
                        fragment.flowView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
