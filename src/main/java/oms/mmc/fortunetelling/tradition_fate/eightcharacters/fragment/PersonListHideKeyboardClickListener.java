/*
 * When tapped, closes the soft keyboard that belongs to the birthday field's window, then shows
 * the fragment's date popup anchored at the bottom of the activity's decor view.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PersonListHideKeyboardClickListener implements View.OnClickListener {
    final PersonListMainFragment fragment;

    PersonListHideKeyboardClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 means no extra hide flags. The keyboard is hidden first so it does not cover
        // the popup that opens next.
        manager.hideSoftInputFromWindow(fragment.birthdayView.getWindowToken(), 0);
        fragment.dateDialog.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0);
    }
}
