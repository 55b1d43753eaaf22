package oms.mmc.widget;

import android.content.Context;
import android.view.View;

/** The {@link LunarDateTimePopup} under the name some screens use; showAtLocation is show. */
public class DateSelectDialog extends LunarDateTimePopup {

    public DateSelectDialog(Context context, OnLunarDateSetListener listener) {
        super(context, listener);
    }

    public void showAtLocation(View parent, int gravity, int y) {
        show(parent, gravity, y);
    }
}
