/*
 * Hides the soft keyboard of CommunicationFragment's input box whenever its message list changes
 * scroll state.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class KeyboardScrollListener implements AbsListView.OnScrollListener {

    final CommunicationFragment fragment;

    KeyboardScrollListener(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty; only the state changes matter here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every state change, so the keyboard closes as soon as the user starts scrolling,
        // and the call runs again when scrolling stops.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.inputEditText.getWindowToken(), 0); // 强制隐藏键盘
    }

}
