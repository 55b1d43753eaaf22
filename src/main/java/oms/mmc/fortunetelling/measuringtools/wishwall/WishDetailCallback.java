/*
 * Fills the fragment's WishModel from a wish-detail API result and, if the fragment is still
 * added, binds it to the views.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

final class WishDetailCallback implements ResultCallback {
    final WishItemFragment fragment;

    WishDetailCallback(WishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object _result) {
        ApiResult result = (ApiResult) _result;
        if (1 == result.getCode()) {
            JSONObject object = null;
            try {
                // A payload that is not a JSON object ends the callback without touching the wish.
                object = new JSONObject(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // optString yields an empty string for a missing key, so a partial payload still sets
            // all seven fields without throwing.
            fragment.wish.setContent(object.optString("content"));
            fragment.wish.setCommentCount(object.optString("commentCount"));
            fragment.wish.setDate(object.optString("date"));
            fragment.wish.setImgUrl(object.optString("imgUrl"));
            fragment.wish.setMyName(object.optString("myName"));
            fragment.wish.setHerName(object.optString("herName"));
            fragment.wish.setVote(object.optString("vote"));

            if (fragment.isAdded())
                fragment.bindWish();
        }
    }
}
