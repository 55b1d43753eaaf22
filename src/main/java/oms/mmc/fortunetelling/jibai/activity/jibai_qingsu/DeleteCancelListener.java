/*
 * Cancel handler for the delete dialog, which only dismisses the fragment's confirmDialog and
 * leaves the list and the selected item as they are.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {
    final JiBaiQingSuFragment fragment;

    DeleteCancelListener(JiBaiQingSuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.confirmDialog.dismiss();
    }

}
