package com.velviria.mmconline;

import android.content.DialogInterface;

/** The delete dialog's cancel button: closes the dialog and keeps the person. */
final class CancelDeleteListener implements DialogInterface.OnClickListener {
    private final OnLineUserManagerFragment fragment;

    CancelDeleteListener(OnLineUserManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
