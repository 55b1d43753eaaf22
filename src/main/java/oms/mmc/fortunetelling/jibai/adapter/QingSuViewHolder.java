/*
 * Finds and keeps the views of one jibai_qingshu_listview_item row: content, date, a delete
 * control, and three photo slots inside a photo strip. QingSuAdapter writes to these fields on
 * each bind instead of looking the views up again. An id missing from the layout leaves its field
 * null.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

final class QingSuViewHolder extends RecyclerView.ViewHolder {
    private final QingSuAdapter adapter;
    TextView contentView;
    TextView dateView;
    /**
     * A plain TextView that serves as the clickable delete control.
     */
    TextView deleteView;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    /**
     * The parent of the three photo slots; it is hidden as a whole when an entry has no picture
     * URLs.
     */
    LinearLayout photoLayout;

    QingSuViewHolder(QingSuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.contentView = (TextView) itemView.findViewById(R.id.jibai_qingshu_item_content);
        this.photoLayout = (LinearLayout) itemView.findViewById(R.id.jibai_photo_lly);
        this.dateView = (TextView) itemView.findViewById(R.id.jibai_qingshu_item_date);
        this.deleteView = (TextView) itemView.findViewById(R.id.jibai_qingshu_item_delete);
        this.photoView1 = (ImageView) itemView.findViewById(R.id.jibai_qingshu_item_iv1);
        this.photoView2 = (ImageView) itemView.findViewById(R.id.jibai_qingshu_item_iv2);
        this.photoView3 = (ImageView) itemView.findViewById(R.id.jibai_qingshu_item_iv3);
    }
}
