/*
 * Handles taps on the share button of a WebAppFragment, choosing by the fragment's type. With type
 * 0 it builds native share content from the app name, the page title, the app icon and the current
 * URL, then shows a ShareDialog with a ShareResultListener attached. With type 1 it asks the
 * page's own script for the share content, and any other type does nothing.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velviria.core.share.ShareDialog;
import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.model.ShareParams;

import oms.mmc.fortunetelling.corelibrary.R;

final class ShareClickListener implements View.OnClickListener {
    final WebAppFragment fragment;

    ShareClickListener(WebAppFragment webAppFragment) {
        this.fragment = webAppFragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.type == 0) {
            ShareHelper.init(fragment.getActivity());

            ShareParams shareContent = new ShareParams();
            shareContent.title = fragment.getActivity().getString(R.string.lingji_app_name);
            shareContent.text = fragment.webView.getTitle();
            shareContent.imageResId = R.drawable.lingji_icon;
            shareContent.url = fragment.webView.getUrl();

            ShareHelper helper = ShareHelper.getInstance();
            FragmentActivity activity = fragment.getActivity();
            // The result listener is set on the shared helper instance before the dialog opens, so
            // the dialog's share results reach it.
            helper.shareListener = new ShareResultListener(this);
            new ShareDialog().show(activity, null, helper, shareContent);

        } else if (fragment.type == 1) {
            // The page must define getShareContent, and any sharing then happens inside the page.
            fragment.webView.loadUrl("javascript:getShareContent();");
        }
    }
}
