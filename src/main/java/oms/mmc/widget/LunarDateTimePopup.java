/*
 * Puts a LunarDateTimeView in a full-width popup: init() builds the window and wires the confirm
 * button, show() builds it on first use and places it, and a confirm tap hands the picked date to
 * the listener before closing.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import oms.mmc.R;

/** A popup holding a {@link LunarDateTimeView} and a confirm button that reports the pick. */
public class LunarDateTimePopup implements View.OnClickListener {

    final Context context;
    final OnLunarDateSetListener listener;
    public PopupWindow popupWindow;
    /**
     * Set by init(); null until then.
     */
    LunarDateTimeView dateView;

    public LunarDateTimePopup(Context context, OnLunarDateSetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void init() {
        View content = LayoutInflater.from(context).inflate(R.layout.oms_mmc_lunar_date_picker_dialog, null);
        dateView = (LunarDateTimeView) content.findViewById(R.id.oms_mmc_lunar_date_view);
        content.findViewById(R.id.oms_mmc_date_confirm_button).setOnClickListener(this);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This background is fully transparent; PopupWindow relies on having a background to
        // handle touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the popup in parent's window at gravity, y pixels off that edge. */
    public void show(View parent, int gravity, int y) {
        if (popupWindow == null) {
            init();
        }
        popupWindow.showAtLocation(parent, gravity, 0, y);
    }

    @Override
    public void onClick(View v) {
        // This runs only after init(), the one place this click listener is attached.
        dateView.deliver(listener);
        popupWindow.dismiss();
    }
}
