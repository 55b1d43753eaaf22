package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.f;

import oms.mmc.common.DeviceInfo;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

//下拉刷新
final class PullRefreshHandler implements f {

	final OrderPayFragment fragment ;

	PullRefreshHandler(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}
	@Override
	public final boolean b(View frame) {
		return b_2.a(fragment.listView);
	}
	/**
	 * Resets to page 1 and re-enables load-more before requesting. Because currentPage is 1,
	 * PayOrderCallback then rewrites the "pay_order" cache instead of appending.
	 */
	@Override
	public final void a() {
		fragment.currentPage = 1;
        fragment.loadMoreContainer.setHasMore(true);

        String token = DeviceInfo.getDeviceId(fragment.getActivity());
        HttpApi.getProductPage(ApiConfig.ORDER_LIST_URL, fragment.userInfo != null ? fragment.userInfo.getUserName() : "" , token, fragment.currentPage, "1", new PayOrderCallback(fragment));
	}
	
}
