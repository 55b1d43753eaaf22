package oms.mmc.fortunetelling.corelibrary.fragment.main;

import cn.sharesdk.framework.Platform;

import com.velviria.core.share.listener.OnShareListener;

final class ShareResultListener implements OnShareListener {
    final YiqiwenFragment fragment;

    ShareResultListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onShareCancel() {
    }

    @Override
    public final void onShareComplete(Platform platform) {
    }
}
