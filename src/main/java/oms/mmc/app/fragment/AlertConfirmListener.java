package oms.mmc.app.fragment;

import android.content.DialogInterface;

/**
 * Closes the debug dialog that shows a page's JS alert.
 */
final class AlertConfirmListener implements DialogInterface.OnClickListener {
    final WebBrowserFragment fragment;

    AlertConfirmListener(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
