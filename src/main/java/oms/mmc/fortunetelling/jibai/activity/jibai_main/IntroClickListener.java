/*
 * Handles the title's right-hand text. It records a statistics event, then fills and shows the
 * shared intro dialog with the intro title and content and a close button.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;

final class IntroClickListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    IntroClickListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 统计
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.JIBAI_INTRO);

        // The dialog is created once and reused on later clicks.
        if (fragment.introDialog == null) {
            fragment.introDialog = new CommonDialog(fragment.getActivity(), R.style.qifu_deng_dialog);
        }
        // The content view is set again on each click, so the lookups below find the freshly
        // inflated views and the close listener is bound to them.
        fragment.introDialog.setContentView(R.layout.jibai_main_intro_dialog);
        fragment.introDialog.initWindow();
        // 介绍：标题、内容、关闭按钮
        TextView tv = (TextView) fragment.introDialog.findViewById(R.id.jibai_intro_dialog_title);
        TextView cont = (TextView) fragment.introDialog.findViewById(R.id.jibai_intro_dialog_content);
        ImageView closeButton = (ImageView) fragment.introDialog.findViewById(R.id.jibai_intro_dialog_close);

        tv.setText(R.string.jibai_title_right_text);
        cont.setText(R.string.jibai_intro_dialog_content);
        closeButton.setOnClickListener(new CloseIntroDialogListener(fragment));

        fragment.introDialog.show();
    }
}
