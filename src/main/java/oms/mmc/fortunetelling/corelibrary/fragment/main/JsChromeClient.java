/*
 * Chrome client for the fragment's web view that routes activity launches through an
 * ActivityStarter, shows JavaScript alerts as short toasts and copies load progress onto the
 * fragment's progress bar.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

final class JsChromeClient extends oms.mmc.fortunetelling.corelibrary.core.WebChromeClientBase {
    final YiqiwenFragment fragment;

    public JsChromeClient(YiqiwenFragment yiqiwenFragment, Context context) {
        super(context, new ActivityStarter(yiqiwenFragment));
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        Toast.makeText(this.fragment.getActivity(), str2, 0).show();
        // Confirming the result and returning true marks the alert as handled, so no dialog
        // appears and the page script resumes.
        jsResult.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        this.fragment.progressBar.setProgress(i);
    }
}
