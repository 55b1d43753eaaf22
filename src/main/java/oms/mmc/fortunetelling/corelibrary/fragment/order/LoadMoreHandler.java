/*
 * Loads the next page of paid orders when the list's load-more footer fires.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import oms.mmc.util.DeviceInfo;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.widget.loadmore.LoadMoreListener;

final class LoadMoreHandler implements LoadMoreListener {
		
	final OrderPayFragment fragment ;
	
	LoadMoreHandler(OrderPayFragment fragment) {
		this.fragment = fragment ;
	}

	@Override
	public final void onLoadMore() {
		// currentPage is raised before the request so PayOrderCallback can treat it as the page
		// just loaded and lower it again on failure; with the defaults of currentPage 1 and
		// totalPage 0, nothing is requested.
		if (fragment.currentPage < fragment.totalPage) {
			fragment.currentPage ++;
			
			String token = DeviceInfo.getDeviceId(fragment.getActivity());
			HttpApi.getProductPage(ApiConfig.ORDER_LIST_URL, fragment.userInfo != null ? fragment.userInfo.getUserName() : "" , token, fragment.currentPage, "1", new PayOrderCallback(fragment));
		} else {
		    // This branch is reached when currentPage >= totalPage, so the second argument is false.
		    fragment.loadMoreContainer.loadMoreFinish(false, fragment.currentPage < fragment.totalPage);
		}
	}
	
}
