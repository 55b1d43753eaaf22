/*
 * Presenter contract the fragment calls: receiver registration tied to its lifecycle, refresh at
 * start and on broadcasts, selectPackage after a package result, plus OnCompleteListener.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.content.BroadcastReceiver;

import oms.mmc.fortunetelling.jibai.OnCompleteListener;

public interface MianHuaiPresenter extends OnCompleteListener {
    public abstract void registerReceiver(BroadcastReceiver receiver);

    public abstract void unregisterReceiver(BroadcastReceiver receiver);

    public abstract void refresh();

    public abstract void setMissId(int missId);

    public abstract void selectPackage(int packageId);
}
