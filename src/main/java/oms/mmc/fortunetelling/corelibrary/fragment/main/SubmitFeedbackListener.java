/*
 * Click handler that turns the trimmed text of an EditText into a JSON feedback record with type,
 * topic, content and userid, and passes it to ActionLogHelper.record. ActionLogHelper.record logs
 * the record, appends it to the stored list and calls its callback. After that, the field is
 * cleared and a "提交成功" toast is shown. Subclasses only choose the topic string.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;

// 意见反馈提交：一条反馈记录（主题、内容、用户）交给 ActionLogHelper
class SubmitFeedbackListener implements View.OnClickListener {
    final DrawMenuFragment fragment;
    final EditText editText;
    final ActionLogHelper logHelper;
    final String topic;

    /**
     * The default topic is "app". The per-topic subclasses use the four-argument constructor
     * instead.
     */
    SubmitFeedbackListener(DrawMenuFragment fragment, EditText editText, ActionLogHelper logHelper) {
        this(fragment, editText, logHelper, "app");
    }

    SubmitFeedbackListener(DrawMenuFragment fragment, EditText editText, ActionLogHelper logHelper, String topic) {
        this.fragment = fragment;
        this.editText = editText;
        this.logHelper = logHelper;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only input, e.g. "   ", is dropped silently: nothing is recorded, no
        // toast is shown and the field keeps its text.
        if (content.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "feedback");
            json.put("topic", topic);
            json.put("content", content);
            UserInfo user = UserManager.getInstance().getUserInfo();
            // A signed-out user, with no UserInfo, is recorded with userid 0.
            json.put("userid", user != null ? user.getId() : 0);
        } catch (JSONException e) {
            // If building the JSON fails, nothing is recorded and the field keeps its text.
            return;
        }
        logHelper.record(json.toString());
        editText.setText("");
        Toast.makeText(fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
    }
}
