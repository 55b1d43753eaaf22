/*
 * Adds every adapter row at once as a child of a vertical LinearLayout, so the list does not
 * scroll by itself and can sit inside a scrolling page; a tap on a row reports that row's position
 * to the listener.
 */
package com.velviria.mmconline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A list that lays out every row at once, so it can sit inside a scrolling page. */
public class NestFullListView extends LinearLayout {
    private ListAdapter adapter;
    private PersonItemListener listener;

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Rebuilds at once; later data changes need an explicit refresh, because no data observer
        // is registered.
        refresh();
    }

    public void setOnItemClickListener(PersonItemListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the rows from the adapter. */
    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passes null as convertView, so each refresh inflates every row fresh.
            View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after refresh still receives
                    // clicks.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            addView(row);
        }
    }
}
