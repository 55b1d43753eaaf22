/*
 * Closes the dialog it is attached to and finishes the activity hosting the given fragment; the
 * result fragment uses it as the cancel button of its loading dialog.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.content.DialogInterface;

/**
 * 点击退出当前界面
 */
final class ExitOnClickListener implements DialogInterface.OnClickListener {
    private final ShengXiaoResultYearFragment2017 fragment;

    ExitOnClickListener(ShengXiaoResultYearFragment2017 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
