/*
 * RecyclerView adapter that shows each JiBaiGongPing of the given list as a single image.
 * onCreateViewHolder inflates a jibai_taocan_detail_item row into a GongPingViewHolder.
 * onBindViewHolder loads the offering's picture into it, with an icon chosen by product id, and
 * attaches a GongPingClickListener for that position.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.jibai.dao.JiBaiGongPing;
import oms.mmc.fortunetelling.jibai.util.IconResUtil;
import oms.mmc.lingji.plug.R;

public final class GongPingListAdapter extends RecyclerView.Adapter
{
  private int selectedPosition;
    List<JiBaiGongPing> gongPings;
    private Context context;
    GongPingItemListener listener;
  
  public GongPingListAdapter(Context paramContext, List<JiBaiGongPing> paramList)
  {
    this.selectedPosition = 0;
      this.gongPings = null;
    // The list must be non-null, since getItemCount calls size on it.
    this.gongPings = paramList;
    this.context = paramContext;
  }
  
  @Override
  public final int getItemCount()
  {
    return this.gongPings.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new GongPingViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.jibai_taocan_detail_item, paramViewGroup, false));
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    GongPingViewHolder holder = (GongPingViewHolder)paramViewHolder;
    // With getItemCount returning the size, RecyclerView does not bind rows for an empty list;
    // this guard repeats that check.
    if (this.gongPings.size() > 0)
    {
      JiBaiGongPing localJiBaiGongPing = this.gongPings.get(paramInt);
      // getProductid must be non-null, because intValue unboxes it.
      ImageLoader.getInstance().displayImage(localJiBaiGongPing.getProductpic(), holder.image, IconResUtil.getGongPingIcon(localJiBaiGongPing.getProductid().intValue()));
      holder.image.setOnClickListener(new GongPingClickListener(this, paramInt));
    }
  }
}
