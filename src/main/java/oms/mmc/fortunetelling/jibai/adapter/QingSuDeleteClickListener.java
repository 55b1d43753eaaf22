/*
 * On a tap, forwards a row's delete action to the adapter's current deleteListener, with the
 * position captured at bind time.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

final class QingSuDeleteClickListener implements View.OnClickListener {
    private final QingSuAdapter adapter;
    private final int position;

    QingSuDeleteClickListener(QingSuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.deleteListener.onQingSuDeleted(this.position);
    }
}
