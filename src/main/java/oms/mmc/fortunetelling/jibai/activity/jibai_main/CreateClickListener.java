/*
 * Handles the add button. If the presenter allows adding, it shows the name input dialog.
 * Otherwise it shows a login reminder. Both dialogs are created once, kept on the fragment and
 * reused. Their button listeners are set again on each click, and those listeners then act on the
 * same fragment fields.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.jibai.dialog.AddMissPersonDialog;
import oms.mmc.fortunetelling.jibai.dialog.LoginDialog;
import oms.mmc.lingji.plug.R;

final class CreateClickListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    CreateClickListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 执行的是"添加"操作，如果之前未登录，则要提示用户登录
     */
    @Override
    public void onClick(View v) {
        // 是否登录(根据这个判断执行"添加"操作还是"登录确认")
        boolean logged = fragment.presenter.canAddMiss();
        // canAddMiss decides the branch; false means the user must log in first.
        if (logged) {
            MobclickAgent.onEvent(fragment.getActivity(), EventKeys.JIBAI_ADD);

            /* 显示"输入弹框" */
            if (fragment.inputDialog == null) {
                // Created only on the first click. Later clicks reuse it, so text typed earlier
                // may still be in the name field.
                fragment.inputDialog = new AddMissPersonDialog(fragment.getActivity(), R.style.qifu_deng_dialog);
            }
            // Listeners are attached again on each click, replacing the previous ones on the
            // reused dialog.
            fragment.inputDialog.createButton.setOnClickListener(new SubmitWishListener(fragment));
            fragment.inputDialog.closeButton.setOnClickListener(new CloseInputDialogListener(fragment));
            fragment.inputDialog.show();
        } else {
            /* 登录提醒 */
            if (fragment.loginDialog == null) {
                // The login reminder is also kept on the fragment, where AddConfirmListener and
                // DismissAddDialogListener dismiss it.
                fragment.loginDialog = new LoginDialog(fragment.getActivity());
            }
            fragment.loginDialog.loginButton.setOnClickListener(new AddConfirmListener(fragment));
            fragment.loginDialog.cancelButton.setOnClickListener(new DismissAddDialogListener(fragment));
            fragment.loginDialog.show();
        }
    }
}
