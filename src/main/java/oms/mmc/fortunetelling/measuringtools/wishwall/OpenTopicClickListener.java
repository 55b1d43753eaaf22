/*
 * On click, opens a CommunityTopicItemFragment for one TopicListItem. The item and the caller's
 * name go in as arguments, and the fragment is added over oms_mmc_base_layout on the back stack.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.os.Bundle;
import android.view.View;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItem;

final class OpenTopicClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;
    final TopicListItem topicItem;

    OpenTopicClickListener(UserInfoFragment fragment, TopicListItem item) {
        super();
        this.fragment = fragment;
        this.topicItem = item;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(CommunityTopicItemFragment.TAG, "UserInfoFragment");
        bundle.putSerializable("ListItemData", this.topicItem);
        CommunityTopicItemFragment communityTopicItemFragment = new CommunityTopicItemFragment();
        communityTopicItemFragment.setArguments(bundle);
        // add rather than replace keeps the current fragment underneath. addToBackStack lets Back
        // remove the topic fragment and return to it.
        this.fragment.getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, communityTopicItemFragment).addToBackStack((String) null).commit();
    }
}
