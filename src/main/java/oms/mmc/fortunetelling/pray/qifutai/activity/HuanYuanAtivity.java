/*
 * Shows the fulfilment screen for one god on the altar. Tapping submit posts the fulfilment to the
 * server, and a reply with status 1 is recorded locally before the screen closes. onCreate loads
 * the UserGod row once into userGod. submit builds the form request from the intent extras.
 * onFulfilled parses the reply, writes a CompleteWish row and marks the cached UserGod complete
 * before finishing. Any failure, whether network, parsing or database, only shows a toast and
 * leaves the screen open, so the user can tap again.
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;
import com.velviria.base.http.error.HttpError;

import org.json.JSONObject;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 还愿: the wish (extra wishId) before a god on the altar (godId, usergodId as Long) came true. The
 * server marks it fulfilled (PRAY_WISH_VOTIVE_URL); the god's wish is then complete
 * (is_complete 1), the wish is kept among the finished ones (CompleteWish) and the screen closes
 * with RESULT_OK (request 101).
 */
public class HuanYuanAtivity extends BaseFragmentActivity {
    /**
     * Loaded once in onCreate and changed in onFulfilled. It is null when no stored row matches
     * the usergodId extra; then only the CompleteWish row is written.
     */
    private UserGod userGod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_qifutai_huanyuan_main);
        // The extra must be put as a long; an int extra is not read by getLongExtra, and the -1
        // default is used instead.
        userGod = LampDataHelper.getUserGod(this, getIntent().getLongExtra("usergodId", -1));
        // getName is called straight on getGod's result, so the godId extra must name a god the
        // helper can find.
        String god = LampDataHelper.getGod(this, getIntent().getIntExtra("godId", 0)).getName();
        ((TextView) findViewById(R.id.qifu_huanyuan_text)).setText(getString(R.string.qifu_huanyuan_text, god));
        findViewById(R.id.qifu_huanyuan_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_huanyuan_title);
    }

    private void submit() {
        // With no signed-in user the request still goes out, with userid 0.
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getCurrentUser();
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRAY_WISH_VOTIVE_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(user != null ? user.getId() : 0));
        // usergodid and wishid come from the intent again, not from userGod, so the request is
        // sent even when userGod is null.
        builder.addParam("usergodid", String.valueOf(getIntent().getLongExtra("usergodId", -1)));
        builder.addParam("wishid", String.valueOf(getIntent().getIntExtra("wishId", 0)));
        builder.addParam("app_type", "1");
        HttpManager.getInstance(this).execute(builder.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onFulfilled(result);
            }

            @Override
            public void onError(HttpError error) {
                Toast.makeText(HuanYuanAtivity.this, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only status 1 counts; any other status shows the server's message. content must carry id,
     * usergodid and godid, because the get* reads throw into the catch when one is missing. The
     * other fields fall back to opt* defaults.
     */
    private void onFulfilled(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") != 1) {
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject wish = json.getJSONObject("content");
            // insertOrReplace is keyed on the server's wish id, so a repeated fulfilment
            // overwrites one row instead of adding another.
            LampDataHelper.getDaoSession().getCompleteWishDao().insertOrReplace(new CompleteWish(wish.getLong("id"),
                    wish.getLong("usergodid"), wish.getInt("godid"), wish.optString("content"),
                    wish.optLong("time"), wish.optLong("complete_time")));
            if (userGod != null) {
                userGod.setIs_complete(1);
                LampDataHelper.getDaoSession().getUserGodDao().update(userGod);
            }
            // Reached only after both local writes succeed; a throw before this keeps the screen
            // open with the toast.
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            // The same toast covers malformed JSON, missing required fields and database errors.
            Toast.makeText(this, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
