/*
 * Item click handler for the message board. It wraps the tapped message and its id in arguments
 * and shows a new MessageBoardsItem detail fragment under the tag "MessageBoardsItem".
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;

/** A message opens its detail with the replies (MessageBoardsItem: "BoardsItemData", "MESSAGEID"). */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageBoards fragment;

    MessageItemClickListener(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into the fragment's messages, the same list
        // the adapter reads.
        MessgBoardsModel message = fragment.messages.get(position);
        Bundle args = new Bundle();
        args.putSerializable("BoardsItemData", message);
        args.putString("MESSAGEID", message.getId());
        MessageBoardsItem item = new MessageBoardsItem();
        item.setArguments(args);
        fragment.showFragment(item, "MessageBoardsItem");
    }
}
