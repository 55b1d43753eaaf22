/*
 * Click handler set on the publish fragment's root view, so tapping the area outside the text box
 * dismisses the soft keyboard. It uses contentEdit's window token and changes neither focus nor
 * text.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FragmentKeyboardHideListener implements View.OnClickListener {
    final JiBaiPublishFragment fragment;

    FragmentKeyboardHideListener(JiBaiPublishFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hide keyboard
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
    }
}
