/*
 * Item click handler for the finished-wish list. The tapped CompleteWish's id, god id and user-god
 * id go as extras to WishProgressActivity.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.pray.qifutai.activity.WishProgressActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;

/** A finished wish tapped: its progress (WishProgressActivity; usergodId as int). */
final class LoadPersonTask implements AdapterView.OnItemClickListener {
    private final WishCompletedFragment fragment;

    LoadPersonTask(WishCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CompleteWish wish = (CompleteWish) parent.getItemAtPosition(position);
        // A position with no item starts nothing.
        if (wish == null) {
            return;
        }
        // wishId and usergodId are cast to int, so the receiving screen must read them as ints; a
        // value above Integer.MAX_VALUE would wrap.
        fragment.startActivity(new Intent(fragment.getActivity(), WishProgressActivity.class)
                .putExtra("wishId", wish.getId().intValue()).putExtra("godId", wish.getGodid())
                .putExtra("usergodId", (int) wish.getUsergodid()));
    }
}
