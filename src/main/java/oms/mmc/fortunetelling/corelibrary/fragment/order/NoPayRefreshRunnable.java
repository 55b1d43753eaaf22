/*
 * Starts the unpaid-orders pull-to-refresh from code; OrdernoPayFragment posts it after setup and
 * after a successful payment.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

final class NoPayRefreshRunnable implements Runnable {

    final OrdernoPayFragment fragment;

    NoPayRefreshRunnable(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
