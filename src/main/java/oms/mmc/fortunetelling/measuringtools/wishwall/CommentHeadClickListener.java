/*
 * Click handler for a topic comment's head image: it keeps the comment it was built for and, on a
 * tap, asks the topic detail fragment to open that commenter's profile.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.model.TopicListItemCommItem;

/** A topic comment's head opens its author's profile. */
final class CommentHeadClickListener implements View.OnClickListener {
    final CommunityTopicItemFragment fragment;
    final TopicListItemCommItem item;

    CommentHeadClickListener(CommunityTopicItemFragment fragment, TopicListItemCommItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserInfo(item.getUserId());
    }
}
