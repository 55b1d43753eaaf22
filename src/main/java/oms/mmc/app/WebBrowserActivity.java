/*
 * Activity that shows a web page in a WebBrowserFragment, started through the static helpers with
 * a WebIntentParams parcel. onCreate finishes at once when the intent, the parcel or its url is
 * missing. Otherwise it takes the top title and adds a new fragment, or after recreation finds the
 * restored one. Back presses, activity results and refresh reach the fragment only when
 * hasWebFragment is true.
 */
package oms.mmc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.R;
import app.base.PayStateListener;
import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.util.AppConfig;
import oms.mmc.util.LanguageUtils;
import oms.mmc.web.ActivityClassProvider;
import oms.mmc.web.WebIntentParams;
import oms.mmc.widget.MMCTopBarView;

/**
 * 一个封装的WebView
 * <p><p/>
 * {@link #startWithUrl(android.content.Context, String)}
 */
public class WebBrowserActivity extends BaseFragmentActivity implements ActivityClassProvider {
    public static final String TAG = MMCPayActivity.class.getSimpleName();

    public WebBrowserActivity() {
    }

    @Deprecated
    public static void startWithUrl(Context context, String url) {
        // Passes an empty title, so both title and topTitle carry no text.
        startWithUrlAndTitle(context, url, "");
    }

    /**
     * The title goes into params.title, not topTitle, so the top bar text is left unchanged
     * because onCreate copies only topTitle.
     */
    public static void startWithUrlAndTitle(Context context, String url, String title) {
        WebIntentParams params = new WebIntentParams();
        params.url = url;
        params.topTitle = null;
        params.title = title;

        startWithParams(context, params);
    }

    public static void startWithParams(Context context, WebIntentParams params) {
        // A null or empty url starts nothing and reports nothing.
        if (!TextUtils.isEmpty(params.url)) {
            final Intent intent = new Intent(context, WebBrowserActivity.class);
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("com_velviria_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (final Exception e) {
                AppConfig.logError("是否忘记在manifest里声明 <activity name=\"oms.mmc.app.WebBrowserActivity\" />", e);
                LanguageUtils.openBrowser(context, params.url);
            }
        }
    }

    protected String title;

    protected WebBrowserFragment fragment;

    @Override
    protected final void initRefreshButton(Button button) {
        button.setText(R.string.oms_mmc_web_refresh_text);
        button.setOnClickListener(new RefreshClickListener(this));
        // The refresh button starts hidden, and nothing in this class makes it visible.
        button.setVisibility(View.GONE);
    }

    @Override
    protected final void initTitle(TextView view) {
        if (!TextUtils.isEmpty(title)) {
            view.setText(title);
        }
    }

    @Override
    protected final void initTopBar(MMCTopBarView view) {
        // -1 means no topbarview_layout extra was given, so the top bar keeps its current layout.
        int layout = getIntent().getIntExtra("topbarview_layout", -1);
        if (layout != -1) {
            view.setLayout(layout);
        }
    }

    @Override
    protected final void initCloseButton(Button button) {
        button.setOnClickListener(new FinishClickListener(this));
    }

    protected final boolean hasWebFragment() {
        // True only when a fragment is set and implements PayStateListener, so callers skip the
        // fragment before onCreate assigns it or after an early finish.
        return fragment != null && fragment instanceof PayStateListener;
    }

    @Override
    public final Class<?> getPayActivityClass() {
        return MMCPayActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not passed to super, so only the fragment handles them.
        if (hasWebFragment()) {
            fragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment goes first: if it can step back in its history the activity stays,
        // otherwise normal back handling finishes it.
        if (!hasWebFragment() || !fragment.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate so it applies before any content is set.
        setFullScreen(false);
        initWindow();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            PayLogger.log(TAG, "intent 必须不能为空");
            finish();
        } else {
            WebIntentParams params = intent.getParcelableExtra("com_velviria_web_intent_params");
            if (params == null) {
                PayLogger.log(TAG, "WebIntentParams 必须不能为空");
                finish();
            } else if (TextUtils.isEmpty(params.url)) {
                PayLogger.log(TAG, "Url不能为空");
                finish();
            } else {
                // Only topTitle reaches initTitle; params.title travels to the fragment inside the
                // params.
                title = params.topTitle;
                setContentView(R.layout.com_velviria_frame_layout);
                // On recreation the fragment manager has already restored the fragment, so adding
                // another would stack a second copy; it is looked up by container id instead.
                if (savedInstanceState == null) {
                    fragment = WebBrowserFragment.newInstance(params);
                    addFragment(R.id.com_velviria_frame_container, fragment);
                } else {
                    fragment = (WebBrowserFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.com_velviria_frame_container);
                }
            }
        }
    }

}
