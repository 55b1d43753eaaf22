/*
 * Fragment that shows a web page described by the WebIntentParams in its arguments, with a
 * JavaScript bridge and optional payment handling. onCreate checks the arguments and finishes the
 * host activity when they, the params or the URL are missing; when payData is present it gets a
 * PayVersionManager and registers itself for pay results. onViewCreated builds the WebView at
 * runtime, wires the view client, chrome client and lingjiWebApp interface through JsBridge, sets
 * a custom user agent and loads the URL. Activity results go to the pay manager and the bridge,
 * and onDestroy tears the WebView down.
 */
package oms.mmc.app.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import oms.mmc.R;
import oms.mmc.app.MMCApplication;
import app.base.PayStateListener;
import oms.mmc.callback.PayResultCallback;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.util.AppConfig;
import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.LanguageUtils;
import oms.mmc.web.ActivityClassProvider;
import oms.mmc.web.JsBridge;
import oms.mmc.web.JsCallContext;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.PayVersionManager;
import oms.mmc.web.WebIntentParams;

/**
 * 抽象出的WebView通用的实现类
 */
public class WebBrowserFragment extends BaseFragment implements PayStateListener, PayResultCallback {

	public static final String TAG = WebBrowserFragment.class.getSimpleName();

	protected WebView webView;
	protected PayVersionManager payManager;
	protected JsBridge jsBridge;

	protected View reloadLayout;
	protected ProgressBar progressBar;

    protected WebIntentParams intentParams;

	AlertDialog sslDialog;

