/*
 * Handles an API reply for a MessageBoardsItem. When the item is not paused and the status is 1,
 * it parses the content as JSON, copies the text, createAt, id, imgUrl and name fields into the
 * item's boardItem model, and then calls loadBoardItem so the views show the new values.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentDetailCallback implements oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback {
    final MessageBoardsItem boardItem;

    CommentDetailCallback(MessageBoardsItem item) {
        super();
        this.boardItem = item;
    }

    @Override
    public final void onResult(Object result) {
        oms.mmc.fortunetelling.baselibrary.api.model.ApiResult result1 = (oms.mmc.fortunetelling.baselibrary.api.model.ApiResult) result;
        // A reply that arrives after the item has been paused is dropped, so neither the model nor
        // the views change.
        if (!this.boardItem.isPaused) {
            if (result1.getStatus() == 1) {
                try {
                    // A missing key or content that is not JSON throws JSONException. Setters that
                    // already ran keep their new values, and loadBoardItem is skipped.
                    JSONObject rs = new JSONObject(result1.getContent());
                    this.boardItem.boardItem.setText(rs.getString("text"));
                    this.boardItem.boardItem.setCreateAt(rs.getLong("createAt"));
                    this.boardItem.boardItem.setId(rs.getString("id"));
                    this.boardItem.boardItem.setImgurl(rs.getString("imgUrl"));
                    this.boardItem.boardItem.setName(rs.getString("name"));
                    this.boardItem.loadBoardItem();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
