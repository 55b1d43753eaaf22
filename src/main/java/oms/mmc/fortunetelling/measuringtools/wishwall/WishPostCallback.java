package oms.mmc.fortunetelling.measuringtools.wishwall;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

/** A wish was put up: the wall loads its first page again. */
final class WishPostCallback implements ResultCallback<ApiResult> {
    final WishWallFragment fragment;

    WishPostCallback(WishWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.isSuccess()) {
            fragment.page = 0;
            fragment.loading = true;
            fragment.loadWishes();
        }
    }
}
