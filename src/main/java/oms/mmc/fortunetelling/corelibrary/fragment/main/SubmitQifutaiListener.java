/*
 * Feedback click handler that only fixes the topic to "qifutai"; all submit steps are inherited
 * from SubmitFeedbackListener.onClick.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.widget.EditText;

import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;

// 意见反馈提交（主题 qifutai）
final class SubmitQifutaiListener extends SubmitFeedbackListener {
    SubmitQifutaiListener(DrawMenuFragment fragment, EditText editText, ActionLogHelper logHelper) {
        super(fragment, editText, logHelper, "qifutai");
    }
}
