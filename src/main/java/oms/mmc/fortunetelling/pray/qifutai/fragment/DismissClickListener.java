/*
 * Click handler that only dismisses the dialog it was built with, leaving the fragment untouched.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * 关闭对话框
 */
final class DismissClickListener implements View.OnClickListener {

    private final MainQifuFragment fragment;
    private final CommonDialog dialog;

    DismissClickListener(final MainQifuFragment fragment, final CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
