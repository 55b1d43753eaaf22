/*
 * Click handler for a wish comment's head image: it keeps the comment it was built for and asks
 * the wish detail fragment to open that commenter's profile.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.model.WishCommItem;

/** A comment's head opens its author's profile. */
final class OpenUserInfoListener implements View.OnClickListener {
    final WishItemFragment fragment;
    final WishCommItem item;

    OpenUserInfoListener(WishItemFragment fragment, WishCommItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo(item.getUserId());
    }
}
