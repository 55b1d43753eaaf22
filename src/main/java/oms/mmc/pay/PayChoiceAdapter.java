/*
 * Backs the pay-channel list with one radio button per channel and tracks a single checked
 * position. Clicking a row moves the check, tells the choice listener the new position and redraws
 * all rows so only that row shows checked.
 */
package oms.mmc.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.List;

import oms.mmc.R;

/** The channel list: one checked row at a time. */
final class PayChoiceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final List<MMCPayOnLineParams> list;
    /**
     * Starts at 0, so the first channel shows checked before any click. It is the only source of
     * each row's checked state.
     */
    private int checked = 0;
    ChoiceItemListener choiceListener;

    PayChoiceAdapter(Context context, List<MMCPayOnLineParams> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MMCPayOnLineParams getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given, so each reuse must reset the
            // text and the checked state below.
            convertView = LayoutInflater.from(context).inflate(R.layout.com_velviria_pay_list_item, parent, false);
        }
        RadioButton button = (RadioButton) convertView.findViewById(R.id.com_velviria_pay_list_item_name);
        button.setText(list.get(position).name);
        button.setChecked(position == checked);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        checked = position;
        if (choiceListener != null) {
            choiceListener.onChoice(position);
        }
        notifyDataSetChanged();
    }
}
