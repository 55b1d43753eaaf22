/*
 * Turns the name-reading response for the marriage fragment into cached data. It parses the JSON
 * body and saves the marriage, career and wealth sections under the person's ID. It then asks the
 * fragment to redraw from its store; any status other than success brings up a short network-error
 * toast instead.
 */
package oms.mmc.vippackage.fragment.xingming;

import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.lingji.plug.R;

import org.json.JSONException;
import org.json.JSONObject;

final class HunYinResultCallback implements ResultCallback {
    /**
     * Used for its person, dataStore and showCachedData, which loadData prepares before the
     * request is sent.
     */
    final XingMingHunYinFragment fragment;

    HunYinResultCallback(XingMingHunYinFragment f) {
        fragment = f;
    }

    @Override
    public final void onResult(Object obj) {
        ApiResult response = (ApiResult) obj;
        // Late responses for a fragment that is no longer added are ignored, so its views and
        // context are never used while detached.
        if (fragment.isAdded()) {
            try {
                JSONObject json = new JSONObject(response.getContent());
                String status = json.optString("status");
                // Success is only the string "1"; an absent status becomes empty and reaches the
                // toast.
                if (!StringUtils.isEmpty(status) && status.equals("1")) {
                    String marriage = json.optString("marriage");
                    String career = json.optString("career");
                    String wealth = json.optString("wealth");
                    // Every section has to be non-empty; if any is empty the method returns with
                    // nothing saved and no message.
                    if (!(StringUtils.isEmpty(marriage) || StringUtils.isEmpty(career)) && !StringUtils.isEmpty(wealth)) {
                        fragment.dataStore.saveMarriageData(marriage, fragment.person.getID());
                        fragment.dataStore.saveCareerData(career, fragment.person.getID());
                        fragment.dataStore.saveWealthData(wealth, fragment.person.getID());
                        fragment.showCachedData();
                        return;
                    }
                    return;
                }
                Toast.makeText(fragment.getContext(), R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                // Unparseable content is logged and nothing else happens.
                e.printStackTrace();
            }
        }
    }
}
