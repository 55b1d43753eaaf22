/*
 * Handles the paid-orders list response for both a page-one refresh and a load-more page, using
 * fragment.currentPage to tell them apart. Page one is written to the "pay_order" cache and shown
 * through updateView; later pages are appended to the adapter and orders. Failures undo the page
 * step taken by LoadMoreHandler and close both the refresh header and the load-more footer.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.text.TextUtils;
import android.widget.Toast;

import com.velviria.base.http.error.HttpError;
import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.CacheData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayOrderCallback extends HttpCallback {

    final OrderPayFragment fragment;

    public PayOrderCallback(OrderPayFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onError(HttpError exception) {
        // A page-one failure shows the reload layout only when the cache is empty; with cached
        // rows, updateView keeps showing them. A later page rolls currentPage back, so the next
        // load-more asks for the same page again.
        if (fragment.currentPage == 1) {
            fragment.updateView(false, true);
        } else {
            fragment.currentPage--;
        }

        fragment.refreshLayout.refreshComplete();
        fragment.loadMoreContainer.loadMoreFinish(false, true);
        Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String result) {
        if (LogUtil.DEBUG)
            LogUtil.log("Lingji", result);

        ApiResult response = BannerParser.parse(result);
        String json;
        // Only status 1 updates the orders. Any other status closes the refresh and load-more UI.
        if (response.getStatus() == 1) {
            if (fragment.currentPage == 1) {
                json = response.getContent();
                try {
                    JSONObject json1 = new JSONObject(json);
                    // A reply with total_page 0, or content that is not JSON, is cached as "",
                    // which makes updateView show contentLayout instead of the list.
                    if (json1.optInt("total_page") > 0) {
                        json = response.getContent();
                    } else {
                        json = "";
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    json = "";
                }

                CacheData entity = new CacheData();
                entity.key = "pay_order";
                entity.value = json;
                entity.temporary = false;
                // The cache is written before updateView because updateView reads only the cache.
                ConfigHelper.saveCache(entity);

                fragment.updateView(false, false);
                fragment.refreshLayout.refreshComplete();
            } else {
                //处理下一页订单
                GetOrderEntity entity = fragment.getGson().fromJson(response.getContent(), GetOrderEntity.class);
                // Gson returns null for empty content; load-more then ends with nothing added.
                if (entity == null) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                    return;
                }
                fragment.currentPage = entity.getCurrent_page();
                fragment.totalPage = entity.getTotal_page();
                fragment.adapter.addData(entity.getLists());
                fragment.orders.addAll(entity.getLists());

                // The second flag is false only when currentPage equals totalPage, for example on
                // page 3 of 3.
                fragment.loadMoreContainer.loadMoreFinish(TextUtils.isEmpty(response.getContent()), fragment.currentPage == fragment.totalPage ? false : true);
            }
        } else {
            if (fragment.currentPage == 1) {
                fragment.updateView(false, true);
            } else {
                fragment.currentPage--;
            }
            fragment.refreshLayout.refreshComplete();
            fragment.loadMoreContainer.loadMoreFinish(false, true);
        }

    }

}
