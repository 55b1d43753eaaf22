/*
 * Click handler for one offering image in GongPingListAdapter; it keeps the adapter and the row
 * position fixed when the row was bound.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

final class GongPingClickListener
  implements View.OnClickListener
{
  final GongPingListAdapter adapter;
  final int position;
  
  GongPingClickListener(GongPingListAdapter paramGongPingListAdapter, int paramInt)
  {
    this.adapter = paramGongPingListAdapter;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The handler acts only when the adapter's listener is set, and then it reads the offering at
    // the stored position.
    if (this.adapter.listener != null) {
      this.adapter.gongPings.get(this.position);
    }
  }
}
