package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velviria.core.log.LogUtil;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;

/**
 * The store detail of a module that is not on the device: hosts the detail fragment with the
 * extras packageName and baokuappinfo (a BaoKuAppInfo). The fragment is named here, not linked: a
 * build without it finishes this screen.
 */
public class LingJiBaoKuDetailActivity extends BaseContainerActivity {
    static final String DETAIL_FRAGMENT =
            "oms.mmc.fortunetelling.corelibrary.activity.LingJiBaoKuDetailActivity$LingJiBaoKuDetailFragment";

    private BaseFragment fragment;

    @Override
    public BaseFragment getMainFragment() {
        if (fragment == null) {
            // The arguments are the ones the fragment's newInstance(pkgName, baoKuAppInfo) gives.
            Bundle args = new Bundle();
            args.putString("packageName", getIntent().getStringExtra("packageName"));
            args.putParcelable("baokuappinfo", getIntent().getParcelableExtra("baokuappinfo"));
            try {
                fragment = (BaseFragment) Fragment.instantiate(this, DETAIL_FRAGMENT, args);
            } catch (RuntimeException e) {
                LogUtil.error(e.getMessage());
                finish();
            }
        }
        return fragment;
    }
}
