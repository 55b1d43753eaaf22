package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast it receives makes the fragment's presenter refresh. It is registered in c and
 * removed in q.
 */
public class JiBaiMianHuaiFragment$UserinfoChaneBroadcast extends BroadcastReceiver {
    final JiBaiMianHuaiFragment fragment;

    public JiBaiMianHuaiFragment$UserinfoChaneBroadcast(JiBaiMianHuaiFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.presenter.refresh();
    }
}
