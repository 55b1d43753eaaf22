package oms.mmc.fortunetelling.baselibrary.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** The views of one row of a {@link BaseViewAdapter}, found once by id. */
public class BaseViewHolder {
    private final View root;
    private final SparseArray<View> views = new SparseArray<View>();
    int position;

    BaseViewHolder(View root) {
        this.root = root;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** The view's tag becomes the row index, which the listener reads. */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        view.setTag(position);
        view.setOnClickListener(listener);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
