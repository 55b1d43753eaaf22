/*
 * On a tap, passes the position fixed at bind time to the PhotoAdapter's current listener.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

final class PhotoSlotClickListener implements View.OnClickListener {
    private final int position;
    private final PhotoAdapter adapter;

    PhotoSlotClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onPhotoSelected(this.position);
    }
}
