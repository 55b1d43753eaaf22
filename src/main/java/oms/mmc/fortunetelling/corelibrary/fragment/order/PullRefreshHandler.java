/*
 * Reloads the paid orders from page one when the pull-to-refresh header fires, whether pulled by
 * hand or started by autoRefresh.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import oms.mmc.util.DeviceInfo;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

//下拉刷新
final class PullRefreshHandler implements PtrHandler {

	final OrderPayFragment fragment ;

	PullRefreshHandler(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}
	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Checks fragment.listView rather than the content view passed in, so a pull starts only
		// when the list is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
	}
	@Override
	public final void onRefreshBegin(PtrFrameLayout frame) {
		fragment.currentPage = 1;
        // Resetting to page one and turning load-more back on lets paging restart after an earlier
        // last page turned the footer off.
        fragment.loadMoreContainer.setHasMore(true);

        String token = DeviceInfo.getDeviceId(fragment.getActivity());
        HttpApi.getProductPage(ApiConfig.ORDER_LIST_URL, fragment.userInfo != null ? fragment.userInfo.getUserName() : "" , token, fragment.currentPage, "1", new PayOrderCallback(fragment));
	}
	
}
