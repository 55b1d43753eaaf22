/*
 * On click, stores false under SHOW_YINDAO_KEY in shared preferences and then dismisses the host
 * GuideDialog's dialog.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.util.SpUtils;

final class GuideDismissListener implements View.OnClickListener {
    final GuideDialog host;

    GuideDismissListener(GuideDialog host) {
        super();
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        SpUtils.put(host.context, "SHOW_YINDAO_KEY", false);
        host.dialog.dismiss();
    }
}
