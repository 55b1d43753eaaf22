/*
 * Binds each YearPayItem to a row and turns taps into changes of its selected flag. The items list
 * is shared with the owning BaziPayDialog, whose chosen() reads it directly. The lock and unlock
 * pictures are read from that dialog's fields each time a row is bound. A tap on an unbought row
 * flips selected, redraws the rows and asks the dialog to recompute its total; taps on bought rows
 * change nothing.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import oms.mmc.lingji.plug.R;

/** The rows of a {@link BaziPayDialog}: bought rows show unlocked, a tap on another one ticks or unticks it. */
public class PayItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final BaziPayDialog dialog;
    /**
     * Package-visible so that BaziPayDialog reads this same list; it is stored as passed, so the
     * caller's list and this one are one object.
     */
    final List<YearPayItem> items;
    private final LayoutInflater inflater;

    public PayItemAdapter(BaziPayDialog dialog, List<YearPayItem> items, Context context) {
        this.dialog = dialog;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public YearPayItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has its name, picture and checkbox rewritten below, so nothing from an
        // earlier item stays.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.eightcharacters_bazi_pay_item, parent, false);
        YearPayItem item = items.get(position);
        TextView name = (TextView) view.findViewById(R.id.eightcharacters_pay_item_name);
        name.setText(item.name);
        name.setCompoundDrawablesWithIntrinsicBounds(item.bought ? dialog.unlockDrawable : dialog.lockDrawable,
                null, null, null);
        CheckBox check = (CheckBox) view.findViewById(R.id.eightcharacters_pay_item_check);
        // A bought row shows ticked whatever its selected flag says, and it is disabled so it
        // cannot be unticked.
        check.setChecked(item.bought || item.selected);
        check.setEnabled(!item.bought);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        YearPayItem item = items.get(position);
        if (!item.bought) {
            item.selected = !item.selected;
            notifyDataSetChanged();
            dialog.refresh();
        }
    }
}
