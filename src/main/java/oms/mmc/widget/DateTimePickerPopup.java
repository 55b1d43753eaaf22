package oms.mmc.widget;

import android.content.Context;

/** The {@link LunarDateTimePopup} under the name some screens use; build() is init(). */
public class DateTimePickerPopup extends LunarDateTimePopup {

    public DateTimePickerPopup(Context context, OnLunarDateSetListener listener) {
        super(context, listener);
    }

    public void build() {
        init();
    }
}
