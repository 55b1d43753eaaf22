/*
 * Replaces the wish fragment's comment list with the items from a successful API result and
 * redraws them. It then hides the loading indicator whether or not the request succeeded.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.data.parse.ListData;
import oms.mmc.util.AppConfig;

final class WishCommentsCallback implements ResultCallback {
    final WishItemFragment fragment;

    WishCommentsCallback(WishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object _result) {
        ApiResult result = (ApiResult) _result;

        if (AppConfig.DEBUG) result.toString();

        if (1 == result.getCode()) {
            ListData listData = ListData.parse(result);
            // The list is cleared and refilled even when the fragment is detached; only the view
            // work waits on isAdded().
            fragment.comments.clear();
            fragment.comments.addAll(listData.items);

            if (fragment.isAdded()) {
                fragment.refreshComments();
            }
        }
        // 无论成功与否都隐藏加载进度
        if (fragment.isAdded())
            fragment.findViewById2(R.id.lingji_loading).setVisibility(View.GONE);
    }
}
