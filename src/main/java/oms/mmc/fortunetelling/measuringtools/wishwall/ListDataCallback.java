/*
 * Parses a topic-list reply, appends its items to the UserInfoFragment's topicItems and calls
 * refreshDongtai, but only while the fragment's resumed flag is false.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

final class ListDataCallback implements oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback {
    final UserInfoFragment fragment;

    ListDataCallback(UserInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        oms.mmc.fortunetelling.baselibrary.api.model.ApiResult result1 = (oms.mmc.fortunetelling.baselibrary.api.model.ApiResult) result;
        if (!this.fragment.resumed) {
            oms.mmc.fortunetelling.corelibrary.data.parser.TopicListData listData = oms.mmc.fortunetelling.corelibrary.data.parser.TopicListData.parse(result1);
            // addAll appends, so each reply adds to the existing items. The status is not checked
            // before parsing.
            this.fragment.topicItems.addAll(listData.items);
            this.fragment.refreshDongtai();

        }
    }
}
