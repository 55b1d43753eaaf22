package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.app.Activity;
import android.content.DialogInterface;

/** The channel choice was cancelled: the fragment lets the dialog go; the order stays unpaid. */
final class PayDialogListener implements DialogInterface.OnCancelListener {

    final OrdernoPayFragment fragment;

    PayDialogListener(OrdernoPayFragment fragment, Activity activity) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.dialog = null;
    }
}
