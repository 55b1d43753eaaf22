package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.view.View;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider.DreamMessageStore;

final class LoadMoreClickListener implements View.OnClickListener {

    final CommunicationFragment fragment;
    final int initialCount;

    LoadMoreClickListener(CommunicationFragment fragment, int initialCount) {
        this.fragment = fragment;
        this.initialCount = initialCount;
    }

    @Override
    public void onClick(View v) {
        fragment.messages = DreamMessageStore.loadMessages(fragment.getActivity());
        // Each tap shows 10 more messages, reloaded from the store so messages saved since the
        // page opened are included.
        fragment.messageAdapter.shownCount += 10;
        fragment.messageAdapter.setMessages(fragment.messages);
        fragment.messageAdapter.notifyDataSetChanged();
        // Compared with the count just reloaded from the store. For example, with 25 stored, the
        // header goes once shownCount reaches 25 or more.
        if (fragment.messageAdapter.shownCount >= fragment.messages.size()) {
            fragment.messageListView.removeHeaderView(fragment.headerView);
        }
    }

}
