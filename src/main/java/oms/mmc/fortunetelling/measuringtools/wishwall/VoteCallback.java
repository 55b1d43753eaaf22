package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;
import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

/**
 * A blessing was taken: the wish is marked blessed (prefs "wish", key its id), its count rises by
 * one and "+1" shows. A refusal shows the server's message.
 */
final class VoteCallback implements ResultCallback<ApiResult> {
    final WishItemFragment fragment;

    VoteCallback(WishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getCode() != 1) {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        fragment.prefs.edit().putBoolean(fragment.wish.getId(), true).commit();
        int vote;
        try {
            vote = Integer.parseInt(fragment.wish.getVote()) + 1;
        } catch (NumberFormatException e) {
            vote = 1;
        }
        fragment.wish.setVote(String.valueOf(vote));
        if (fragment.isAdded()) {
            fragment.voteButton.setText(fragment.wish.getVote());
            fragment.voteTextView.setVisibility(View.VISIBLE);
        }
    }
}
