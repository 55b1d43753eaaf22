package oms.mmc.fortunetelling.pray.qifutai;

import android.app.Dialog;
import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;

/**
 * The hub's first-run guide: shown while SHOW_YINDAO_KEY is unset (true); its button
 * (GuideDismissListener) clears the key and closes it.
 */
final class GuideDialog {
    final Context context;
    final Dialog dialog;

    GuideDialog(Context context) {
        this.context = context;
        dialog = new CommonDialog(context);
        dialog.setContentView(R.layout.lingji_qifutai_firstguide_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.lingji_qifutai_firstguide_ok).setOnClickListener(new GuideDismissListener(this));
    }

    /** Shows the guide unless it was closed before. */
    static void showOnce(Context context) {
        if ((Boolean) SpUtils.get(context, "SHOW_YINDAO_KEY", true)) {
            new GuideDialog(context).dialog.show();
        }
    }
}
