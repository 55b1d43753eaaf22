package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;

/**
 * The board's answers. After a post (isSubmitting) a success loads the first page again and a
 * refusal shows the server's message. A page of messages: page 0 replaces the list, a later page
 * is added to it; an empty later page steps the page back.
 */
final class MessagesCallback implements ResultCallback<ApiResult> {
    final MessageBoards fragment;

    MessagesCallback(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        if (fragment.isSubmitting) {
            fragment.isSubmitting = false;
            if (result.getCode() == 1) {
                fragment.page = 0;
                fragment.loadMessages(0);
            } else if (fragment.isAdded()) {
                Toast.makeText(fragment.context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (result.getCode() == 1) {
            try {
                JSONArray array = new JSONArray(result.getContent());
                if (fragment.page == 0) {
                    fragment.messages.clear();
                } else if (array.length() == 0) {
                    fragment.page--;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    MessgBoardsModel message = new MessgBoardsModel();
                    message.setId(o.optString("id"));
                    message.setUserId(o.optString("userId"));
                    message.setTargetUserId(o.optString("targetUserId"));
                    message.setText(o.optString("text"));
                    message.setName(o.optString("name"));
                    message.setImgurl(o.optString("imgurl"));
                    message.setCreateAt(o.optLong("createAt"));
                    fragment.messages.add(message);
                }
            } catch (JSONException e) {
                // the list is left as it was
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
}
