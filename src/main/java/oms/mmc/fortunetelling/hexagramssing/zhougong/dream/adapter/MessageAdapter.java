/*
 * Renders the stored conversation for a ListView: setMessages copies the tail of the full list,
 * getItemViewType splits rows into ask and answer layouts, and getView fills a sender line and
 * either the raw text or a reading built from the reply's parts. Callers must call
 * notifyDataSetChanged after setMessages, as MessageUpdateReceiver does, because the adapter does
 * not notify itself.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.DreamInputListener;
import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model.DreamMessage;
import oms.mmc.lingji.plug.R;

/**
 * The conversation: the last {@link #shownCount} messages, the user's (type 0) and Zhougong's
 * (type 1) in their own item layouts.
 */
public class MessageAdapter extends BaseAdapter {
    public DreamInputListener listener;
    /**
     * Read only when setMessages runs, so a change shows up on the next call.
     */
    public int shownCount = 10;
    private final Context context;
    private final List<DreamMessage> shown = new ArrayList<DreamMessage>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<DreamMessage> messages) {
        shown.clear();
        // Keeps the newest shownCount messages: with 15 messages and 10 shown this is subList(5,
        // 15); with 4 messages max(0, -6) clamps to subList(0, 4), so all four show.
        shown.addAll(messages.subList(Math.max(0, messages.size() - shownCount), messages.size()));
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public DreamMessage getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0 counts as an answer.
        return shown.get(position).type == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DreamMessage message = shown.get(position);
        boolean ask = getItemViewType(position) == 0;
        // Inflating only on null is enough: getViewTypeCount is 2, so the ListView only recycles a
        // row of the same type into convertView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ask ? R.layout.dream_ask_of_dream_layout_item : R.layout.dream_answer_of_dream_layout_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.dream_message_sender)).setText(message.sender);
        ((TextView) convertView.findViewById(R.id.dream_message_content)).setText(ask ? message.content : reading(message));
        return convertView;
    }

    private String reading(DreamMessage message) {
        // A reply without a subject shows its plain content.
        if (TextUtils.isEmpty(message.subject)) {
            return message.content;
        }
        StringBuilder text = new StringBuilder(message.subject);
        line(text, R.string.dream_analysis, message.analysis);
        line(text, R.string.dream_omen, message.omen);
        line(text, R.string.dream_outcome, message.outcome);
        line(text, R.string.dream_remedy, message.remedy);
        line(text, R.string.dream_warning, message.warning);
        line(text, R.string.dream_lucky, message.lucky);
        line(text, R.string.dream_unlucky, message.unlucky);
        line(text, R.string.dream_notes, message.notes);
        return text.toString();
    }

    private void line(StringBuilder text, int label, String value) {
        // Empty or null parts are skipped, so a reply with only a subject and an omen gives two
        // lines: the subject, then the omen label followed by its text.
        if (!TextUtils.isEmpty(value)) {
            text.append('\n').append(context.getString(label)).append(value);
        }
    }
}
