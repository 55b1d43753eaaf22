/*
 * Lists JiBaiQingSu entries. Each row shows the content text, a formatted date, up to three photos
 * loaded through ImageLoader, and a delete control that reports the row's position to
 * QingSuDeleteListener. The photo size is fixed once in the constructor from the screen width. The
 * list starts empty, and the caller fills dataList.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.lingji.plug.R;

public final class QingSuAdapter extends RecyclerView.Adapter {
    /**
     * Read each time delete is tapped, so it can be set after construction.
     */
    public QingSuDeleteListener deleteListener;
    private Context context;
    public List<JiBaiQingSu> dataList;
    /**
     * The side length in pixels of each square row photo.
     */
    private int imageSize;

    public QingSuAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, width 1080 at density 3.0: 50dp rounds to 150 pixels, and (1080 - 150) / 3
        // gives an imageSize of 310.
        int screenWidth = dm.widthPixels;
        // The +0.5F rounds the dp-to-pixel product to the nearest pixel before the int cast
        // truncates it.
        float density = this.context.getResources().getDisplayMetrics().density;
        // three photos per row, minus 50dp of horizontal padding
        this.imageSize = (screenWidth - (int) (density * 50.0F + 0.5F)) / 3;
    }

    @Override
    public final int getItemCount() {
        if (this.dataList != null) {
            int size = this.dataList.size();
            if (size != 0) {
                return this.dataList.size();
            }
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jibai_qingshu_listview_item, parent, false);
        QingSuViewHolder vh = new QingSuViewHolder(this, view);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QingSuViewHolder vh = (QingSuViewHolder) holder;
        JiBaiQingSu model = this.dataList.get(position);
        vh.contentView.setText(model.getContent());
        // A time of -1 shows the just-now string instead of a date.
        if (model.getTime().longValue() == -1) {
            vh.dateView.setText(R.string.jibai_qingsu_time_justnow);
        } else {
            // Stored times are seconds, hence the ×1000 for Date; a new formatter per bind uses
            // the default locale and time zone.
            vh.dateView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(model.getTime().longValue() * 1000)));
        }
        // A null or empty picurls hides the whole photo strip.
        if (model.getPicurls() == null || model.getPicurls().equals("")) {
            vh.photoLayout.setVisibility(View.GONE);
        } else {
            vh.photoLayout.setVisibility(View.VISIBLE);
            // Splits on either an ASCII or a full-width comma. For example, "a.jpg，b.jpg" gives
            // two URLs, so the third slot is hidden; URLs past the third are ignored.
            String[] pictures = model.getPicurls().split("[,，]");
            // A picurls of "," splits to an empty array, and ",a.jpg" gives an empty first entry;
            // either way slot 1 is hidden.
            if (pictures.length <= 0 || pictures[0] == null || pictures[0].equals("")) {
                // INVISIBLE rather than GONE keeps the slot's space, so later photos stay in their
                // columns.
                vh.photoView1.setVisibility(View.INVISIBLE);
            } else {
                // Each photo that is shown gets a square imageSize × imageSize size.
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
                vh.photoView1.setLayoutParams(lp1);
                vh.photoView1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(pictures[0], vh.photoView1, R.drawable.lingji_default_icon);
            }
            if (pictures.length <= 1 || pictures[1] == null || pictures[1].equals("")) {
                vh.photoView2.setVisibility(View.INVISIBLE);
            } else {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
                vh.photoView2.setLayoutParams(lp2);
                vh.photoView2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(pictures[1], vh.photoView2, R.drawable.lingji_default_icon);
            }
            if (pictures.length <= 2 || pictures[2] == null || pictures[2].equals("")) {
                vh.photoView3.setVisibility(View.INVISIBLE);
            } else {
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
                vh.photoView3.setLayoutParams(lp3);
                vh.photoView3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(pictures[2], vh.photoView3, R.drawable.lingji_default_icon);
            }
        }
        // The delete listener gets the position as it was when the row was bound.
        vh.deleteView.setOnClickListener(new QingSuDeleteClickListener(this, position));
    }
}
