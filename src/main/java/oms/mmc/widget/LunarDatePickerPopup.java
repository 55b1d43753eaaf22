package oms.mmc.widget;

import android.content.Context;

/** The {@link LunarDateTimePopup} under the name some screens use. */
public class LunarDatePickerPopup extends LunarDateTimePopup {

    public LunarDatePickerPopup(Context context, OnLunarDateSetListener listener) {
        super(context, listener);
    }
}
