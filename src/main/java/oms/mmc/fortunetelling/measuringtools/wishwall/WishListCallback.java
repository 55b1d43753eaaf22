package oms.mmc.fortunetelling.measuringtools.wishwall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.WishModel;

/**
 * Takes a page of wishes: page 0 replaces the list, a later page is added to it; an empty later
 * page steps the page back, so the next scroll asks for it again.
 */
final class WishListCallback implements ResultCallback<ApiResult> {
    final WishWallFragment fragment;

    WishListCallback(WishWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        fragment.loading = false;
        if (result.isSuccess()) {
            try {
                JSONArray array = new JSONArray(result.getContent());
                if (fragment.page == 0) {
                    fragment.wishes.clear();
                } else if (array.length() == 0) {
                    fragment.page--;
                }
                for (int i = 0; i < array.length(); i++) {
                    fragment.wishes.add(parse(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // a later page is stepped back, so the next scroll asks for it again
                if (fragment.page > 0) {
                    fragment.page--;
                }
            }
        } else if (fragment.page > 0) {
            fragment.page--;
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
            fragment.pullListView.onRefreshComplete();
        }
    }

    private static WishModel parse(JSONObject o) {
        WishModel wish = new WishModel();
        wish.setId(o.optString("id"));
        wish.setWishId(o.optString("wishId"));
        wish.setUserId(o.optString("userId"));
        wish.setContent(o.optString("content"));
        wish.setVote(o.optString("vote"));
        wish.setDate(o.optString("date"));
        wish.setMyName(o.optString("myName"));
        wish.setHerName(o.optString("herName"));
        wish.setImgUrl(o.optString("imgUrl"));
        wish.setCommentCount(o.optString("commentCount"));
        return wish;
    }
}
