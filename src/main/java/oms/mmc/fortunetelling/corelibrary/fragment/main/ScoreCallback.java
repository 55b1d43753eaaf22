/*
 * Handles the server reply to a score request for YunchengFragment. BannerParser parses the reply;
 * type 1 with a message containing "success" shows a success toast, sets the score state to 1,
 * refreshes the user and sends the local broadcast "lingji_userdata_change". Type 1 without
 * "success" shows a failure toast. Any other type shows nothing, though the rule-limit message
 * still sets the score state to 1.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.widget.Toast;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.util.StateUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class ScoreCallback extends HttpCallback {
    final YunchengFragment fragment;

    ScoreCallback(YunchengFragment yunchengFragment) {
        this.fragment = yunchengFragment;
    }

    @Override
    public final void onResult(String str) {
        super.onResult(str);
        if (LogUtil.DEBUG) {
            LogUtil.d("score_result:", str);
        }
        ApiResult result = BannerParser.parse(str);
        if (result.getType() == 1) {
            if (result.getMessage().contains("success")) {
                Toast.makeText(this.fragment.getActivity(), R.string.lingji_pingjia_main_success, 0).show();
                StateUtils.setScoreState(this.fragment.getActivity(), 1);
                UserManager.getInstance().refresh();
                LocalBroadcastHelper.send(this.fragment.getActivity(), "lingji_userdata_change");
            } else {
                Toast.makeText(this.fragment.getActivity(), R.string.lingji_pingjie_main_fail, 0).show();
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder("type == 3");
            stringBuilder.append(result.getMessage());
            // Exact, case-sensitive match; any other message for a non-1 type leaves the score
            // state unchanged.
            if (result.getMessage().equals("the scores rules to limit operation")) {
                StateUtils.setScoreState(this.fragment.getActivity(), 1);
            }
        }
    }
}
