/*
 * Handles the reply to a request that adds score for a ScoreChargeFragment. When the parsed reply
 * reports success, the stored local record for recordId is set to state 2, the fragment's
 * pendingScore is added to its userScore, the score label and a toast are shown, and user data is
 * refreshed and read again. onFinish hides the loading dialog, and onError logs the error and
 * shows a network toast.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.util.Log;
import android.widget.Toast;

import com.velviria.base.http.error.HttpError;
import com.velviria.base.http.HttpListener;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 添加积分监听器
 */
final class AddScoreListener implements HttpListener {
    private int score;
    final ScoreChargeFragment fragment;
    private String recordId;

    public AddScoreListener(ScoreChargeFragment fragment, String rId, int score) {
        this.fragment = fragment;
        this.recordId = rId;
        this.score = score;
    }

    @Override
    public final void onFinish() {
        if (fragment.loadingDialog != null) {
            fragment.showLoading(false);
        }
    }

    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    public final void onSuccess(Object result) {
        String resultStr = (String) result;
        if (BannerParser.parse(resultStr).isSuccess()) {
            ScoreRecord r = ConfigHelper.getRecord(recordId);
            // A record that is missing locally is skipped, but the in-memory score and label are
            // still updated.
            if (r != null) {
                r.state = 2;
                ConfigHelper.updateRecord(r);
            }
            // The amount added is the fragment's pendingScore, not the score passed to this
            // listener.
            fragment.userScore += fragment.pendingScore;
            fragment.userScoreTv.setText(fragment.getString(R.string.lingji_user_score) + fragment.userScore);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.lingji_add_score_success), Toast.LENGTH_LONG).show();
            fragment.activity.userHelper.refresh();
            fragment.userInfo = fragment.userManager.getUserInfo();
        }
    }

    @Override
    public final void onError(HttpError error) {
        Log.e("AddScoreListener", new StringBuilder("AddScoreListener-httpResponse-").append(error.toString()).toString());
        // The toast needs an attached fragment, because getActivity returns null once the fragment
        // is detached.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
        }
    }
}
