/*
 * List adapter for the message board that reads its rows straight from the fragment's messages
 * list, so the fragment must call notifyDataSetChanged after changing that list. Each row shows
 * the writer's name, the text, a formatted creation time and the writer's head image, loaded
 * through the fragment's image loader.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.util.TimeFormatUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;

/** The rows of a message board: each message with the writer's head and name, text and time. */
final class MessageAdapter extends BaseAdapter {
    final MessageBoards fragment;

    MessageAdapter(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.messages.size();
    }

    @Override
    public MessgBoardsModel getItem(int position) {
        return fragment.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not follow a message across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is set again below, so no text from an earlier
        // message is left behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lingji_user_message_item, parent, false);
        MessgBoardsModel message = getItem(position);
        ((TextView) view.findViewById(R.id.message_item_name)).setText(message.getName());
        ((TextView) view.findViewById(R.id.message_item_text)).setText(message.getText());
        ((TextView) view.findViewById(R.id.message_item_date))
                .setText(TimeFormatUtils.formatTime(message.getCreateAt(), fragment.context));
        fragment.imageLoader.loadImage(message.getImgurl(), (ImageView) view.findViewById(R.id.message_item_head));
        return view;
    }
}
