/*
 * Builds its content in code: a vertical LinearLayout with a title TextView, hidden until
 * setTitleText is called, above a single-choice ListView fed by the public adapter. setItems
 * replaces the rows, addItems appends, and setSelectedIndex checks a row and scrolls to it. A tap
 * hands this dialog and the row position to clickListener, if set, then dismisses.
 */
package oms.mmc.fortunetelling.baselibrary.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list of texts to pick one from, with an optional title. A tap tells {@link #clickListener}
 * the row index, then closes the dialog.
 */
public class ListSelectDialog extends CommonDialog implements AdapterView.OnItemClickListener {
    public DialogInterface.OnClickListener clickListener;
    public final ArrayAdapter<String> adapter;
    private final TextView titleView;
    private final ListView listView;

    public ListSelectDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels from the screen density, e.g. 32 px at density 2; the title's bottom
        // padding is half of it.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding / 2);
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        // This row layout draws a radio mark that follows the list's single checked item.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root.addView(listView);
        setContentView(root);
    }

    public void setItems(String[] items) {
        adapter.clear();
        addItems(items);
    }

    public void addItems(String... items) {
        for (String item : items) {
            adapter.add(item);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /** Marks the row as chosen and scrolls to it. */
    public void setSelectedIndex(int index) {
        listView.setItemChecked(index, true);
        listView.setSelection(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (clickListener != null) {
            clickListener.onClick(this, position);
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }
}
