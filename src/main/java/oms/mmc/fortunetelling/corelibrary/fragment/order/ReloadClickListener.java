/*
 * Makes the reload button, shown after a failed paid-orders load, start the refresh just as a
 * pull-down would.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

/**
* @description 开始执行刷新操作
*/
final class ReloadClickListener implements View.OnClickListener {
	
	final OrderPayFragment fragment ;

	ReloadClickListener(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}

	@Override
	public final void onClick(View v) {
	    fragment.refreshLayout.autoRefresh();
	}
	
}