	public static WebBrowserFragment newInstance(WebIntentParams params) {

		// When params is null no arguments are set, and onCreate then finishes the host activity.
		WebBrowserFragment fragment = new WebBrowserFragment();
		Bundle bundle = new Bundle();
		if (params != null) {
			bundle.putParcelable("com_velviria_web_intent_params", params);
			fragment.setArguments(bundle);
		}
		
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout holds no WebView; onViewCreated creates one and adds it to the container.
		View root = inflater.inflate(R.layout.oms_mmc_webbrowser_no_webview,null);
		return root;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		if (arguments == null){
			// Each failed check logs, finishes the host activity and returns, so once all checks
			// pass intentParams is non-null and has a non-empty url.
			PayLogger.log(TAG, "getArguments 参数不能为空");
			getActivity().finish();
			return ;
		}

		intentParams = arguments.getParcelable("com_velviria_web_intent_params");
		if(intentParams == null){
			PayLogger.log(TAG, "WebIntentParams 必须不能为空");
			getActivity().finish();
			return ;
		}
		if (TextUtils.isEmpty(intentParams.url)) {
			PayLogger.log(TAG, "Url不能为空");
			getActivity().finish();
			return ;
		}
		
		if(intentParams != null && !TextUtils.isEmpty(intentParams.payData)){
			payManager = (PayVersionManager) MMCApplication.getServiceManager(getActivity())
					.getManager(getActivity(), "pay_version_manager_key_web");
			// The pay manager receives the same saved state as the fragment and reports results
			// through this fragment's PayResultCallback methods.
			payManager.onCreate(savedInstanceState);
			payManager.setPayCallback(this);
		}

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (payManager != null) {
			// The pay manager and the bridge both see every result; the pay manager is not given
			// the requestCode.
			PayVersionManager.handleActivityResult(resultCode, data, payManager);
		}

		if (jsBridge != null) {
			jsBridge.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressBar = (ProgressBar) findViewById2(R.id.web_progressbar);
		reloadLayout = findViewById2(R.id.web_reload_layout);

		FrameLayout container = (FrameLayout) findViewById2(R.id.web_container);
		webView = new WebView(getActivity());
		container.addView(webView, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		reloadLayout.setVisibility(View.GONE);
		reloadLayout.setOnClickListener(new ReloadClickListener(this));

		jsBridge = new JsBridge(webView);
		jsBridge.init();

		String url = intentParams.url;
		
		String channel = intentParams.channel;
		// The channel is added unless the URL already contains the text channel anywhere; with
		// channel x, page becomes page?channel=x and page?b=1 becomes page?b=1&channel=x.
		if (!TextUtils.isEmpty(channel) && !url.contains("channel")) {
			if(url.contains("?")){
				//如果url中已经带有参数标记 
				url = url + "&channel=" + channel;
			}else{
				url = url + "?channel=" + channel;
			}
		}


        // 加载页面前设置UA
        String path = intentParams.productId;
        // The product id is put into the user agent only for pages that carry payData.
        if (TextUtils.isEmpty(intentParams.payData)) {
            path = null;
        }

        FragmentActivity activity = getActivity();
        String appName = intentParams.appName;
        boolean isGm = intentParams.isGm;
        String market = isGm ? "gm" : "cn";
        String lang;
        // The language code is 0 when LanguageUtils reports type 0 and 1 otherwise, and it is
        // always 1 for the gm market.
        if (LanguageUtils.getLanguageType(activity) == 0) {
            lang = "0";
        } else {
            lang = "1";
        }
        if (isGm) {
            lang = "1";
        }
        StringBuffer buffer = new StringBuffer();
        // With app name A, the cn market, version name V, product p1 and language 0 this gives
        // exampleco A cn/V {p/p1}{lang/0}; without a product it ends in cn/V {lang/0}.
        buffer.append("exampleco ").append(appName).append(" ").append(market).append("/")
                .append(AppInfoUtils.getVersionName(activity));
        if (!TextUtils.isEmpty(path)) {
            buffer.append(" {p/").append(path).append("}");
            buffer.append("{lang/").append(lang).append("}");
        } else {
            buffer.append(" {lang/").append(lang).append("}");
        }
        String userAgentString = buffer.toString();

        jsBridge.setUserAgent(userAgentString);

		WebBrowserViewClient viewClient = new WebBrowserViewClient(this, getActivity());
		jsBridge.setWebViewClient(viewClient);
        WebBrowserIntentLauncher launcher = new WebBrowserIntentLauncher(this);
        WebBrowserChromeClient webChromeClient = new WebBrowserChromeClient(this, getActivity(), launcher);
		jsBridge.setWebChromeClient(webChromeClient);

        Class<?> payActivityClass = MMCPayActivity.class;
        // A host activity that implements ActivityClassProvider supplies its own pay activity;
        // otherwise MMCPayActivity is used.
        if(getActivity() instanceof ActivityClassProvider){
            payActivityClass = ((ActivityClassProvider)getActivity()).getPayActivityClass();
        }
        JsCallContext ctx = new JsCallContext(getActivity(), payActivityClass, webView, intentParams);
        MMCJsCallJava jsCallJava = new MMCJsCallJava(ctx);
		jsBridge.addJavascriptInterface(jsCallJava, "lingjiWebApp");

		boolean isDebug = AppConfig.DEBUG;
		webView.loadUrl(com.velviria.base.http.ApiOrigin.resolve(getActivity(), url));
	}

    @Override
    public final void onDestroy() {
        // The WebView is hidden and emptied before super.onDestroy and destroyed after it; any
        // Throwable from destroy is swallowed so teardown goes on, and the field is then set to
        // null.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
           	if (webView != null) {
           		webView = null;
           	}
        }
    }
	@Override
	public final void onPayCancel() {
		// In debug builds the pay callbacks show a toast; otherwise they do nothing.
		if (AppConfig.DEBUG) {
			Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onPaySuccess(String type) {
		if (AppConfig.DEBUG) {
			Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onPayFailed() {
		if (AppConfig.DEBUG) {
			Toast.makeText(getActivity(), "支付或者验证结果失败", Toast.LENGTH_SHORT).show();
		}
	}
	
    public final void reloadPage() {
		webView.reload();
	}

    // 能后退时让WebView后退
    public final boolean goBackIfPossible() {
        if (webView.canGoBack()==true)
        {
            webView.goBack();
            return true;
        }
        return false;
    }
}
