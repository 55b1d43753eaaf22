package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velviria.core.log.LogUtil;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;

/**
 * Shows one web page in the LingHit web fragment, or in the 一起问 fragment when the extra
 * web_isyiqiwen is set. Extras: web_url, web_title, web_isyiqiwen, web_url_yiqiwen.
 * The fragments are named here, not linked: a build without them finishes this screen.
 */
public class WebActivity extends BaseContainerActivity {
    static final String LINGHIT_FRAGMENT = "oms.mmc.fortunetelling.corelibrary.fragment.main.LingHitFragment";
    static final String YIQIWEN_FRAGMENT = "oms.mmc.fortunetelling.corelibrary.fragment.main.YiqiwenFragment";

    private BaseFragment fragment;

    @Override
    public BaseFragment getMainFragment() {
        if (fragment == null) {
            // The arguments are the ones each fragment's newInstance(url) gives.
            Bundle args = new Bundle();
            String name;
            if (getIntent().getBooleanExtra("web_isyiqiwen", false)) {
                name = YIQIWEN_FRAGMENT;
                args.putString("web_url_yiqiwen", getIntent().getStringExtra("web_url_yiqiwen"));
                args.putBoolean("web_from_main_yiqiwen", false);
            } else {
                name = LINGHIT_FRAGMENT;
                args.putString("web_url", getIntent().getStringExtra("web_url"));
                args.putBoolean("web_from_main", false);
            }
            try {
                fragment = (BaseFragment) Fragment.instantiate(this, name, args);
            } catch (RuntimeException e) {
                LogUtil.error(e.getMessage());
                finish();
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("web_title");
        if (title != null) {
            titleBar.rootView.setVisibility(View.VISIBLE);
            titleBar.getTopTextView().setText(title);
        }
    }
}
