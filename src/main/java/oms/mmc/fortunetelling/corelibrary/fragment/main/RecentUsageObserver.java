/*
 * Reacts to content changes reported through the given handler by rebuilding the YunchengFragment
 * adapter's card list with buildCardList; the debug log reports a change in recent-usage data.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.database.ContentObserver;
import android.os.Handler;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.corelibrary.core.PluginController;

final class RecentUsageObserver extends ContentObserver {
    final YunchengFragment fragment;

    RecentUsageObserver(YunchengFragment yunchengFragment, Handler handler) {
        super(handler);
        this.fragment = yunchengFragment;
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        if (LogUtil.DEBUG) {
            LogUtil.d("Lingji", "最近使用数据有变");
        }
        // With no plugins the adapter is null-checked before refreshing; with plugins the list is
        // rebuilt only when hasQifu is false.
        if (PluginController.getInstance().getPluginList().size() <= 0) {
            if (this.fragment.adapter != null) {
                this.fragment.adapter.setData(this.fragment.buildCardList());
            }
        } else if (!this.fragment.hasQifu) {
            this.fragment.adapter.setData(this.fragment.buildCardList());
        }
    }
}
