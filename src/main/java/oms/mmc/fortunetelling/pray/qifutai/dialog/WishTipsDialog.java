package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * The tip before the first flowers: make a wish (qufu_xuyuan_btn) or just offer (qifu_xuyuan_cancel).
 */
public class WishTipsDialog extends CommonDialog {

    public WishTipsDialog(Context context, int theme) {
        super(context, theme);
    }
}
