/*
 * Opens the lunar/solar birth date popup when the birthday field is tapped, first closing the soft
 * keyboard so it does not sit over the popup.
 */
package oms.mmc.vippackage.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BirthdayClickListener implements View.OnClickListener {
    final UserManagerFragment fragment;

    BirthdayClickListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The birthday field's token is used only to find the window whose keyboard should close.
        imm.hideSoftInputFromWindow(fragment.birthdayText.getWindowToken(), 0);
        fragment.birthPicker.show(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0);
    }
}
