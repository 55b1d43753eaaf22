/*
 * Click handler for a reply's head image on a message's detail page, built with that reply; a tap
 * hands the reply's user id to the detail fragment, which opens that profile.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsItem;

/** A reply's head opens its author's profile. */
final class BoardHeadClickListener implements View.OnClickListener {
    final MessageBoardsItem fragment;
    final MessgBoardsItem item;

    BoardHeadClickListener(MessageBoardsItem fragment, MessgBoardsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo(item.getUserId());
    }
}
