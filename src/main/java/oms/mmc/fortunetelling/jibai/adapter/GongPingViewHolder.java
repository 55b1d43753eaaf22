/*
 * Holds the single image view of a jibai_taocan_detail_item row, looked up once so
 * GongPingListAdapter can bind it without another search.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import oms.mmc.lingji.plug.R;

public final class GongPingViewHolder
  extends RecyclerView.ViewHolder
{
  ImageView image;
  
  GongPingViewHolder(View paramView)
  {
    super(paramView);
    this.image = ((ImageView)paramView.findViewById(R.id.jibai_taocan_detail_item_image));
  }
}
