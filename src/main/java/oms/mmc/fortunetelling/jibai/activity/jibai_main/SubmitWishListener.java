/*
 * Handles the add dialog's submit button. It checks the trimmed name, then shows loading and asks
 * the presenter to add the person.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;

final class SubmitWishListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    SubmitWishListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * "添加弹框"提交姓名
     */
    @Override
    public void onClick(View v) {
        String name = fragment.inputDialog.nameEdit.getText().toString().trim();
        // Trimming first means a name of only spaces is rejected like an empty one, and the dialog
        // stays open.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(fragment.getActivity(), R.string.jibai_sinian_tips_not_null, Toast.LENGTH_SHORT).show();
        } else {
            // 显示"加载弹框"
            fragment.showAddDialog();
            // The result comes back through onAddSuccess or onAddFail, which dismiss the loading
            // dialog shown just before.
            fragment.presenter.addMiss(name);
        }
    }
}
