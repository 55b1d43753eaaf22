package oms.mmc.fortunetelling.corelibrary.adapter.main;

import android.view.View;

/** Taps on the 命理 cards: the "more" link, or one entry view of the card at a position. */
public interface OnMingliCardClickListener {
    void onMoreClick();

    void onCardClick(View view, int cardPosition);
}
