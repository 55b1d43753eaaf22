package oms.mmc.fortunetelling.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A "please wait" spinner in a dialog that taps outside do not close. */
public class LoadingDialog {
    private final Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
        init();
    }

    /** Builds a new, hidden spinner dialog. */
    public void init() {
        CommonDialog loading = new CommonDialog(context);
        loading.setContentView(new ProgressBar(context));
        loading.setCanceledOnTouchOutside(false);
        loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = loading;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
