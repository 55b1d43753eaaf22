/*
 * Shows a web page in a WebView, with a top bar title and a share button. newInstance stores url,
 * type and title as arguments, onCreate reads them back, and onViewCreated wires the views, a
 * WebViewController with WebAppWebViewClient and WebAppClient, and the WebAppViewController script
 * bridge before loading the URL. The package-visible fields loadingLayout, webView, reloadLayout
 * and type are read directly by these helper classes. The type chooses the share mode: 0 shows the
 * button and uses native sharing, 1 hides it and leaves sharing to the page.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.WebViewController;

public class WebAppFragment extends BaseLingJiMMCFragment implements View.OnClickListener {
    private WebViewController webViewController;
    View loadingLayout;
    WebView webView;
    View reloadLayout;

    private String url;
    private String title = null;
    int type;// 分享类型  0分享 , 1提供方法

    /**
     * The values go into the fragment arguments, so the system restores them with the fragment
     * when it is recreated.
     */
    public static WebAppFragment newInstance(String url, int type, String title) {
        Bundle localBundle = new Bundle();
        localBundle.putString("url", url);
        localBundle.putInt("type", type);
        localBundle.putString("title", title);
        WebAppFragment fragment = new WebAppFragment();
        fragment.setArguments(localBundle);
        return fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started through WebAppLauncher, with request code 132, reach the
        // controller here, and only the request code and data are forwarded.
        webViewController.onActivityResult(requestCode, data);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        hideBottomBar();
        super.onCreate(paramBundle);
        setHasOptionsMenu(true);
        type = this.getArguments().getInt("type");
        title = this.getArguments().getString("title");
        Bundle localBundle = this.getArguments();
        if (localBundle != null) {
            this.url = localBundle.getString("url");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle paramBundle) {
        this.loadingLayout = view.findViewById(R.id.lingji_load_lay);
        ((ImageView) view.findViewById(R.id.loading_circle_iv))
                .startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.default_loading));
        this.webView = ((WebView) view.findViewById(R.id.linghit_webview));
        this.reloadLayout = view.findViewById(R.id.lingji_reload_lay);
        // The reload layout stays hidden until WebAppWebViewClient reports a load error.
        this.reloadLayout.setVisibility(View.GONE);
        ((Button) view.findViewById(R.id.reload_button)).setOnClickListener(this);

        WebAppClient client = new WebAppClient(this, this.getActivity(), new WebAppLauncher(this));

        webViewController = new WebViewController(webView);
        // The byte argument only picks the package-visible constructor, and its value is not used.
        webViewController.setClients(new WebAppWebViewClient(this, (byte) 0), client);
        WebAppViewController appViewController = new WebAppViewController(this, this.getActivity(), webView);

        webViewController.setJsBridge(appViewController);
        // The stored url goes through ApiOrigin.resolve before loading, and the reload click
        // repeats this step.
        this.webView.loadUrl(com.velviria.base.http.ApiOrigin.resolve(getActivity(), url));
    }

    @Override
    protected final void onTopTextReady(TextView textView) {
        super.onTopTextReady(textView);
        String localObject = getString(R.string.lingji_app_name);
        // When the title is empty the app name stays as the top text.
        if (!StringUtils.isEmpty(this.title))
            localObject = this.title;
        textView.setText(localObject);
    }

    @Override
    protected final void onRightButtonReady(Button button) {
        // With any type other than 0 or 1 the button keeps its visibility, and with type 1 the
        // page can show it again through showShareButton.
        if (type == 0) {
            button.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            button.setVisibility(View.GONE);
        }
        button.setText("分享");
        button.setTextColor(Color.parseColor("#D2A871"));
        button.setTextSize(15);
        // The click listener is set for every type, so if the button becomes visible its tap
        // follows the type rule in ShareClickListener.
        button.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public final View createContentView(LayoutInflater paramLayoutInflater,
                                        ViewGroup paramViewGroup, Bundle paramBundle) {
        // With a null parent, the root's layout attributes from the XML are not applied at
        // inflation.
        return paramLayoutInflater.inflate(R.layout.lingji_webapp_fragment, null);
    }

    @Override
    public void onClick(View paramView) {
        // Only the reload button uses this listener, and it reloads the starting url, not the last
        // page visited.
        this.webView.loadUrl(com.velviria.base.http.ApiOrigin.resolve(getActivity(), this.url));
    }

    @Override
    public final String getPageName() {
        // The page name given to the base class is the raw, unresolved url.
        return this.url;
    }


}
