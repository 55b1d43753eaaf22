/*
 * Click handler that shows the qifu_qingxian_must message as a short toast and then calls the
 * fragment's openGreatImmortal.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;

final class QingxianClickListener implements View.OnClickListener {

    private final MainQifuFragment fragment;

    QingxianClickListener(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        Toast.makeText(fragment.getActivity(), R.string.qifu_qingxian_must, Toast.LENGTH_SHORT).show();
        fragment.openGreatImmortal();
    }
}
