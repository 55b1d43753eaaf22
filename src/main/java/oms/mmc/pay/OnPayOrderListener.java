package oms.mmc.pay;

import java.util.List;

/** Told by {@link PayOrderQuery} the orders that are paid but not yet delivered. */
public interface OnPayOrderListener {
    void onPayParamsLoaded(List<PayIntentParams> payParams);
}
