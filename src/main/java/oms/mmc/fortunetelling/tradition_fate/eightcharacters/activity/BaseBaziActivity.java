package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import oms.mmc.app.fragment.BaseFragmentActivity;

/**
 * The plugin's screens: content from createContentView(); refreshPersonInfo() runs again whenever
 * the current person changes (broadcast oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi).
 */
public abstract class BaseBaziActivity extends BaseFragmentActivity {
    public static final String ACTION_CHANGE_BAZI = "oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi";

    private final BroadcastReceiver personReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPersonInfo();
        }
    };

    protected abstract View createContentView();

    public abstract void refreshPersonInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        IntentFilter filter = new IntentFilter(ACTION_CHANGE_BAZI);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(personReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(personReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(personReceiver);
        super.onDestroy();
    }
}
