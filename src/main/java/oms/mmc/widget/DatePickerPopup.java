package oms.mmc.widget;

import android.content.Context;

/** The {@link LunarDateTimePopup} under the name some screens use. */
public class DatePickerPopup extends LunarDateTimePopup {

    public DatePickerPopup(Context context, OnLunarDateSetListener listener) {
        super(context, listener);
    }
}
