/*
 * Bridge between the page's script and the fragment's host screen. It lets the page show the top
 * bar's share button, show or hide the whole top bar, and switch the activity window into or out
 * of full screen. Each call reaches the UI through the fragment's layoutHelper or its activity
 * window.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import oms.mmc.fortunetelling.corelibrary.core.JsBridgeBase;

final class WebAppViewController extends JsBridgeBase {
    final WebAppFragment fragment;

    public WebAppViewController(WebAppFragment webAppFragment,
                                Activity paramActivity, WebView paramWebView) {
        super(paramActivity, paramWebView);
        this.fragment = webAppFragment;
    }

    @Override
    public final void showShareButton() {
        fragment.layoutHelper.topBarView.getRightButton()
                .setVisibility(View.VISIBLE);
    }

    @Override
    public final void setTopBarVisible(boolean show) {
        // Hiding uses GONE, so the top bar also gives up its layout space.
        fragment.layoutHelper.topBarView.setVisibility(
                show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setFullScreen(boolean hide) {
        Window win = fragment.getActivity().getWindow();
        // The flag is passed as its own mask, so only that bit of the window flags changes, and
        // clearFlags turns it off again.
        if (hide)
            win.setFlags(1024, 1024);
        else
            win.clearFlags(1024);
    }
}
