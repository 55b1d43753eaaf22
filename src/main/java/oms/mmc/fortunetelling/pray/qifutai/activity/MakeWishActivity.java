/*
 * Collects a wish's text and posts it with the god and altar ids. A reply with status 1 stores the
 * new wish and links it to the god on the altar. onCreate resolves the UserGod from the usergodId
 * extra. submit checks the input, builds the form request and hands the reply to onWished.
 * onWished writes a Wish row, stamps the new wish id on the cached UserGod, resets its is_complete
 * to 0 and finishes with RESULT_WISHED. Errors only show a toast and keep the screen open.
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dao.Wish;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * 许愿: makes a wish before the god on the altar named by the extras godId and usergodId (Long),
 * of kind wishType. The server keeps it (PRAY_WISH_URL); the wish is stored as the god's wish and
 * the screen closes with result 100 (a new wish is not fulfilled yet). An empty wish is not sent.
 */
public class MakeWishActivity extends BaseFragmentActivity {
    /**
     * The result code the caller receives on success; it differs from RESULT_OK, which the
     * fulfilment screen uses.
     */
    public static final int RESULT_WISHED = 100;
    /**
     * Null when no stored row matches usergodId; submit then refuses to send anything.
     */
    private UserGod userGod;
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_qifutai_xuyuan_main);
        userGod = LampDataHelper.getUserGod(this, getIntent().getLongExtra("usergodId", -1));
        contentView = (EditText) findViewById(R.id.qifu_wish_content);
        findViewById(R.id.qifu_wish_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_wish_title);
    }

    private void submit() {
        String content = contentView.getText().toString().trim();
        // A missing UserGod gets the same toast as blank text. Because of trim, input of only
        // spaces counts as empty.
        if (userGod == null || TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.qifu_wish_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo user = BaseLingJiApplication.getApp().getUserManager().getCurrentUser();
        HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRAY_WISH_URL);
        builder.method = 1;
        builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        builder.addParam("userid", String.valueOf(user != null ? user.getId() : 0));
        // The godId extra wins; the stored row's godid is used only when the extra is absent.
        builder.addParam("godid", String.valueOf(getIntent().getIntExtra("godId", userGod.getGodid())));
        // Taken from the stored row, not the extra, so it always matches the row that onWished
        // updates.
        builder.addParam("usergodid", String.valueOf(userGod.getId()));
        builder.addParam("wishtype", String.valueOf(getIntent().getIntExtra("wishType", 0)));
        builder.addParam("content", content);
        builder.addParam("app_type", "1");
        HttpManager.getInstance(this).execute(builder.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onWished(result);
            }

            @Override
            public void onError(HttpError error) {
                Toast.makeText(MakeWishActivity.this, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only status 1 counts; any other status shows the server's message. content.id is required,
     * since getLong throws into the catch when it is missing.
     */
    private void onWished(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("status") != 1) {
                Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            long wishId = json.getJSONObject("content").getLong("id");
            // Keyed on the server's wish id, so a repeated id overwrites the existing Wish row.
            LampDataHelper.getDaoSession().getWishDao().insertOrReplace(new Wish(wishId, userGod.getId()));
            // Narrowed to int for the UserGod field, so wish ids must fit in an int to be stored
            // unchanged.
            userGod.setWishid((int) wishId);
            // A new wish starts unfulfilled. This clears any 1 left by an earlier fulfilment,
            // which reopens the god for a new wish.
            userGod.setIs_complete(0);
            LampDataHelper.getDaoSession().getUserGodDao().update(userGod);
            setResult(RESULT_WISHED);
            finish();
        } catch (Exception e) {
            Toast.makeText(this, R.string.qifu_netwrok_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
