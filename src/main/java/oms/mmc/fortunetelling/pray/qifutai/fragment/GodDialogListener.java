/*
 * Serves as both the 请神 button handler and its HTTP callback. onClick posts the god id from the
 * open dialog together with the current user's id, and onSuccess builds a UserGod row from the
 * server's content object. After that row is stored, the god dialog closes and the hosting
 * activity finishes with RESULT_OK. Any failure while reading or storing the answer shows the
 * network-unavailable toast.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 请神: asks the server to put the god of the open GodDialog on the user's altar; on success the
 * new UserGod (no offerings yet) is stored and the god list closes with RESULT_OK. A refusal
 * shows the server's message.
 */
final class GodDialogListener implements View.OnClickListener, HttpCallback {
    final GodListFragmet fragment;

    GodDialogListener(GodListFragmet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The god is read from the dialog at tap time, and the invite button only appears after
        // setGod has laid out the card.
        God god = fragment.godDialog.god;
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getCurrentUser();
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRAY_GOD_ADD_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        // With no signed-in user the request still goes out, with userid 0.
        builder.addParam("userid", String.valueOf(user != null ? user.getId() : 0));
        builder.addParam("godid", String.valueOf(god.getId()));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(fragment.activity).execute(builder.build(), this);
    }

    @Override
    public void onSuccess(Object result) {
        Activity activity = fragment.activity;
        try {
            JSONObject json = new JSONObject((String) result);
            // Any status other than 1 is a refusal: the server's message is shown and nothing is
            // stored.
            if (json.optInt("status") != 1) {
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject c = json.getJSONObject("content");
            // id, godid and update_time are required, so getLong and getInt throw if one is
            // missing, which ends in onError; continue_days and total_days default to 0. The
            // remaining fields start as -1 and 0L pairs, and the last is 0.
            UserGod userGod = new UserGod(c.getLong("id"), c.getInt("godid"), 0, c.getLong("update_time"),
                    c.optInt("continue_days"), c.optInt("total_days"), 0, 0, -1, 0L, -1, 0L,
                    -1, 0L, -1, 0L, -1, 0L, -1, 0L, -1, 0L, 0);
            LampDataHelper.init(activity);
            LampDataHelper.getDaoSession().getUserGodDao().insertOrReplace(userGod);
            fragment.godDialog.dismiss();
            // The result is set before finish, so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            onError(null);
        }
    }

    @Override
    public void onError(HttpError error) {
        Toast.makeText(fragment.activity, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
    }
}
