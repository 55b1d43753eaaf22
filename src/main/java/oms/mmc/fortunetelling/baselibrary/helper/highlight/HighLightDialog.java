package oms.mmc.fortunetelling.baselibrary.helper.highlight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import oms.mmc.lib_highlight.HighLightView;

/**
 * Shows a {@link HighLightView} over the whole screen; a tap on its mask goes to the activity when
 * it is a {@link HighLightListener}, and the view's dismiss() closes the dialog.
 */
public class HighLightDialog extends Dialog {
    private final Activity activity;

    public HighLightDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
    }

    public void show(final HighLightView view) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        if (activity instanceof HighLightListener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HighLightListener) activity).onHighLightClick(view);
                }
            });
        }
        show();
    }
}
