/*
 * Handles the fresh answer for a stored couple that had none. The body is stored under "webData",
 * the record is saved, and the result screen is then opened by record id.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

/**
 * A stored couple without an answer gets the fresh one, is saved, and its result opens.
 */
final class RecordReloadListener implements ResultCallback<String> {
    private final BazihehunStartFragment fragment;
    private final RecordMap record;

    RecordReloadListener(BazihehunStartFragment fragment, RecordMap record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onResult(String body) {
        // The save happens before the result screen opens, so by the time it opens with this id
        // the stored record already holds the answer.
        record.putString("webData", body);
        UserDataHelper.saveRecord(fragment.getActivity(), record);
        FragmentDisplayActivity.startFragment(fragment.getActivity(), BazihehunResultFragment.class,
                BazihehunResultFragment.createArgsById(record.getRecordId()));
    }
}
