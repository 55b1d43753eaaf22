package oms.mmc.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velviria.base.http.ApiOrigin;

import java.net.URISyntaxException;

/**
 * Page links that are not web pages (tel:, mailto:, intent:) go to the app that handles them; links
 * to the maker's hosts go to the origin that the setting names (ApiOrigin).
 */
public class WebViewClientBase extends WebViewClient {

    protected final Context context;

    public WebViewClientBase(Context context) {
        this.context = context;
    }

    /** Links start their apps from the WebView's own context. */
    public WebViewClientBase() {
        this(null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        Context context = this.context != null ? this.context : view.getContext();
        try {
            if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            if (url.startsWith("intent:")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                return true;
            }
        } catch (ActivityNotFoundException | URISyntaxException e) {
            return true;
        }
        String target = ApiOrigin.resolve(context, url);
        if (!target.equals(url)) {
            view.loadUrl(target);
            return true;
        }
        return false;
    }
}
