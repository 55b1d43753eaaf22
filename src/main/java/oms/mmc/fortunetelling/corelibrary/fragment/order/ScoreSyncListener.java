package oms.mmc.fortunetelling.corelibrary.fragment.order;

import java.util.List;

import oms.mmc.pay.OnPayOrderListener;
import oms.mmc.pay.PayIntentParams;

/** After the pay backend has told the paid, undelivered orders, the unpaid list is asked again. */
final class ScoreSyncListener implements OnPayOrderListener {

    final OrdernoPayFragment fragment;

    ScoreSyncListener(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPayParamsLoaded(List<PayIntentParams> payParams) {
        if (fragment.isAdded()) {
            fragment.refreshLayout.autoRefresh();
        }
    }
}
