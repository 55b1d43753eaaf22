package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * Opened by tapping the god's picture in the god dialog.
 */
public class XiangDialog extends CommonDialog {

    public XiangDialog(Context context, int theme) {
        super(context, theme);
    }
}
