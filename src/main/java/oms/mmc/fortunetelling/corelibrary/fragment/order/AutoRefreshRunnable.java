/*
 * Starts the paid-orders pull-to-refresh from code, which runs PullRefreshHandler's page-one
 * reload.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

final class AutoRefreshRunnable implements Runnable {
	
	final OrderPayFragment fragment ;
	
	AutoRefreshRunnable(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}

	@Override
    public final void run() {
        fragment.refreshLayout.autoRefresh();
    }
	
}
