/*
 * HTTP callback for one page request of OrdernoPayFragment's unpaid order list. It reads and
 * writes the fragment's state directly: currentPage, totalPage, refreshLayout and
 * loadMoreContainer. A network error and a reply whose status is not 1 take the same rollback
 * path. A good page 1 goes through the cache and then updateView, while later pages go to
 * appendOrders.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.text.TextUtils;
import android.widget.Toast;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.CacheData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of unpaid orders, as PayOrderCallback does for the paid ones: page 1 replaces the
 * "nopay_order" cache ("" when there is none) and redraws; a later page is appended.
 */
final class NoPayOrderCallback extends HttpCallback {

    final OrdernoPayFragment fragment;

    NoPayOrderCallback(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(HttpError exception) {
        // A failed page 1 redraws with the second updateView flag set. A failed later page only
        // steps currentPage back by one, e.g. from 3 to 2.
        if (fragment.currentPage == 1) {
            fragment.updateView(false, true);
        } else {
            fragment.currentPage--;
        }
        fragment.refreshLayout.refreshComplete();
        // Both the pull refresh and the load-more spinner are stopped whichever page failed. Here
        // loadMoreFinish reports a non-empty result with more pages to load.
        fragment.loadMoreContainer.loadMoreFinish(false, true);
        Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        ApiResult response = BannerParser.parse(result);
        // A reply status other than 1 is handled exactly like a network error, except that no
        // toast is shown.
        if (response.getStatus() != 1) {
            if (fragment.currentPage == 1) {
                fragment.updateView(false, true);
            } else {
                fragment.currentPage--;
            }
            fragment.refreshLayout.refreshComplete();
            fragment.loadMoreContainer.loadMoreFinish(false, true);
            return;
        }
        if (fragment.currentPage == 1) {
            String json;
            try {
                // Page 1 is cached only when its content has total_page above 0. A zero or missing
                // total_page, or content that is not a JSON object, stores "" instead.
                json = new JSONObject(response.getContent()).optInt("total_page") > 0 ? response.getContent() : "";
            } catch (JSONException e) {
                json = "";
            }
            CacheData entity = new CacheData();
            entity.key = "nopay_order";
            entity.value = json;
            entity.temporary = false;
            ConfigHelper.saveCache(entity);
            fragment.updateView(false, false);
            // A good page 1 stops only the pull refresh; the load-more state is left as
            // NoPayPullRefreshHandler set it with setHasMore(true).
            fragment.refreshLayout.refreshComplete();
        } else {
            fragment.appendOrders(response.getContent());
            // The result is empty when the content string is empty. There is more to load while
            // currentPage differs from totalPage: page 3 of 5 gives true, and page 5 of 5 gives
            // false.
            fragment.loadMoreContainer.loadMoreFinish(TextUtils.isEmpty(response.getContent()),
                    fragment.currentPage != fragment.totalPage);
        }
    }
}
