/*
 * Shows the fragment's matter picker dialog on tap. The choice comes back through the fragment's
 * onYiJiSelected.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.view.View;

/**
 * 事项条件
 */
final class ShixiangClickListener implements View.OnClickListener {
    final JiriChaxunFragment fragment;

    ShixiangClickListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shixiangDialog.show();
    }
}
