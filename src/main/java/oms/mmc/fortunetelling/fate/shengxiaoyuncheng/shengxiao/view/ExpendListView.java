package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.shengxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * The fortune list: titles that open to their texts, under a header view.
 */
public class ExpendListView extends ExpandableListView {

    public ExpendListView(Context context) {
        super(context);
    }

    public ExpendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts {@code header} above the list; call it before the adapter is set. */
    public void setHeaderView(View header) {
        addHeaderView(header, null, false);
    }
}
