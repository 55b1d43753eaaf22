/*
 * Result handler for a topic's comment list, shared through the fragment with the delete and
 * submit handlers that reload it. On success the JSON array replaces the fragment's comments, and
 * the rows are rebuilt only if the fragment is still attached.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItemCommItem;

/** A topic's comments arrived: they replace the list and the rows are built again. */
final class TopicCommentsCallback implements ResultCallback<ApiResult> {
    final CommunityTopicItemFragment fragment;

    TopicCommentsCallback(CommunityTopicItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getCode() != 1) {
            return;
        }
        try {
            JSONArray array = new JSONArray(result.getContent());
            // Cleared only after the array parses, so malformed JSON keeps the old list. A bad
            // element later in the array leaves the list partly filled and skips the redraw.
            fragment.comments.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                fragment.comments.add(new TopicListItemCommItem(o.optString("id"), o.optString("userId"),
                        o.optString("name"), o.optString("text"), o.optLong("createAt"), o.optString("imgUrl")));
            }
        } catch (JSONException e) {
            return;
        }
        if (fragment.isAdded()) {
            fragment.showComments();
        }
    }
}
