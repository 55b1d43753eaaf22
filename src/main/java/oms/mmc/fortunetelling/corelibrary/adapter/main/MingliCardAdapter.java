/*
 * RecyclerView adapter with an optional single header and one card per category. Positions are
 * shifted by headerCount, which is 1 when headerView is set and 0 otherwise. Each card binds its
 * title, a "more" link and up to three entry views. Entries past the list's size are hidden. Taps
 * go to itemClickListener, which is checked at click time so it may be set after binding. Callers
 * change headerView or dataList directly and then call the Notifier.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.MingliCardEntity;

/**
 * The 命理 page's list: the header view (banner and function bar) first, then one card per
 * category with its first three entries ({@code iv_zui_xinre_big_img}, {@code _small_img},
 * {@code _small_img2}) and a "more" link.
 */
public class MingliCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_CARD = 1;
    static final int[] ENTRY_IDS = {R.id.iv_zui_xinre_big_img, R.id.iv_zui_xinre_small_img,
            R.id.iv_zui_xinre_small_img2};

    private final Context context;
    public View headerView;
    public final List<MingliCardEntity.MingliCardItem> dataList = new ArrayList<>();
    public OnMingliCardClickListener itemClickListener;
    /**
     * Both of its methods redraw everything; neither targets single positions.
     */
    public final Notifier notifier = new Notifier();

    public MingliCardAdapter(Context context) {
        this.context = context;
    }

    /** Redraws after headerView or dataList changed. */
    public final class Notifier {
        public void notifyHeaderChanged() {
            notifyDataSetChanged();
        }

        public void notifyDataChanged() {
            notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header and three cards this gives 4. Position 0 is the header, and position 2 is
        // dataList.get(1).
        return headerCount() + dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the one headerView object, so it must not already have a parent when the
            // holder is made.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.lingji_mingli_cesuan_xinre, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view already holds its content, so there is nothing to bind.
            return;
        }
        // Final so the click listeners below can capture it. It holds the card index, not the
        // adapter position.
        final int cardPosition = position - headerCount();
        MingliCardEntity.MingliCardItem item = dataList.get(cardPosition);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_zuixin_zuire_title)).setText(item.getCategoryname());
        // Listeners are set on every bind because recycled views keep those of the card they
        // showed before.
        view.findViewById(R.id.lingji_mingli_card_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMoreClick();
                }
            }
        });
        List<MingliCardEntity.MingliCardItem.MingliCardObject> entries = item.getData();
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            TextView entry = (TextView) view.findViewById(ENTRY_IDS[i]);
            // A card with 2 entries hides the third view. A null list hides all three.
            if (entries == null || i >= entries.size()) {
                entry.setVisibility(View.GONE);
                continue;
            }
            // Shown again explicitly, because a recycled view may have been hidden for a shorter
            // card.
            entry.setVisibility(View.VISIBLE);
            entry.setText(entries.get(i).getTitle());
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Only the view and the card index are passed; the listener tells entries
                        // apart by the view's id.
                        itemClickListener.onCardClick(v, cardPosition);
                    }
                }
            });
        }
    }
}
