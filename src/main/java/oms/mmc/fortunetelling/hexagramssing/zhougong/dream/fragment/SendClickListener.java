/*
 * Sends the typed dream text when the send button is tapped.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SendClickListener implements View.OnClickListener {

    final CommunicationFragment fragment;

    SendClickListener(CommunicationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.inputEditText.getWindowToken(), 0); // 强制隐藏键盘
        // The text is copied into dreamText first, because submitQuery reads that field rather
        // than the edit box; an empty box ends in a toast there.
        fragment.dreamText = fragment.inputEditText.getText().toString();
        fragment.submitQuery();
    }

}
