package oms.mmc.app.fragment;

import android.view.View;

/**
 * A tap on the error view loads the page again.
 */
final class ReloadClickListener implements View.OnClickListener {
    final WebBrowserFragment fragment;

    ReloadClickListener(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadPage();
    }
}
