package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.content.DialogInterface;

/** The delete dialog was cancelled: it closes and the comment stays. */
final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final WishItemFragment fragment;

    CancelDeleteListener(WishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
