/*
 * Refreshes CommunicationFragment's conversation when the update broadcast arrives: it reloads
 * every row through DreamMessageStore, replaces the fragment's message list, feeds it to the
 * adapter (which keeps only the newest shownCount) and notifies.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.provider.DreamMessageStore;

/**
 * On the message-update broadcast: reloads the messages, shows them and scrolls to the newest.
 */
final class MessageUpdateReceiver extends BroadcastReceiver {
    final CommunicationFragment fragment;

    MessageUpdateReceiver(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.messages = DreamMessageStore.loadMessages(context);
        fragment.messageAdapter.setMessages(fragment.messages);
        fragment.messageAdapter.notifyDataSetChanged();
        // Selects the last row so the newest message is in view.
        fragment.messageListView.setSelection(fragment.messageListView.getCount() - 1);
    }
}
