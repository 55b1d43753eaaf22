/*
 * Fills the fragment's topicItem from a topic-detail API result and then has the fragment render
 * it through loadTopic(). Only result code 1 is parsed, as a JSON object. A malformed payload or
 * any missing key stops the update and prints the stack trace.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

final class TopicInfoCallback implements ResultCallback {
    final CommunityTopicItemFragment fragment;

    TopicInfoCallback(CommunityTopicItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object _result) {
        ApiResult result = (ApiResult) _result;


        // When the fragment is no longer added, the result is dropped before topicItem is touched.
        if (!fragment.isAdded())
            return;

        if (1 == result.getCode()) {
            JSONObject object;
            try {
                object = new JSONObject(result.getData());
                fragment.topicItem.setContent(object.getString("content"));
                fragment.topicItem.setDateTime(object.getLong("date"));
                fragment.topicItem.setName(object.getString("username"));
                fragment.topicItem.setHeadUrl(object.getString("imgUrl"));
                fragment.topicItem.setPluginName(object.getString("pluginName"));
                // loadTopic() runs only after all five fields are set, because getString and
                // getLong throw on the first key that is missing.
                fragment.loadTopic();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
